package com.hikvision.vmsnetsdk;

/**
 * Stand-in for the Hikvision video platform SDK (not served here): a camera's details, filled by
 * VMSNetSDK.getCameraInfoEx for the id set on it.
 */
public class CameraInfoEx {
    private String id;
    private String name;
    private String deviceId;
    private int deviceNetId;
    private int cascadeFlag;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getDeviceNetId() {
        return deviceNetId;
    }

    public int getCascadeFlag() {
        return cascadeFlag;
    }

    void fill(String name, String deviceId, int deviceNetId, int cascadeFlag) {
        this.name = name;
        this.deviceId = deviceId;
        this.deviceNetId = deviceNetId;
        this.cascadeFlag = cascadeFlag;
    }
}
