/*
 * Wraps a list of HeatData records under one property, storing and returning the same list
 * reference, null until set; toString prints each element through HeatData's toString.
 */
package fensaro.tstcManager.bean;

import java.util.List;

public class HeatMapData
{
	private List<HeatData> FindAreasByHotResult;
	public List<HeatData> getFindAreasByHotResult()
	{
		return FindAreasByHotResult;
	}
	public void setFindAreasByHotResult(List<HeatData> findAreasByHotResult)
	{
		FindAreasByHotResult = findAreasByHotResult;
	}
	@Override
	public String toString()
	{
		return "HeatMapData [FindAreasByHotResult=" + FindAreasByHotResult
				+ "]";
	}
	
}
