package com.hikvision.vmsnetsdk;

/**
 * Stand-in for the Hikvision video platform SDK (not served here): a camera as listed in the
 * platform's resource tree (see VMSNetSDK).
 */
public class CameraInfo {
    private final String id;
    private final String name;
    private final String deviceID;

    CameraInfo(String id, String name, String deviceID) {
        this.id = id;
        this.name = name;
        this.deviceID = deviceID;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDeviceID() {
        return deviceID;
    }
}
