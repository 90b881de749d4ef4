/*
 * Sends a "System"/"getPSonMode" web request through gumIf and wraps the reply in a
 * PSonModeGetResponse, which pulls out the mode digit. request() tries up to three times and
 * retries only after an IOException. The outcome is recorded as one of the COMMUNICATION_* codes
 * on the response it returns.
 */
package com.elbelio.omega.microupdate.logic;

import com.elbelio.omega.debug.Debug;
import com.elbelio.omega.microupdate.core.GumIf;
import com.elbelio.omega.microupdate.core.WebRequest;
import com.elbelio.omega.microupdate.core.WebResponse;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PSonModeGet {
    Debug Dbg = new Debug();

	public static final int COMMUNICATION_SUCCESS = 0;
	public static final int COMMUNICATION_TIMEOUT = 1;
	public static final int COMMUNICATION_FAIL = 2;
	public static final int COMMUNICATION_AUTH_FAIL = 151;

	private GumIf gumIf;

	public PSonModeGet(GumIf gumIf) {
		this.gumIf = gumIf;
	}

	public static class PSonModeGetResponse extends WebResponse {
		static final String HM800NML = "1";
		static final String HM800ADC = "2";
		static final String HM800UINST = "3";
		static final String HM800UNML = "4";
		private String psonMode;
        private int CommicationCode;

		/**
		 * psonMode stays null unless the text holds a match such as "psOnMode":"3" with no spaces
		 * around the colon. A value outside 1–4 also leaves it null.
		 */
		public PSonModeGetResponse(String responseText) {
			super(responseText);

			if (responseText.indexOf("psOnMode") == -1) {
			    return;
			}
			Pattern psOnMode = Pattern.compile("\"psOnMode\":\"([1234])\"");
			Matcher psOnModeMatcher = psOnMode.matcher(responseText);
			if (psOnModeMatcher.find()) {
				this.psonMode = psOnModeMatcher.group(1);
			}
		}

		public String getPSonMode() {
			return psonMode;
		}

		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("SystemInfoGetResponse [getPSonMode()=");
			builder.append(getPSonMode());
			builder.append(getService());
			builder.append(", getAction()=");
			builder.append(getAction());
			builder.append(", getReturnCode()=");
			builder.append(getReturnCode());
			builder.append(", getResponseBody()=");
			builder.append(getResponseBody());
			builder.append("]");
			return builder.toString();
		}

        public int getCommunicationCode() {
            return CommicationCode;
        }

        public void setCommunicationCode(int commicationCode) {
            CommicationCode = commicationCode;
        }

	}

	public PSonModeGetResponse request() {
	    PSonModeGetResponse resp = null;

		WebRequest req = new WebRequest("System", "getPSonMode", "{}");
		// There are up to three attempts. Success or a timeout breaks out at once, while an
		// IOException falls through to the three-second sleep and the loop tries again. After the
		// third failure, resp carries COMMUNICATION_FAIL.
		for (int cnt = 0; cnt < 3; ++cnt) {
	        try {
	            String retV = gumIf.sendRequestWeb(req.getReuqestText(), 1000 * 60 * 3);
	            // A null reply still counts as success but is parsed as an empty body, so the
	            // constructor never receives null from here.
	            if (retV == null) {
	                resp = new PSonModeGetResponse("");
	            } else {
	                resp = new PSonModeGetResponse(retV);
	            }
                resp.setCommunicationCode(COMMUNICATION_SUCCESS);
                break;

	        } catch (SocketTimeoutException e) {
	            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), e.getMessage(), e);
	            // A timeout is not retried; the caller gets an empty response marked
	            // COMMUNICATION_TIMEOUT.
	            resp = new PSonModeGetResponse("");
                resp.setCommunicationCode(COMMUNICATION_TIMEOUT);
                break;
	        } catch (IOException e) {
	            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), e.getMessage(), e);
	            resp = new PSonModeGetResponse("");
                resp.setCommunicationCode(COMMUNICATION_FAIL);
	        }
            try {
                Thread.sleep(3000);
            } catch (InterruptedException ignored) {
                // Nop
            }
		}

		return resp;
	}

}
