package fensaro.tstcManager.bean;

import java.io.Serializable;

/**
 * 通讯录的一行 (Getcontacts 的 contacts 列表元素)
 * type "1" 为部门标题行, data 为部门人数; 其他 type 为员工行, data 为电话号码
 */
public class Info implements Serializable {
    /**
     * Kept as a string, so the header check is a text comparison with "1".
     */
    private String type;
    private String name;
    /**
     * Always text: a head count on header rows, a phone number on employee rows.
     */
    private String data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
