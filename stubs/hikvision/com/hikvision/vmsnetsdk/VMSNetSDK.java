package com.hikvision.vmsnetsdk;

import com.hikvision.vmsnetsdk.netLayer.msp.deviceInfo.DeviceInfo;

import java.net.URI;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the Hikvision video platform SDK (not served here; a server that commands cameras is
 * not rebuilt). No network traffic: the platform at any "http://host" address is this small one.
 * <p>
 * Login takes any non-empty user name and password (the platform's accounts are not rebuilt) and
 * opens a session; the stream server is the login address's host, port 554. Every other call needs
 * a session opened by login. Its resource tree:
 * <pre>
 * control unit 1 "监控中心"
 *   region 10 "五洩风景区"
 *     region 11 "游客中心"
 *       camera 1003 "游客中心入口"
 *     camera 1001 "景区大门"
 *     camera 1002 "停车场"
 * </pre>
 * All cameras hang on device "D1" (net id 1, login admin / 12345).
 * Failing calls return false (or null) and leave a code and description for getLastErrorCode /
 * getLastErrorDesc.
 */
public class VMSNetSDK {
    public static final int ERR_NONE = 0;
    public static final int ERR_PARAM = 1;
    public static final int ERR_SESSION = 2;
    public static final int ERR_NOT_FOUND = 3;

    private static final int MAG_PORT = 554;

    // {id, 上级控制单元id, 名称}
    private static final String[][] CTRL_UNITS = {
            {"1", "0", "监控中心"},
    };
    // {id, 控制单元id, 上级区域id（0：直属控制单元）, 名称}
    private static final String[][] REGIONS = {
            {"10", "1", "0", "五洩风景区"},
            {"11", "1", "10", "游客中心"},
    };
    // {id, 名称, 设备id, 控制单元id, 区域id（0：直属控制单元）}
    private static final String[][] CAMERAS = {
            {"1001", "景区大门", "D1", "1", "10"},
            {"1002", "停车场", "D1", "1", "10"},
            {"1003", "游客中心入口", "D1", "1", "11"},
    };
    // {id, 网域id, 登录名, 密码}
    private static final String[][] DEVICES = {
            {"D1", "1", "admin", "12345"},
    };

    private static final VMSNetSDK INSTANCE = new VMSNetSDK();

    private final Set<String> sessions = new HashSet<String>();
    private int lastErrorCode = ERR_NONE;
    private String lastErrorDesc = "";

    public static VMSNetSDK getInstance() {
        return INSTANCE;
    }

    public synchronized int getLastErrorCode() {
        return lastErrorCode;
    }

    public synchronized String getLastErrorDesc() {
        return lastErrorDesc;
    }

    /**
     * The macAddr argument is ignored in this stub, while the real SDK sends it with the user name
     * and password to the platform.
     */
    public synchronized boolean login(String servAddr, String userName, String password,
            String macAddr, ServInfo servInfo) {
        String host = hostOf(servAddr);
        if (host == null || isEmpty(userName) || isEmpty(password) || servInfo == null) {
            return fail(ERR_PARAM, "登录参数错误");
        }
        String session = UUID.randomUUID().toString();
        sessions.add(session);
        // Net id 0, authority 1 and no internet are fixed here, where the real SDK takes them from
        // the platform's login reply.
        servInfo.fill(session, new MagServer(host, MAG_PORT), 0, 1, false);
        return ok();
    }

    public synchronized String getPlayToken(String sessionID) {
        if (!sessions.contains(sessionID)) {
            fail(ERR_SESSION, "会话无效");
            return null;
        }
        ok();
        // A new random token comes on every call, tied to no session and kept nowhere; the real
        // SDK gets the token from the platform.
        return UUID.randomUUID().toString();
    }

    /**
     * 获取控制单元下的子控制单元，parentID为0时获取根控制单元
     */
    public synchronized boolean getControlUnitList(String servAddr, String sessionID,
            int parentID, List<ControlUnitInfo> out) {
        if (!checkSession(servAddr, sessionID, out)) {
            return false;
        }
        for (String[] cu : CTRL_UNITS) {
            if (cu[1].equals(String.valueOf(parentID))) {
                out.add(new ControlUnitInfo(cu[0], cu[2]));
            }
        }
        return ok();
    }

    public synchronized boolean getRegionListFromCtrlUnit(String servAddr, String sessionID,
            int ctrlUnitID, List<RegionInfo> out) {
        return addRegions(servAddr, sessionID, String.valueOf(ctrlUnitID), "0", out);
    }

    public synchronized boolean getRegionListFromRegion(String servAddr, String sessionID,
            int regionID, List<RegionInfo> out) {
        return addRegions(servAddr, sessionID, null, String.valueOf(regionID), out);
    }

    public synchronized boolean getCameraListFromCtrlUnit(String servAddr, String sessionID,
            int ctrlUnitID, List<CameraInfo> out) {
        return addCameras(servAddr, sessionID, String.valueOf(ctrlUnitID), "0", out);
    }

    public synchronized boolean getCameraListFromRegion(String servAddr, String sessionID,
            int regionID, List<CameraInfo> out) {
        return addCameras(servAddr, sessionID, null, String.valueOf(regionID), out);
    }

    public synchronized boolean getCameraInfoEx(String servAddr, String sessionID,
            String cameraID, CameraInfoEx out) {
        if (!checkSession(servAddr, sessionID, out)) {
            return false;
        }
        for (String[] cam : CAMERAS) {
            if (cam[0].equals(cameraID)) {
                // The cascade flag is always 0 in this stub, where the real SDK reports each
                // camera's own flag from the platform.
                out.fill(cam[1], cam[2], Integer.parseInt(device(cam[2])[1]), 0);
                return ok();
            }
        }
        return fail(ERR_NOT_FOUND, "监控点不存在");
    }

    public synchronized boolean getDeviceInfo(String servAddr, String sessionID, String deviceID,
            DeviceInfo out) {
        if (!checkSession(servAddr, sessionID, out)) {
            return false;
        }
        String[] dev = device(deviceID);
        if (dev == null) {
            return fail(ERR_NOT_FOUND, "设备不存在");
        }
        out.setLoginName(dev[2]);
        out.setLoginPsw(dev[3]);
        return ok();
    }

    // 上级区域为parentRegionID（ctrlUnitID不为null时还须属于该控制单元）的区域
    private boolean addRegions(String servAddr, String sessionID, String ctrlUnitID,
            String parentRegionID, List<RegionInfo> out) {
        if (!checkSession(servAddr, sessionID, out)) {
            return false;
        }
        for (String[] r : REGIONS) {
            if ((ctrlUnitID == null || r[1].equals(ctrlUnitID)) && r[2].equals(parentRegionID)) {
                out.add(new RegionInfo(r[0], r[3]));
            }
        }
        return ok();
    }

    // 区域为regionID（ctrlUnitID不为null时还须属于该控制单元）的监控点
    private boolean addCameras(String servAddr, String sessionID, String ctrlUnitID,
            String regionID, List<CameraInfo> out) {
        if (!checkSession(servAddr, sessionID, out)) {
            return false;
        }
        for (String[] cam : CAMERAS) {
            if ((ctrlUnitID == null || cam[3].equals(ctrlUnitID)) && cam[4].equals(regionID)) {
                out.add(new CameraInfo(cam[0], cam[1], cam[2]));
            }
        }
        return ok();
    }

    private static String[] device(String deviceID) {
        for (String[] dev : DEVICES) {
            if (dev[0].equals(deviceID)) {
                return dev;
            }
        }
        return null;
    }

    private boolean checkSession(String servAddr, String sessionID, Object out) {
        if (hostOf(servAddr) == null || out == null) {
            return fail(ERR_PARAM, "参数错误");
        }
        if (!sessions.contains(sessionID)) {
            return fail(ERR_SESSION, "会话无效");
        }
        return true;
    }

    private static String hostOf(String servAddr) {
        if (servAddr == null || !servAddr.startsWith("http://")) {
            return null;
        }
        try {
            return new URI(servAddr).getHost();
        } catch (Exception e) {
            return null;
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    private boolean ok() {
        lastErrorCode = ERR_NONE;
        lastErrorDesc = "";
        return true;
    }

    private boolean fail(int code, String desc) {
        lastErrorCode = code;
        lastErrorDesc = desc;
        return false;
    }
}
