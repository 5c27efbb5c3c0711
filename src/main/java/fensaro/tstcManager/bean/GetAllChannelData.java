/*
 * Carries a list of per-channel ticket sales rows, each with a channel name, a money total kept as
 * a String and an int ticket count. The rows implement Comparable, so sorting the list with
 * Collections.sort or List.sort orders it by ticket count, largest first.
 */
package fensaro.tstcManager.bean;

import java.util.List;

public class GetAllChannelData {
	private List<GetAllChannelDataResultBean> GetAllChannelDataResult;

	public List<GetAllChannelDataResultBean> getGetAllChannelDataResult() {
		return GetAllChannelDataResult;
	}

	public void setGetAllChannelDataResult(
			List<GetAllChannelDataResultBean> GetAllChannelDataResult) {
		this.GetAllChannelDataResult = GetAllChannelDataResult;
	}

	/**
	 * Being a static nested class, a row can be created with new
	 * GetAllChannelData.GetAllChannelDataResultBean() without an outer instance.
	 */
	public static class GetAllChannelDataResultBean implements
			Comparable<GetAllChannelDataResultBean> {
		/**
		 * 指定渠道
		 */
		private String ChannelName;

		/**
		 * 指定日期下，所有渠道代售车票总金额
		 */
		private String SumMoney;

		/**
		 * 指定日期下，所有渠道代售车票总数量
		 */
		private int TicketCount;

		public String getChannelName() {
			return ChannelName;
		}

		public void setChannelName(String ChannelName) {
			this.ChannelName = ChannelName;
		}

		public String getSumMoney() {
			return SumMoney;
		}

		public void setSumMoney(String SumMoney) {
			this.SumMoney = SumMoney;
		}

		public int getTicketCount() {
			return TicketCount;
		}

		public void setTicketCount(int TicketCount) {
			this.TicketCount = TicketCount;
		}

		@Override
		public int compareTo(GetAllChannelDataResultBean another) {
			if (another != null) {
				return another.getTicketCount() - this.getTicketCount();
			} else {
				return -1;
			}
		}

	}
}
