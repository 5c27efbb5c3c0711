/*
 * An immutable pair of a place name and its count. Both are kept as strings.
 */
package fensaro.tstcManager.bean;

/**
 * 车流量分布的一行: 地点名称和车次数
 */
public class CarFlowBean {
    private String name;
    private String value;

    public CarFlowBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
