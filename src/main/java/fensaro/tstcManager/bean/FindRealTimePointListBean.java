/*
 * Wraps the list of FindListResultBean vehicle records under one property; the list is stored and
 * returned by reference, and toString delegates to each record's toString.
 */
package fensaro.tstcManager.bean;

import java.io.Serializable;
import java.util.List;

public class FindRealTimePointListBean  implements Serializable {

	private List<FindListResultBean> GetCarRealtimeDataResult;

	public List<FindListResultBean> getGetCarRealtimeDataResult() {
		return GetCarRealtimeDataResult;
	}

	public void setGetCarRealtimeDataResult(
			List<FindListResultBean> getCarRealtimeDataResult) {
		GetCarRealtimeDataResult = getCarRealtimeDataResult;
	}

	@Override
	public String toString() {
		return "FindRealTimePointListBean [GetCarRealtimeDataResult="
				+ GetCarRealtimeDataResult + "]";
	}
    
    
}
