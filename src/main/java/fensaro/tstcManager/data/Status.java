/*
 * Integer codes for a load's state: initial, reading, ready, error, out of date.
 */
package fensaro.tstcManager.data;

public class Status {

    public static final int init = 0;
    public static final int reading = 1;
    public static final int ready = 2;
    public static final int error = 3;
    public static final int outofdate = 4;

}
