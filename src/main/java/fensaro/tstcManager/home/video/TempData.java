/*
 * Holds values shared between screens in one eagerly created instance. getIns and getInstance
 * return the same object. MonitorActivity stores the login ServInfo here after a successful login,
 * and the camera fields keep whatever was set last.
 */
package fensaro.tstcManager.home.video;

import com.hikvision.vmsnetsdk.CameraInfo;
import com.hikvision.vmsnetsdk.CameraInfoEx;
import com.hikvision.vmsnetsdk.ServInfo;

public final class TempData {
    
    private static TempData ins = new TempData();
    
    public static TempData getIns() {
        return ins;
    }
    
    public static TempData getInstance() {
    	return ins; 
    }
    
    private ServInfo loginData;
    private CameraInfo cameraInfo;
    private CameraInfoEx cameraInfoEx;
    
    public void setLoginData(ServInfo loginData) {
        this.loginData = loginData;
    }
    
    public ServInfo getLoginData() {
        return loginData;
    }
    
    public void setCameraInfo(CameraInfo cameraInfo) {
        this.cameraInfo = cameraInfo;
    }
    
    public CameraInfo getCameraInfo() {
        return cameraInfo;
    }
    
    public void setCameraInfoEx(CameraInfoEx cameraInfoEx) {
        this.cameraInfoEx = cameraInfoEx;
    }
    
    public CameraInfoEx getCameraInfoEx() {
        return cameraInfoEx;
    }
}
