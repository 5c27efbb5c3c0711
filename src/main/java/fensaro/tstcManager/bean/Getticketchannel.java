/*
 * Wraps a TicketchannelResult holding a success flag, a message and two lists, Channel and Source,
 * whose rows each pair a type string with a percent string. Every nested class is static, so each
 * can be created on its own without an outer instance. toString at each level includes the level
 * below, so printing the top object shows every row.
 */
package fensaro.tstcManager.bean;

import java.io.Serializable;
import java.util.List;

public class Getticketchannel implements Serializable {
	private TicketchannelResult GetticketchannelResult;

	public TicketchannelResult getGetticketchannelResult() {
		return GetticketchannelResult;
	}

	public void setGetticketchannelResult(TicketchannelResult getticketchannelResult) {
		GetticketchannelResult = getticketchannelResult;
	}

	@Override
	public String toString() {
		return "Getticketchannel [GetticketchannelResult=" + GetticketchannelResult + "]";
	}

	public static class TicketchannelResult implements Serializable {
		private boolean Response;
		private String ResponseMsg;
		/**
		 * These fields share names with their element types; in type positions such as
		 * List<Channel> Java still reads the name as the nested class.
		 */
		private List<Channel> Channel;
		private List<Source> Source;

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

		public List<Channel> getChannel() {
			return Channel;
		}

		public void setChannel(List<Channel> channel) {
			Channel = channel;
		}

		public List<Source> getSource() {
			return Source;
		}

		public void setSource(List<Source> source) {
			Source = source;
		}

		@Override
		public String toString() {
			return "TicketchannelResult [Response=" + Response + ", ResponseMsg=" + ResponseMsg + ", Channel="
					+ Channel + ", Source=" + Source + "]";
		}

		/**
		 * Same shape as Channel; percent is a String, so any arithmetic on it needs parsing and a
		 * null check.
		 */
		public static class Source implements Serializable {
			private String type;
			private String percent;

			public String getType() {
				return type;
			}

			public void setType(String type) {
				this.type = type;
			}

			public String getPercent() {
				return percent;
			}

			public void setPercent(String percent) {
				this.percent = percent;
			}

			@Override
			public String toString() {
				return "Source [type=" + type + ", percent=" + percent + "]";
			}

		}

		/**
		 * Kept as a separate type from Source although the fields match, so a List<Source> cannot
		 * be passed where a List<Channel> is expected.
		 */
		public static class Channel implements Serializable {
			private String type;
			private String percent;

			public String getType() {
				return type;
			}

			public void setType(String type) {
				this.type = type;
			}

			public String getPercent() {
				return percent;
			}

			public void setPercent(String percent) {
				this.percent = percent;
			}

			@Override
			public String toString() {
				return "Channel [type=" + type + ", percent=" + percent + "]";
			}

		}

	}

}
