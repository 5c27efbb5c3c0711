/*
 * Wraps a ticket channel detail response. The outer object holds one GetCarChannelForDetail, which
 * carries a boolean Response flag, a ResponseMsg String and a list of CarChannel entries. The
 * detail class is non-static, so each instance is tied to an enclosing GetCarChannel, and Java
 * serialization of a detail writes that outer object too.
 */
package fensaro.tstcManager.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * <pre>
 * 描述：    代售车票
 * </pre>
 */
public class GetCarChannel implements Serializable {

	private GetCarChannelForDetail GetCarChannelForDetailsResult;

	public GetCarChannelForDetail getGetCarChannelForDetailsResult() {
		return GetCarChannelForDetailsResult;
	}

	public void setGetCarChannelForDetailsResult(
			GetCarChannelForDetail getCarChannelForDetailsResult) {
		GetCarChannelForDetailsResult = getCarChannelForDetailsResult;
	}

	@Override
	public String toString() {
		return "GetCarChannel [GetCarChannelForDetailsResult="
				+ GetCarChannelForDetailsResult + "]";
	}

	public class GetCarChannelForDetail implements Serializable {

		/**
		 * Response defaults to false, so a detail whose flag was never set reads the same as an
		 * explicit false; check ResponseMsg as well when telling these apart.
		 */
		private boolean Response;
		private String ResponseMsg;
		private List<CarChannel> CarChannel;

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

		/**
		 * Returns the stored list reference itself, or null if setCarChannel was never called, so
		 * callers must null-check before iterating.
		 */
		public List<CarChannel> getCarChannel() {
			return CarChannel;
		}

		public void setCarChannel(List<CarChannel> carChannel) {
			CarChannel = carChannel;
		}

		@Override
		public String toString() {
			// Prints the list through its own toString, so the output depends on how each
			// CarChannel prints itself.
			return "GetCarChannelForDetail [Response=" + Response
					+ ", ResponseMsg=" + ResponseMsg + ", CarChannel="
					+ CarChannel + "]";
		}

	}

}
