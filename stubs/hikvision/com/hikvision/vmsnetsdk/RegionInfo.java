package com.hikvision.vmsnetsdk;

/**
 * Stand-in for the Hikvision video platform SDK (not served here): a region of the platform's
 * resource tree (see VMSNetSDK).
 */
public class RegionInfo {
    private final String regionID;
    private final String name;

    RegionInfo(String regionID, String name) {
        this.regionID = regionID;
        this.name = name;
    }

    public String getRegionID() {
        return regionID;
    }

    public String getName() {
        return name;
    }
}
