/*
 * A base activity that gives subclasses short toasts, one reusable spinner dialog and a helper for
 * starting another screen. The dialog is created on the first showProgressDialog call and reused
 * afterwards, and onDestroy closes it before the activity is torn down.
 */
package fensaro.tstcManager;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

/**
 * 所有界面的基类: 提示, 加载对话框, 界面跳转
 */
public class ActivityEx extends FragmentActivity {

    /** 日志标签, 即子类的类名 */
    protected String debugLog = getClass().getSimpleName();

    protected Context mContext;

    /** 加载对话框, 由showProgressDialog创建 */
    protected ProgressDialog mProDialog;

    /** 最近一次的错误信息 */
    protected String errMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is null until this onCreate has run, so subclasses should read it only after
        // calling super.onCreate.
        mContext = this;
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Keeps the message in errMsg before showing it, so later code can read the last error shown.
     */
    public void showErrMsg(String msg) {
        errMsg = msg;
        showToast(msg);
    }

    public void showProgressDialog(int resId) {
        showProgressDialog(getString(resId));
    }

    /**
     * Repeated calls only replace the text. The dialog is shown again only if it is not already
     * visible.
     */
    public void showProgressDialog(String msg) {
        if (mProDialog == null) {
            mProDialog = new ProgressDialog(this);
            mProDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // A touch outside the dialog does not close it. The dialog is still cancelable
            // otherwise, since cancelable is left at its default.
            mProDialog.setCanceledOnTouchOutside(false);
        }
        mProDialog.setMessage(msg);
        if (!mProDialog.isShowing()) {
            mProDialog.show();
        }
    }

    public void closeProgressDialog() {
        if (mProDialog != null && mProDialog.isShowing()) {
            mProDialog.dismiss();
        }
    }

    /**
     * 跳转到另一个界面, 当前界面保留
     */
    public void skipActivity(Activity from, Class<?> to) {
        // Uses from, not this, both as the Intent context and as the caller of startActivity.
        from.startActivity(new Intent(from, to));
    }

    @Override
    protected void onDestroy() {
        // Closing the dialog here, before super.onDestroy, keeps it from outliving the activity's
        // window.
        closeProgressDialog();
        super.onDestroy();
    }
}
