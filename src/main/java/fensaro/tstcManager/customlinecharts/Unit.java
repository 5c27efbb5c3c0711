/*
 * Both fields are set once in the constructor and only read back through getters, so a point never
 * changes after it is built.
 */
package fensaro.tstcManager.customlinecharts;

/**
 * 折线上的一个点：y 值和 x 轴上显示的标签。
 */
public class Unit {
    private float value;
    private String xValue;

    public Unit(float value, String xValue) {
        this.value = value;
        this.xValue = xValue;
    }

    public float getValue() {
        return value;
    }

    public String getXValue() {
        return xValue;
    }
}
