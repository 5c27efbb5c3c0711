/*
 * Keeps the login and configuration load states as static Status codes, which DataManager's
 * listeners set.
 */
package fensaro.tstcManager.data;

public class StatusManager {

    private static StatusManager mInstance;

    /**
     * Login loading status
     */
    private static int Login_status;
    private static int Config_status;

    /**
     * Only the first call resets Login_status to Status.init; Config_status starts at 0, which is
     * the same code.
     */
    public static StatusManager init() {
        if (mInstance==null) {
            mInstance=new StatusManager();
            Login_status=Status.init;
        }
        return mInstance;
    }

    public static int getConfig_status() {
        return Config_status;
    }

    public static void setConfig_status(int config_status) {
        Config_status = config_status;
    }

    public static int getLogin_status() {
        return Login_status;
    }

    public static void setLogin_status(int login_status) {
        Login_status = login_status;
    }
}
