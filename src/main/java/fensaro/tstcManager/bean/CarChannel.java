/*
 * Holds one device's counts as a Serializable value: a device name, in and out counts, a current
 * direction value and a change type. Each field has a plain getter and setter.
 */
package fensaro.tstcManager.bean;

import java.io.Serializable;

public class CarChannel implements Serializable {
	private int ChangeType;
	private String DEV_NAME;
	private int InCount;
	private int NOWDIRECTION;
	private int OutCount;
	public int getChangeType() {
		return ChangeType;
	}
	public void setChangeType(int changeType) {
		ChangeType = changeType;
	}
	public String getDEV_NAME() {
		return DEV_NAME;
	}
	public void setDEV_NAME(String dEV_NAME) {
		DEV_NAME = dEV_NAME;
	}
	public int getInCount() {
		return InCount;
	}
	public void setInCount(int inCount) {
		InCount = inCount;
	}
	public int getNOWDIRECTION() {
		return NOWDIRECTION;
	}
	public void setNOWDIRECTION(int nOWDIRECTION) {
		NOWDIRECTION = nOWDIRECTION;
	}
	public int getOutCount() {
		return OutCount;
	}
	public void setOutCount(int outCount) {
		OutCount = outCount;
	}
	@Override
	public String toString() {
		// Prints ChangeType last, although it is the first field, so log lines show it after the
		// counts.
		return "CarChannel [DEV_NAME=" + DEV_NAME + ", InCount=" + InCount
				+ ", NOWDIRECTION=" + NOWDIRECTION + ", OutCount=" + OutCount
				+ ", ChangeType=" + ChangeType + "]";
	}
	
	
}
