/*
 * Single-method callback that hands over a message as an int code plus an untyped payload object.
 */
package fensaro.tstcManager.home.callbacks;

/**
 * 消息回调接口
 */

public interface MsgCallback {
    void onMsg(int what, Object obj);
}
