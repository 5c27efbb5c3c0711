/*
 * Wraps a statistics response. The outer object holds one DataResult, which carries a Response
 * flag, a ResponseMsg and six lists: day, guoqing, month, year, years and yuandan. Every row type
 * except Days holds a StatisDate and Totals pair of Strings. Days instead holds int max and
 * warning values plus a list of Currents rows with that same pair. All nested classes are
 * non-static, so each row is tied to an enclosing instance, and Currents sits three levels deep.
 */
package fensaro.tstcManager.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * <pre>
 * 描述：    统计分析
 * </pre>
 */

// 总统计返回的最外层中的对象
public class GetData implements Serializable {

	private DataResult GetDataResult;

	public DataResult getGetDataResult() {
		return GetDataResult;
	}

	public void setGetDataResult(DataResult getDataResult) {
		GetDataResult = getDataResult;
	}

	@Override
	public String toString() {
		return "GetData [GetDataResult=" + GetDataResult + "]";
	}

	// 所有数据都包含在内部类dataresult中，外层只有个属性dataResult
	public class DataResult implements Serializable {

		private boolean Response;
		private String ResponseMsg;

		/**
		 * Each of the six lists stays null until its setter runs, so readers must check for null
		 * before iterating any of them.
		 */
		private List<Days> day;

		private List<Guoqing> guoqing;

		private List<Month> month;

		private List<Year> year;

		private List<Years> years;

		private List<Yuandan> yuandan;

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

		public List<Days> getDay() {
			return day;
		}

		public void setDay(List<Days> day) {
			this.day = day;
		}

		public List<Guoqing> getGuoqing() {
			return guoqing;
		}

		public void setGuoqing(List<Guoqing> guoqing) {
			this.guoqing = guoqing;
		}

		public List<Month> getMonth() {
			return month;
		}

		public void setMonth(List<Month> month) {
			this.month = month;
		}

		public List<Year> getYear() {
			return year;
		}

		public void setYear(List<Year> year) {
			this.year = year;
		}

		public List<Years> getYears() {
			return years;
		}

		public void setYears(List<Years> years) {
			this.years = years;
		}

		public List<Yuandan> getYuandan() {
			return yuandan;
		}

		public void setYuandan(List<Yuandan> yuandan) {
			this.yuandan = yuandan;
		}

		@Override
		public String toString() {
			// Builds its text by calling toString on every list, which in turn prints each row, so
			// one call renders the whole nested structure.
			return "DataResult [Response=" + Response + ", ResponseMsg="
					+ ResponseMsg + ", day=" + day + ", guoqing=" + guoqing
					+ ", month=" + month + ", year=" + year + ", years="
					+ years + ", yuandan=" + yuandan + "]";
		}

		/**
		 * 
		 * @Description:过去七天客流数目
		 */
		public class Days implements Serializable {

			/**
			 * max and warning are ints while the totals in current are Strings, so comparing a
			 * day's total with them needs parsing first, e.g. Integer.parseInt("1200") > warning.
			 */
			private int max;
			private int warning;

			public int getMax() {
				return max;
			}

			public void setMax(int max) {
				this.max = max;
			}

			public int getWarning() {
				return warning;
			}

			public void setWarning(int warning) {
				this.warning = warning;
			}

			public List<Currents> getCurrent() {
				return current;
			}

			public void setCurrent(List<Currents> current) {
				this.current = current;
			}

			/**
			 * Declared after its accessors, which has no effect on access; it stays null until
			 * setCurrent is called.
			 */
			private List<Currents> current;

			@Override
			public String toString() {
				return "Days [max=" + max + ", warning=" + warning
						+ ", current=" + current + "]";
			}

			/**
			 * Built by hand, a Currents needs a Days, which needs a DataResult, which needs a
			 * GetData: data.new DataResult(), then result.new Days(), then days.new Currents().
			 */
			public class Currents implements Serializable {

				private String StatisDate;
				/**
				 * Totals is a String, so ordering rows by it compares text: "900" sorts after
				 * "1200" unless the values are parsed to numbers first.
				 */
				private String Totals;

				public String getStatisDate() {
					return StatisDate;
				}

				public void setStatisDate(String statisDate) {
					StatisDate = statisDate;
				}

				public String getTotals() {
					return Totals;
				}

				public void setTotals(String totals) {
					Totals = totals;
				}

				@Override
				public String toString() {
					return "Currents [StatisDate=" + StatisDate + ", Totals="
							+ Totals + "]";
				}

			}
		}

		/**
		 * Guoqing, Month, Year, Years and Yuandan each declare the same two String fields but are
		 * distinct types, so a row from one list cannot be placed in another without copying its
		 * fields.
		 */
		public class Guoqing implements Serializable {

			private String StatisDate;
			private String Totals;

			public String getStatisDate() {
				return StatisDate;
			}

			public void setStatisDate(String statisDate) {
				StatisDate = statisDate;
			}

			public String getTotals() {
				return Totals;
			}

			public void setTotals(String totals) {
				Totals = totals;
			}

			@Override
			public String toString() {
				return "Guoqing [StatisDate=" + StatisDate + ", Totals="
						+ Totals + "]";
			}

		}

		/**
		 * 
		 * @Description:过去十二个月的客流数量
		 */
		public class Month implements Serializable {

			/**
			 * StatisDate is kept as an unparsed String; no date format is checked here.
			 */
			private String StatisDate;
			private String Totals;

			public String getStatisDate() {
				return StatisDate;
			}

			public void setStatisDate(String statisDate) {
				StatisDate = statisDate;
			}

			public String getTotals() {
				return Totals;
			}

			public void setTotals(String totals) {
				Totals = totals;
			}

			@Override
			public String toString() {
				return "Month [StatisDate=" + StatisDate + ", Totals=" + Totals
						+ "]";
			}

		}

		/**
		 * 
		 * @Description:去年一年的客流数量
		 */
		public class Year implements Serializable {

			/**
			 * Year declares Totals at the end of the class; it still has the same StatisDate and
			 * Totals pair as the other row types.
			 */
			private String StatisDate;

			public String getStatisDate() {
				return StatisDate;
			}

			public void setStatisDate(String statisDate) {
				StatisDate = statisDate;
			}

			public String getTotals() {
				return Totals;
			}

			public void setTotals(String totals) {
				Totals = totals;
			}

			@Override
			public String toString() {
				return "Year [StatisDate=" + StatisDate + ", Totals=" + Totals
						+ "]";
			}

			private String Totals;
		}

		public class Years implements Serializable {

			/**
			 * Years is a separate class from Year, and DataResult keeps them in separate lists,
			 * years and year.
			 */
			private String StatisDate;
			private String Totals;

			public String getStatisDate() {
				return StatisDate;
			}

			public void setStatisDate(String statisDate) {
				StatisDate = statisDate;
			}

			public String getTotals() {
				return Totals;
			}

			public void setTotals(String totals) {
				Totals = totals;
			}

			@Override
			public String toString() {
				return "Years [StatisDate=" + StatisDate + ", Totals=" + Totals
						+ "]";
			}

		}

		public class Yuandan implements Serializable {

			/**
			 * Same field pair and accessors as Guoqing; only the type and the toString label
			 * differ.
			 */
			private String StatisDate;
			private String Totals;

			public String getStatisDate() {
				return StatisDate;
			}

			public void setStatisDate(String statisDate) {
				StatisDate = statisDate;
			}

			public String getTotals() {
				return Totals;
			}

			public void setTotals(String totals) {
				Totals = totals;
			}

			@Override
			public String toString() {
				return "Yuandan [StatisDate=" + StatisDate + ", Totals="
						+ Totals + "]";
			}
		}

	}
}
