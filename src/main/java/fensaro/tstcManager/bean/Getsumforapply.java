/*
 * Three-level result: Getsumforapply holds a Getsumforapplyspotcode, which carries a success flag,
 * a message and a list of Sumforapply rows. Each row pairs an ApplySpotCode and FullName with
 * check-in and check-out counts and a StatisDate string. Printing the top object nests every
 * level's toString down to each row.
 */
package fensaro.tstcManager.bean;

import java.io.Serializable;
import java.util.List;

public class Getsumforapply implements Serializable{
	private Getsumforapplyspotcode GetsumforapplyspotcodeResult;

	public Getsumforapplyspotcode getGetsumforapplyspotcodeResult() {
		return GetsumforapplyspotcodeResult;
	}

	public void setGetsumforapplyspotcodeResult(Getsumforapplyspotcode getsumforapplyspotcodeResult) {
		GetsumforapplyspotcodeResult = getsumforapplyspotcodeResult;
	}
	@Override
	public String toString() {
		return "Getsumforapply [GetsumforapplyspotcodeResult=" + GetsumforapplyspotcodeResult + "]";
	}

	/**
	 * Non-static inner class; Java code creating one needs an enclosing Getsumforapply instance.
	 */
	public class Getsumforapplyspotcode implements Serializable{
		private boolean Response;
		private String ResponseMsg;
	    private List<Sumforapply> sumforapplyspotcode;
		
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
		public List<Sumforapply> getSumforapplyspotcode() {
			return sumforapplyspotcode;
		}
		public void setSumforapplyspotcode(List<Sumforapply> sumforapplyspotcode) {
			this.sumforapplyspotcode = sumforapplyspotcode;
		}
		
		@Override
		public String toString() {
			return "Getsumforapplyspotcode [Response=" + Response + ", ResponseMsg=" + ResponseMsg
					+ ", sumforapplyspotcode=" + sumforapplyspotcode + "]";
		}
		/**
		 * Inner class of an inner class, so a Sumforapply needs a Getsumforapplyspotcode instance
		 * to be created in code.
		 */
		public class Sumforapply  implements Serializable{
			private String FullName;  
		    /**
		     * Both counts are ints and read 0 when unset; StatisDate stays a raw String with no
		     * date parsing here.
		     */
		    private int CheckInNumToday;  
		    private int CheckOutNumToday;  
		    private String  ApplySpotCode;
		    private String StatisDate;  
			
		    public String getFullName() {
				return FullName;
			}
			public void setFullName(String fullName) {
				FullName = fullName;
			}
			public int getCheckInNumToday() {
				return CheckInNumToday;
			}
			public void setCheckInNumToday(int checkInNumToday) {
				CheckInNumToday = checkInNumToday;
			}
			public int getCheckOutNumToday() {
				return CheckOutNumToday;
			}
			public void setCheckOutNumToday(int checkOutNumToday) {
				CheckOutNumToday = checkOutNumToday;
			}
			public String getApplySpotCode() {
				return ApplySpotCode;
			}
			public void setApplySpotCode(String applySpotCode) {
				ApplySpotCode = applySpotCode;
			}
			public String getStatisDate() {
				return StatisDate;
			}
			public void setStatisDate(String statisDate) {
				StatisDate = statisDate;
			}
			/**
			 * Prints FullName last rather than in field order, so the output lists the counts
			 * before the name.
			 */
			@Override
			public String toString() {
				return "Sumforapply [CheckInNumToday=" + CheckInNumToday + ", CheckOutNumToday=" + CheckOutNumToday
						+ ", ApplySpotCode=" + ApplySpotCode + ", StatisDate=" + StatisDate + ", FullName=" + FullName
						+ "]";
			}
		    
		}
	}
}
