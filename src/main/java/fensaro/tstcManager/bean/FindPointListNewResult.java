/*
 * Wraps a single list of Cargps rows; the setter keeps the caller's list reference uncopied, and
 * toString prints it through the list's own toString.
 */
package fensaro.tstcManager.bean;

import java.util.List;

/**
 * 实时数据（查询车辆分布点）
 * @Title:   FindPointListNewResult.java
 */
public class FindPointListNewResult {

	private List<Cargps> cargps;

	public List<Cargps> getCargps() {
		return cargps;
	}

	public void setCargps(List<Cargps> cargps) {
		this.cargps = cargps;
	}

	@Override
	public String toString() {
		return "FindPointListNewResult [cargps=" + cargps + "]";
	}
	
	 
	
}
