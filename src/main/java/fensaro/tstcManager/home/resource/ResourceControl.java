/*
 * Each request path calls sendMsg exactly once: the first failing step sends its own fail code
 * with null data and returns, so results fetched before it are dropped. On success the pieces are
 * merged into one List<Object> in a fixed order, and the list screen tells the kinds apart by
 * runtime type. The callback is the only state kept between calls; session and address are read
 * fresh on each request.
 */
package fensaro.tstcManager.home.resource;

import com.hikvision.vmsnetsdk.CameraInfo;
import com.hikvision.vmsnetsdk.ControlUnitInfo;
import com.hikvision.vmsnetsdk.RegionInfo;
import com.hikvision.vmsnetsdk.ServInfo;
import com.hikvision.vmsnetsdk.VMSNetSDK;

import fensaro.tstcManager.home.callbacks.MsgCallback;
import fensaro.tstcManager.home.callbacks.MsgIds;
import fensaro.tstcManager.home.video.Config;
import fensaro.tstcManager.home.video.TempData;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches one level of the video platform's resource tree with the session in TempData and the
 * address in Config, and answers the callback with a MsgIds code and, on success, the list
 * (control units, then regions, then cameras). Blocking: callers run it off the main thread.
 */
public class ResourceControl {
    /** 控制单元 */
    private static final int RES_TYPE_CTRL_UNIT = 1;
    /** 区域 */
    private static final int RES_TYPE_REGION = 2;

    /**
     * Null until setCallback is called; with no callback set, every result is dropped.
     */
    private MsgCallback callback;

    public void setCallback(MsgCallback callback) {
        this.callback = callback;
    }

    /**
     * @param pResType 1：控制单元下的资源，2：区域下的资源，其他：根控制单元
     * @param pId      控制单元或区域的id
     */
    public void reqResList(int pResType, int pId) {
        // Any type other than 1 or 2, for example 0, ignores pId and lists the root control units.
        if (RES_TYPE_CTRL_UNIT == pResType) {
            reqSubResFromCtrlUnit(pId);
        } else if (RES_TYPE_REGION == pResType) {
            reqSubResFromRegion(pId);
        } else {
            reqCtrlUnitFromRoot();
        }
    }

    private void reqCtrlUnitFromRoot() {
        String sessionID = getSessionID();
        List<ControlUnitInfo> units = new ArrayList<ControlUnitInfo>();
        // With a null session the short-circuit || skips the SDK call entirely; 0 is passed as the
        // parent id for the root request.
        if (null == sessionID || !VMSNetSDK.getInstance().getControlUnitList(getServAddr(),
                sessionID, 0, units)) {
            sendMsg(MsgIds.GET_C_F_NONE_FAIL, null);
            return;
        }
        // Copied into a List<Object> so the success message carries the same list type as the
        // sub-resource requests.
        sendMsg(MsgIds.GET_C_F_NONE_SUC, new ArrayList<Object>(units));
    }

    private void reqSubResFromCtrlUnit(int ctrlUnitID) {
        String sessionID = getSessionID();
        if (null == sessionID) {
            sendMsg(MsgIds.GET_SUB_F_C_FAIL, null);
            return;
        }
        VMSNetSDK sdk = VMSNetSDK.getInstance();
        String servAddr = getServAddr();
        List<Object> data = new ArrayList<Object>();

        List<ControlUnitInfo> units = new ArrayList<ControlUnitInfo>();
        // The three SDK calls run in order control units, regions, cameras; if the region call
        // fails, the units already fetched are discarded and only GET_R_F_C_FAIL is sent.
        if (!sdk.getControlUnitList(servAddr, sessionID, ctrlUnitID, units)) {
            sendMsg(MsgIds.GET_CU_F_CU_FAIL, null);
            return;
        }
        data.addAll(units);

        List<RegionInfo> regions = new ArrayList<RegionInfo>();
        if (!sdk.getRegionListFromCtrlUnit(servAddr, sessionID, ctrlUnitID, regions)) {
            sendMsg(MsgIds.GET_R_F_C_FAIL, null);
            return;
        }
        data.addAll(regions);

        List<CameraInfo> cameras = new ArrayList<CameraInfo>();
        if (!sdk.getCameraListFromCtrlUnit(servAddr, sessionID, ctrlUnitID, cameras)) {
            sendMsg(MsgIds.GET_C_F_C_FAIL, null);
            return;
        }
        data.addAll(cameras);
        // The success list holds units first, then regions, then cameras, and the adapter shows
        // them in that order.
        sendMsg(MsgIds.GET_SUB_F_C_SUC, data);
    }

    /**
     * Under a region only regions and cameras are fetched, in that order, with the same
     * stop-at-first-failure rule.
     */
    private void reqSubResFromRegion(int regionID) {
        String sessionID = getSessionID();
        if (null == sessionID) {
            sendMsg(MsgIds.GET_SUB_F_R_FAILED, null);
            return;
        }
        VMSNetSDK sdk = VMSNetSDK.getInstance();
        String servAddr = getServAddr();
        List<Object> data = new ArrayList<Object>();

        List<RegionInfo> regions = new ArrayList<RegionInfo>();
        if (!sdk.getRegionListFromRegion(servAddr, sessionID, regionID, regions)) {
            sendMsg(MsgIds.GET_R_F_R_FAIL, null);
            return;
        }
        data.addAll(regions);

        List<CameraInfo> cameras = new ArrayList<CameraInfo>();
        if (!sdk.getCameraListFromRegion(servAddr, sessionID, regionID, cameras)) {
            sendMsg(MsgIds.GET_C_F_R_FAIL, null);
            return;
        }
        data.addAll(cameras);
        sendMsg(MsgIds.GET_SUB_F_R_SUC, data);
    }

    // 未登录时为null
    private String getSessionID() {
        // Read on every request, so a new login stored in TempData takes effect without resetting
        // this object.
        ServInfo loginData = TempData.getIns().getLoginData();
        return null == loginData ? null : loginData.getSessionID();
    }

    private String getServAddr() {
        // Read fresh on each call from the process-wide Config, which holds "" until a login
        // screen sets an address.
        return Config.getIns().getServerAddr();
    }

    private void sendMsg(int msgId, Object data) {
        // The callback runs on whatever thread called reqResList, not on the main thread.
        if (null != callback) {
            callback.onMsg(msgId, data);
        }
    }
}
