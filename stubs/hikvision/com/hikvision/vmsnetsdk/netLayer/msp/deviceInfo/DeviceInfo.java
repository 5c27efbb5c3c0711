package com.hikvision.vmsnetsdk.netLayer.msp.deviceInfo;

/**
 * Stand-in for the Hikvision video platform SDK (not served here): the login of a device (the
 * recorder a camera hangs on), filled by VMSNetSDK.getDeviceInfo.
 */
public class DeviceInfo {
    private String loginName;
    private String loginPsw;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getLoginPsw() {
        return loginPsw;
    }

    public void setLoginPsw(String loginPsw) {
        this.loginPsw = loginPsw;
    }
}
