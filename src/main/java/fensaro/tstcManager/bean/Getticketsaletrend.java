/*
 * Wraps a TicketsaletrendResult holding a success flag, a message and four lists named SevenDays,
 * SevenWeeks, year and years. Every row type pairs a StatisDate string with a Totals string, but
 * each list has its own class, so rows cannot move between lists without conversion. toString at
 * each level nests the next, down to each row.
 */
package fensaro.tstcManager.bean;

import java.io.Serializable;
import java.util.List;

public class Getticketsaletrend implements Serializable{
	private TicketsaletrendResult GetticketsaletrendResult;

	public TicketsaletrendResult getGetticketsaletrendResult() {
		return GetticketsaletrendResult;
	}

	public void setGetticketsaletrendResult(TicketsaletrendResult getticketsaletrendResult) {
		GetticketsaletrendResult = getticketsaletrendResult;
	}

	@Override
	public String toString() {
		return "Getticketsaletrend [GetticketsaletrendResult=" + GetticketsaletrendResult + "]";
	}

	/**
	 * Static nested, so it can be built without an outer Getticketsaletrend; its member classes
	 * differ here, since Years and Year are inner while SevenWeeks and SevenDays are static.
	 */
	public static class TicketsaletrendResult implements Serializable{
		private boolean Response;
		private String ResponseMsg;
		private List<SevenDays> SevenDays;
		private List<SevenWeeks> SevenWeeks;
		/**
		 * Lower-case year and years sit beside capitalized SevenDays and SevenWeeks, and each
		 * getter and setter follows its own field's name, such as getYear and getYears.
		 */
		private List<Year> year;
		private List<Years> years;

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

		public List<SevenDays> getSevenDays() {
			return SevenDays;
		}

		public void setSevenDays(List<SevenDays> sevenDays) {
			SevenDays = sevenDays;
		}

		public List<SevenWeeks> getSevenWeeks() {
			return SevenWeeks;
		}

		public void setSevenWeeks(List<SevenWeeks> sevenWeeks) {
			SevenWeeks = sevenWeeks;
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

		@Override
		public String toString() {
			return "TicketsaletrendResult [Response=" + Response + ", ResponseMsg=" + ResponseMsg + ", SevenDays="
					+ SevenDays + ", SevenWeeks=" + SevenWeeks + ", year=" + year + ", years=" + years + "]";
		}

		/**
		 * Non-static inner class, so Java code creating a Years row needs an enclosing
		 * TicketsaletrendResult instance.
		 */
		public class Years implements Serializable{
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
				return "Years [StatisDate=" + StatisDate + ", Totals=" + Totals + "]";
			}


		}
        /**
         * Also inner rather than static, with the same enclosing-instance rule as Years; its
         * toString label differs only by the singular name.
         */
        public class Year implements Serializable{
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
				return "Year [StatisDate=" + StatisDate + ", Totals=" + Totals + "]";
			}
        	
        }
		/**
		 * Static nested, so rows can be created with new TicketsaletrendResult.SevenWeeks() and no
		 * outer instance.
		 */
		public static class SevenWeeks implements Serializable{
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
				return "SevenWeeks [StatisDate=" + StatisDate + ", Totals=" + Totals + "]";
			}

		}

		/**
		 * Static like SevenWeeks; Totals stays a String, so summing a series needs parsing and a
		 * null check for unset rows.
		 */
		public static class SevenDays implements Serializable{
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
				return "SevenDays [StatisDate=" + StatisDate + ", Totals=" + Totals + "]";
			}

		}

	}

}
