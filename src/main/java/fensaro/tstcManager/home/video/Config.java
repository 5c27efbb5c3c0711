package fensaro.tstcManager.home.video;

/**
 * Process-wide setting of the video platform's address ("http://host"), set by the screens that
 * log in and read by the calls that follow.
 */
public final class Config {

    private static Config ins = new Config();

    /**
     * Empty until a login screen sets it, so calls made before that go out with an empty address.
     */
    private String serverAddr = "";

    public static Config getIns() {
        return ins;
    }

    public void setServerAddr(String serverAddr) {
        this.serverAddr = serverAddr;
    }

    public String getServerAddr() {
        return serverAddr;
    }
}
