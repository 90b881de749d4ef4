/*
 * Asks the GUM for its network settings through one web request and pulls each controller's
 * internal IPv4 address out of the reply text. request sends the call, retries after I/O errors
 * with a pause, and always wraps the outcome in a NetworkInfoGetResponse tagged with a
 * COMMUNICATION_ code. The response parses the text with plain index searches plus a regex rather
 * than a JSON parser.
 */
package com.elbelio.omega.microupdate.logic;

import com.elbelio.omega.debug.Debug;
import com.elbelio.omega.microupdate.core.GumIf;
import com.elbelio.omega.microupdate.core.WebRequest;
import com.elbelio.omega.microupdate.core.WebResponse;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NetworkInfoGet {

	public static final int COMMUNICATION_SUCCESS = 0;
	public static final int COMMUNICATION_TIMEOUT = 1;
	public static final int COMMUNICATION_FAIL =2;

	/**
	 * Passed to sendRequestWeb as its timeout on each of the three tries.
	 */
	private static final int GUM_TIMEOUT = 180000;
	
	
	private GumIf gumIf;
	private Debug dbg = new Debug();
	
	public NetworkInfoGet(GumIf gumIf) {
		this.gumIf = gumIf;
	}

	public static class NetworkInfoGetResponse extends WebResponse {
		/**
		 * Matches one octet from 0 to 255 with no leading zeros; the quotes around the full
		 * address pattern force backtracking, so "192" is not cut short to "19".
		 */
		private static final String IPV4_OCTET_PATTERN = "([1-9]?[0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])";

		private String internalNetworkAddrs[] = null;
		
		private int CommunicationCode;


		public NetworkInfoGetResponse(String responseText) {
			super(responseText);
			
			String [] ctls = new String[]{
				"CTL1",
				"CTL2",
			};

			// One slot per controller in the same order as ctls, so index 0 is CTL1 and index 1 is
			// CTL2; any slot stays null when its address is not found.
			this.internalNetworkAddrs = new String[ctls.length];


			Pattern internalNetworkPattern = Pattern.compile("\"address\":\"((" + IPV4_OCTET_PATTERN + "[.]){3}" + IPV4_OCTET_PATTERN + ")\"");

			for(int i = 0; i < ctls.length; i++) {
				this.internalNetworkAddrs[i] = null;

				// Only checks that a "CTLs" key exists at all; the later searches do not start
				// from this index.
				int	ctlIndex = responseText.indexOf("\"CTLs\"");
				if (ctlIndex == -1) continue;

				// The text must read exactly "location":"CTL1" with no spaces, or that slot stays
				// null.
				int	locationIndex = responseText.indexOf("\"location\":\"" + ctls[i] + "\"");
				if (locationIndex == -1) continue;

				// Takes the first internalNetwork and address keys after the location, so the
				// order of the text decides which address belongs to which controller.
				int	internalNetworkIndex = responseText.indexOf("\"internalNetwork\"", locationIndex);
				if (internalNetworkIndex == -1) continue;

				int	addressIndex = responseText.indexOf("\"address\"", internalNetworkIndex);
				if (addressIndex == -1) continue;

				// The window is 27 characters, just enough for the longest dotted quad with no
				// spaces; whitespace after the colon pushes the closing quote out of the window
				// and the match fails.
				int maxLen = "\"address\":\"xxx.xxx.xxx.xxx\"".length();
				String subText = responseText.substring(addressIndex, Math.min(responseText.length(), addressIndex + maxLen));

				Matcher internalNetworkMatcher = internalNetworkPattern.matcher(subText);
				if (internalNetworkMatcher.find()) {
					this.internalNetworkAddrs[i] = internalNetworkMatcher.group(1);
				}
			}
		}

		public String[] getInternalNetworkAddresses() { return internalNetworkAddrs; }

		
		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append("NetworkInfoGetResponse [");
			sb.append("getInternalNetworkAddresses=").append(Arrays.toString(internalNetworkAddrs));
			sb.append("]");
			return sb.toString();
		}


		public	int getCommunicationCode() {
			return CommunicationCode;
		}


		public	void setCommunicationCode(int CommunicationCode) {
			this.CommunicationCode = CommunicationCode;
		}
	}
		
	/**
	 * Never returns null once the loop finishes, because every path in the loop assigns response.
	 * Empty or null replies give SUCCESS with no addresses, so callers must check both the code
	 * and the address slots.
	 */
	public NetworkInfoGetResponse request() {
		NetworkInfoGetResponse response = null;
		WebRequest webRequest = new WebRequest("Network", "getSetting", "{}");
		
		// Up to three tries; only a general I/O failure leads to another try.
		for(int i = 0; i < 3; i++) {
			try {
				// send web request to GUM
				String responseText = this.gumIf.sendRequestWeb(webRequest.getReuqestText(), GUM_TIMEOUT);
				
				// An empty response may be returned by the web api when there is no problem at all.
				if (responseText == null) {
					response = new NetworkInfoGetResponse("");
				}
				else {
					response = new NetworkInfoGetResponse(responseText);
				}
				response.setCommunicationCode(COMMUNICATION_SUCCESS);
				break;
			}
			catch(SocketTimeoutException e) {
				this.dbg.HI_DBG_ERROR("GUM communication error.", e);
				response = new NetworkInfoGetResponse("");
				response.setCommunicationCode(COMMUNICATION_TIMEOUT);
				break;
			}
			catch(IOException e) {
				this.dbg.HI_DBG_ERROR("GUM communication error.", e);
				response = new NetworkInfoGetResponse("");
				response.setCommunicationCode(COMMUNICATION_FAIL);
				// Also waits after the last failed try. An interrupt ends the wait and the retries.
				try{
					// インターバル	
					Thread.sleep(3000);
				}
				catch (InterruptedException ie){
					// Restores the interrupt flag so callers higher up can still see the
					// interrupt.
					Thread.currentThread().interrupt();
					break;
				}
			}
		}
		
		return response;
	}
	
}
