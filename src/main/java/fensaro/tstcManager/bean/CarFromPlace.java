/*
 * Wraps one list of place entries, each a name with an int total, behind a plain getter and
 * setter. CarSourceActivity reads the list through getCarFromPlaceResult and draws one pie slice
 * per entry.
 */
package fensaro.tstcManager.bean;

import java.util.List;

public class CarFromPlace {
	private List<CarFromPlaceResultBean> CarFromPlaceResult;

	public List<CarFromPlaceResultBean> getCarFromPlaceResult() {
		return CarFromPlaceResult;
	}

	public void setCarFromPlaceResult(List<CarFromPlaceResultBean> CarFromPlaceResult) {
		this.CarFromPlaceResult = CarFromPlaceResult;
	}

	/**
	 * A static nested class, so entries can be created without an enclosing CarFromPlace.
	 */
	public static class CarFromPlaceResultBean {
		private String CarFromPlaceName;
		private int CarFromPlaceSum;

		public String getCarFromPlaceName() {
			return CarFromPlaceName;
		}

		public void setCarFromPlaceName(String CarFromPlaceName) {
			this.CarFromPlaceName = CarFromPlaceName;
		}

		public int getCarFromPlaceSum() {
			return CarFromPlaceSum;
		}

		public void setCarFromPlaceSum(int CarFromPlaceSum) {
			this.CarFromPlaceSum = CarFromPlaceSum;
		}
	}
}
