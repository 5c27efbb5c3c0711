/*
 * Holds a list of per-ticket-model rows, each giving a model name, a unit price, a ticket count
 * and a paid sum, plus type, client and trade-date values kept as plain Object; it has only
 * getters and setters and no logic.
 */
package fensaro.tstcManager.home.entry;

import java.util.List;

public class ToalTicketDetail {

	/**
	 * Null until the setter runs; the setter stores the given list itself, so later changes to
	 * that list show through the getter.
	 */
	private List<GetTicketTypeDataDetailResultBean> GetTicketTypeDataDetailResult;

	public List<GetTicketTypeDataDetailResultBean> getGetTicketTypeDataDetailResult() {
		return GetTicketTypeDataDetailResult;
	}

	public void setGetTicketTypeDataDetailResult(
			List<GetTicketTypeDataDetailResultBean> GetTicketTypeDataDetailResult) {
		this.GetTicketTypeDataDetailResult = GetTicketTypeDataDetailResult;
	}

	/**
	 * Static, so rows can be created without an outer instance.
	 */
	public static class GetTicketTypeDataDetailResultBean {

		/**
		 * The Object-typed fields accept any value the caller passes, so readers must check the
		 * actual type before casting.
		 */
		private Object ClientType;
		private double PaySum;
		private int TicketCount;
		private String TicketModelName;
		/**
		 * Held as a whole number, while PaySum is a double.
		 */
		private int TicketModelPrice;
		private Object TicketTypeCode;
		private Object TicketTypeName;
		private Object TradeDate;

		public Object getClientType() {
			return ClientType;
		}

		public void setClientType(Object ClientType) {
			this.ClientType = ClientType;
		}

		public double getPaySum() {
			return PaySum;
		}

		public void setPaySum(double PaySum) {
			this.PaySum = PaySum;
		}

		public int getTicketCount() {
			return TicketCount;
		}

		public void setTicketCount(int TicketCount) {
			this.TicketCount = TicketCount;
		}

		public String getTicketModelName() {
			return TicketModelName;
		}

		public void setTicketModelName(String TicketModelName) {
			this.TicketModelName = TicketModelName;
		}

		public int getTicketModelPrice() {
			return TicketModelPrice;
		}

		public void setTicketModelPrice(int TicketModelPrice) {
			this.TicketModelPrice = TicketModelPrice;
		}

		public Object getTicketTypeCode() {
			return TicketTypeCode;
		}

		public void setTicketTypeCode(Object TicketTypeCode) {
			this.TicketTypeCode = TicketTypeCode;
		}

		public Object getTicketTypeName() {
			return TicketTypeName;
		}

		public void setTicketTypeName(Object TicketTypeName) {
			this.TicketTypeName = TicketTypeName;
		}

		public Object getTradeDate() {
			return TradeDate;
		}

		public void setTradeDate(Object TradeDate) {
			this.TradeDate = TradeDate;
		}
	}
}
