/*
 * A process-wide singleton, created on first use, that keeps a list of registered activities and
 * the login result. exit finishes each registered activity that is still running and then empties
 * the list.
 */
package fensaro.tstcManager;

import android.app.Activity;

import fensaro.tstcManager.base.LoginResult;

import java.util.LinkedList;
import java.util.List;

/**
 * 记录打开过的界面, 退出时一并关闭; 也保存登录结果
 */
public class ExitApplication {
    private static ExitApplication instance;

    private List<Activity> activityList = new LinkedList<>();
    private LoginResult loginResult;

    private ExitApplication() {
    }

    /**
     * The instance is created on the first call and returned on every later call.
     */
    public static ExitApplication getInstance() {
        if (instance == null) {
            instance = new ExitApplication();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // Duplicates are not filtered. Each entry stays in the list until exit clears it.
        activityList.add(activity);
    }

    public void setLoginResult(LoginResult loginResult) {
        this.loginResult = loginResult;
    }

    /**
     * 关闭所有记录的界面
     */
    public void exit() {
        for (Activity activity : activityList) {
            // Activities that are already finishing are skipped rather than finished a second
            // time.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is emptied, so a later exit does nothing until new activities are added.
        activityList.clear();
    }
}
