/*
 * Holds a login reply: an ErrStatus code, a user id and name, and a list of MenuListBean entries,
 * each with a plain getter and setter.
 */
package fensaro.tstcManager.base;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 登录返回的内容
 */
public class LoginResult {

    @SerializedName("ErrStatus")
    private int ErrStatus;
    @SerializedName("MenuList")
    private List<MenuListBean> MenuList;
    @SerializedName("UserId")
    private String UserId;
    @SerializedName("UserName")
    private String UserName;

    public int getErrStatus() {
        return ErrStatus;
    }

    public void setErrStatus(int errStatus) {
        ErrStatus = errStatus;
    }

    public List<MenuListBean> getMenuList() {
        return MenuList;
    }

    public void setMenuList(List<MenuListBean> menuList) {
        MenuList = menuList;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    @Override
    public String toString() {
        return "LoginResult [ErrStatus=" + ErrStatus + ", MenuList=" + MenuList + ", UserId=" + UserId + ", UserName=" + UserName + "]";
    }
}
