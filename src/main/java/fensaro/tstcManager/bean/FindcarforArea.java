/*
 * Models a two-level result: the outer object holds one CarForAreaResult, which holds parallel
 * month and year lists of entries, each carrying a percent and a type String. All nested classes
 * are non-static, so each instance belongs to an enclosing instance and must be built by hand as
 * outer.new Inner(). Setters keep list references as given, without copying.
 */
package fensaro.tstcManager.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * <pre>
 * 描述：    车站现状clasee
 * </pre>
 */
// 这个是第一层接口闭包类
public class FindcarforArea implements Serializable {

	private CarForAreaResult FindCarForAreaResult;

	public CarForAreaResult getFindCarForAreaResult() {
		return FindCarForAreaResult;
	}

	public void setFindCarForAreaResult(CarForAreaResult findCarForAreaResult) {
		FindCarForAreaResult = findCarForAreaResult;
	}

	@Override
	public String toString() {
		return "FindcarforArea [FindCarForAreaResult=" + FindCarForAreaResult
				+ "]";
	}

	/**
	 * As a non-static inner class, each instance holds a hidden reference to its FindcarforArea.
	 * Java serialization of a result therefore also writes that outer object, which is
	 * Serializable as well.
	 */
	public class CarForAreaResult implements Serializable {

		/**
		 * Both lists stay null until their setters run, so readers must check for null before
		 * iterating.
		 */
		private List<MonthCarSource> month;
		private List<YearCarSource> year;

		public List<MonthCarSource> getMonth() {
			return month;
		}

		public void setMonth(List<MonthCarSource> month) {
			this.month = month;
		}

		public List<YearCarSource> getYear() {
			return year;
		}

		public void setYear(List<YearCarSource> year) {
			this.year = year;
		}

		@Override
		public String toString() {
			return "CarForAreaResult [month=" + month + ", year=" + year + "]";
		}

		public class YearCarSource implements Serializable {

			/**
			 * percent is a String, so any arithmetic or sorting by value needs the caller to parse
			 * it first.
			 */
			private String percent;
			private String type;

			public String getType() {
				return type;
			}

			public void setType(String year) {

			}

			public String getPercent() {
				return percent;
			}

			public void setPercent(String percent) {
				this.percent = percent;
			}

			@Override
			public String toString() {
				return "YearTouristSource [Type=" + type + ", percent="
						+ percent + "]";
			}

		}

		public class MonthCarSource implements Serializable {
			/**
			 * Same two String fields as YearCarSource; the two classes are distinct types, so an
			 * entry from one list cannot be placed in the other.
			 */
			private String percent;
			private String type;

			public String getType() {
				return type;
			}

			public void setType(String month) {

			}

			public String getPercent() {
				return percent;
			}

			public void setPercent(String percent) {
				this.percent = percent;
			}

			@Override
			public String toString() {
				return "MonthTouristSource [Type=" + type + ", percent="
						+ percent + "]";
			}

		}

	}
}
