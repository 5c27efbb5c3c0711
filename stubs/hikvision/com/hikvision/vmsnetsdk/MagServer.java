package com.hikvision.vmsnetsdk;

/**
 * Stand-in for the Hikvision video platform SDK (not served here): the platform's stream server
 * (MAG), as given to a client at login.
 */
public class MagServer {
    private final String magStreamSerAddr;
    private final int magStreamSerPort;

    MagServer(String magStreamSerAddr, int magStreamSerPort) {
        this.magStreamSerAddr = magStreamSerAddr;
        this.magStreamSerPort = magStreamSerPort;
    }

    public String getMagStreamSerAddr() {
        return magStreamSerAddr;
    }

    public int getMagStreamSerPort() {
        return magStreamSerPort;
    }
}
