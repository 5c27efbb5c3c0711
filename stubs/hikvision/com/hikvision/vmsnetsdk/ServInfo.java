package com.hikvision.vmsnetsdk;

/**
 * Stand-in for the Hikvision video platform SDK (not served here): what a login returns (session,
 * stream server, network and rights), filled by VMSNetSDK.login.
 */
public class ServInfo {
    private String sessionID;
    private MagServer magServer;
    private int appNetId;
    private int userAuthority;
    private boolean internet;

    public String getSessionID() {
        return sessionID;
    }

    public MagServer getMagServer() {
        return magServer;
    }

    public int getAppNetId() {
        return appNetId;
    }

    public int getUserAuthority() {
        return userAuthority;
    }

    public boolean isInternet() {
        return internet;
    }

    void fill(String sessionID, MagServer magServer, int appNetId, int userAuthority,
            boolean internet) {
        this.sessionID = sessionID;
        this.magServer = magServer;
        this.appNetId = appNetId;
        this.userAuthority = userAuthority;
        this.internet = internet;
    }
}
