/*
 * Wraps a holiday passenger count response. The outer object holds one
 * GetHolidayCustomerNumByConditionResult, which carries a Response flag, a ResponseMsg and a list
 * of Facility rows. Each row has a category name, a person count and a percent, all kept as
 * Strings. Both nested classes are static, so rows can be built directly without an enclosing
 * instance. No class here overrides toString, so printing shows class names and hashes.
 */
package fensaro.tstcManager.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * @ClassName: GetGolden
 * @Description: 黄金周出行旅客iso
 */

public class GetGolden implements Serializable{

	/**
	 * The field shares its name with its type; in type positions the name means the nested class,
	 * and in expressions it means this field.
	 */
	private GetHolidayCustomerNumByConditionResult GetHolidayCustomerNumByConditionResult;

	public GetHolidayCustomerNumByConditionResult getGetHolidayCustomerNumByConditionResult() {
		return GetHolidayCustomerNumByConditionResult;
	}

	public void setGetHolidayCustomerNumByConditionResult(
			GetHolidayCustomerNumByConditionResult getHolidayCustomerNumByConditionResult) {
		GetHolidayCustomerNumByConditionResult = getHolidayCustomerNumByConditionResult;
	}

	/**
	 * 
	 * @ClassName: GetHolidayCustomerNumByConditionResult
	 */
	public static class GetHolidayCustomerNumByConditionResult implements Serializable {
		/**
		 * @ClassName: Facility
		 */
		public static class Facility implements Serializable{
			/**
			 * Percent and PersonNums are Strings, so any arithmetic or numeric sorting needs the
			 * caller to parse them first.
			 */
			private String Percent;
			private String CatorgName;
			private String PersonNums;

			public String getPercent() {
				return Percent;
			}

			public void setPercent(String percent) {
				Percent = percent;
			}

			public String getCatorgName() {
				return CatorgName;
			}

			public void setCatorgName(String catorgName) {
				CatorgName = catorgName;
			}

			public String getPersonNums() {
				return PersonNums;
			}

			public void setPersonNums(String personNums) {
				PersonNums = personNums;
			}

		}

		/**
		 * Named like the nested Facility class; List<Facility> names the class, while Facility in
		 * an expression such as the setter's assignment means this field.
		 */
		private List<Facility> Facility;
		/**
		 * Response defaults to false when never set, so an unset flag cannot be told apart from an
		 * explicit false.
		 */
		private boolean Response;
		private String ResponseMsg;

		public List<Facility> getFacility() {
			return Facility;
		}

		public void setFacility(List<Facility> facility) {
			Facility = facility;
		}

		public boolean isResponse() {
			return Response;
		}

		public void setResponse(boolean response) {
			Response = response;
		}

		public String getResponseMsg() {
			return ResponseMsg;
		}

		public void setResponseMsg(String responseMsg) {
			ResponseMsg = responseMsg;
		}

	}

}
