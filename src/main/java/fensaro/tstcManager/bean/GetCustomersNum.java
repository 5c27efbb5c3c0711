/*
 * Wraps a passenger count response. The outer object holds one CustomersNumResult, which carries
 * int counts allnum, currnum and feeling, an image URL String, a Response flag with ResponseMsg,
 * and two lists of nested rows. These are Prepare, with houtian and torrow ints, and Totals, with
 * month and year ints. Every nested class is non-static, so each instance is bound to an enclosing
 * one and is created by hand as outer.new Inner().
 */
package fensaro.tstcManager.bean;

import java.io.Serializable;
import java.util.List;

/** 
 * 描述：    旅客出现情况class
 */
public class GetCustomersNum implements Serializable {
	private CustomersNumResult GetCustomersNumResult;

	public CustomersNumResult getGetCustomersNumResult() {
		return GetCustomersNumResult;
	}

	public void setGetCustomersNumResult(
			CustomersNumResult getCustomersNumResult) {
		GetCustomersNumResult = getCustomersNumResult;
	}

	@Override
	public String toString() {
		return "GetCustomersNum [GetCustomersNumResult="
				+ GetCustomersNumResult + "]";
	}

	/**
	 * Java serialization of this result also writes its enclosing GetCustomersNum through the
	 * hidden outer reference that every non-static inner instance holds.
	 */
	public class CustomersNumResult implements Serializable {

		private int allnum;
		private int currnum;
		private int feeling;
		/**
		 * The URL is stored as a plain String; nothing here checks or resolves it.
		 */
		private String imageUrl;

		public int getAllnum() {
			return allnum;
		}

		public void setAllnum(int allnum) {
			this.allnum = allnum;
		}

		public int getCurrnum() {
			return currnum;
		}

		public void setCurrnum(int currnum) {
			this.currnum = currnum;
		}

		public int getFeeling() {
			return feeling;
		}

		public void setFeeling(int feeling) {
			this.feeling = feeling;
		}

		public String getImageUrl() {
			return imageUrl;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public List<Prepare> getPrepare() {
			return prepare;
		}

		public void setPrepare(List<Prepare> prepare) {
			this.prepare = prepare;
		}

		public List<Totals> getTotals() {
			return totals;
		}

		public void setTotals(List<Totals> totals) {
			this.totals = totals;
		}

		/**
		 * Both lists stay null until set, so callers iterating getPrepare or getTotals must check
		 * for null first.
		 */
		private List<Prepare> prepare;
		private List<Totals> totals;

		/**
		 * Response defaults to false, so a result built without calling setResponse reads as
		 * false.
		 */
		private boolean Response;
		private String ResponseMsg;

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

		@Override
		public String toString() {
			// Prints the response fields first, then the counts, then both lists through their
			// element toString methods.
			return "CustomersNumResult [Response=" + Response + ", ResponseMsg="
					+ ResponseMsg + ", allnum=" + allnum + ", currnum="
					+ currnum + ", feeling=" + feeling + ", imageUrl="
					+ imageUrl + ", prepare=" + prepare + ", totals=" + totals
					+ "]";
		}

		public class Totals implements Serializable {

			/**
			 * month and year default to 0 when unset, like every int field here.
			 */
			private int month;
			private int year;

			public int getMonth() {
				return month;
			}

			public void setMonth(int month) {
				this.month = month;
			}

			public int getYear() {
				return year;
			}

			public void setYear(int year) {
				this.year = year;
			}

			@Override
			public String toString() {
				return "Totals [month=" + month + ", year=" + year + "]";
			}

		}

		public class Prepare implements Serializable {
			/**
			 * Both counts are ints defaulting to 0; no relation between them is enforced.
			 */
			private int houtian;
			private int torrow;

			public int getHoutian() {
				return houtian;
			}

			public void setHoutian(int houtian) {
				this.houtian = houtian;
			}

			public int getTorrow() {
				return torrow;
			}

			public void setTorrow(int torrow) {
				this.torrow = torrow;
			}

			@Override
			public String toString() {
				return "Prepare [houtian=" + houtian + ", torrow=" + torrow + "]";
			}

		}
	}
}
