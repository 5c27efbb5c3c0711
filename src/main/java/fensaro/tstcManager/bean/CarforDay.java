/*
 * Wraps one daily vehicle-count result for Java serialization. FindCarForRCDay holds in and out
 * counts, a response flag with a message, and a list of Parkings. Each Parkings entry carries a
 * name and free and total plot counts. Both nested types are inner classes, so each instance keeps
 * a reference to its enclosing object, and serialization writes that object along with it.
 */
package fensaro.tstcManager.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape, and changing
 * fields changes it.
 */
@SuppressWarnings("serial")
public class CarforDay implements Serializable{
	private FindCarForRCDay FindCarForRCDayResult;
	@Override
	public String toString() {
		return "CarforDay [FindCarForRCDayResult=" + FindCarForRCDayResult
				+ "]";
	}
	public FindCarForRCDay getFindCarForRCDayResult() {
		return FindCarForRCDayResult;
	}
	public void setFindCarForRCDayResult(FindCarForRCDay findCarForRCDayResult) {
		FindCarForRCDayResult = findCarForRCDayResult;
	}


	/**
	 * Non-static inner class, so creating one in code needs an existing CarforDay instance.
	 */
	public class FindCarForRCDay implements Serializable{
		private int InCount;
		private List<Parkings> parkingcarnums;
		private int OutCount;
		private boolean Response;
		private String ResponseMsg;

		public int getInCount() {
			return InCount;
		}

		public void setInCount(int inCount) {
			InCount = inCount;
		}

		public int getOutCount() {
			return OutCount;
		}

		public void setOutCount(int outCount) {
			OutCount = outCount;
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

		public List<Parkings> getParkingcarnums() {
			return parkingcarnums;
		}
		public void setParkingcarnums(List<Parkings> parkingcarnums) {
			this.parkingcarnums = parkingcarnums;
		}
		@Override
		public String toString() {
			return "FindCarForRCDay [InCount=" + InCount + ", OutCount="
					+ OutCount + ", Response=" + Response + ", ResponseMsg="
					+ ResponseMsg + ", parkingcarnums=" + parkingcarnums + "]";
		}

		/**
		 * Plot counts are kept as strings, so callers must parse them before any arithmetic.
		 */
		public class Parkings implements Serializable {
			private String FreeParkingPlot;
			private String ParkingName;
			private String SumParkingPlot;
			public String getFreeParkingPlot() {
				return FreeParkingPlot;
			}
			public void setFreeParkingPlot(String freeParkingPlot) {
				FreeParkingPlot = freeParkingPlot;
			}
			public String getParkingName() {
				return ParkingName;
			}
			public void setParkingName(String parkingName) {
				ParkingName = parkingName;
			}
			public String getSumParkingPlot() {
				return SumParkingPlot;
			}
			public void setSumParkingPlot(String sumParkingPlot) {
				SumParkingPlot = sumParkingPlot;
			}
			@Override
			public String toString() {
				return "Parkings [FreeParkingPlot=" + FreeParkingPlot
						+ ", ParkingName=" + ParkingName + ", SumParkingPlot="
						+ SumParkingPlot + "]";
			}
		}
	}
}
