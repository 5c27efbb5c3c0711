package com.hikvision.vmsnetsdk;

/**
 * Stand-in for the Hikvision video platform SDK (not served here): a control unit of the
 * platform's resource tree (see VMSNetSDK).
 */
public class ControlUnitInfo {
    private final String controlUnitID;
    private final String name;

    ControlUnitInfo(String controlUnitID, String name) {
        this.controlUnitID = controlUnitID;
        this.name = name;
    }

    public String getControlUnitID() {
        return controlUnitID;
    }

    public String getName() {
        return name;
    }
}
