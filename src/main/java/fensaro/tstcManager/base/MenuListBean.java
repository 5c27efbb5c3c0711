/*
 * A Gson-mapped menu entry holding a single MenuUrl string.
 */
package fensaro.tstcManager.base;

import com.google.gson.annotations.SerializedName;

/**
 * 登录返回的菜单权限中的一项; MenuUrl决定能打开哪些界面
 */
public class MenuListBean {

    /**
     * The JSON key is mapped explicitly, so renaming the field does not break parsing.
     */
    @SerializedName("MenuUrl")
    private String MenuUrl;

    public String getMenuUrl() {
        return MenuUrl;
    }

    public void setMenuUrl(String menuUrl) {
        MenuUrl = menuUrl;
    }
}
