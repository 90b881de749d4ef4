/*
 * Sends a "System"/"getSystemInfo" web request through gumIf and parses the reply into
 * SystemInfoGetResponse: storage model, configType, gumLocation, serial number and dkcStatus.
 * request() makes up to three attempts, retries only after an IOException, and returns a response
 * tagged with one of the COMMUNICATION_* codes. Fields that cannot be parsed keep their defaults,
 * so every getter but getStorageSystemModel returns a non-null value even for an empty reply.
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

public class SystemInfoGet {
    Debug Dbg = new Debug();

	public static final int COMMUNICATION_SUCCESS = 0;
	public static final int COMMUNICATION_TIMEOUT = 1;
	public static final int COMMUNICATION_FAIL = 2;
	public static final int COMMUNICATION_AUTH_FAIL = 151;

	private GumIf gumIf;

	public SystemInfoGet(GumIf gumIf) {
		this.gumIf = gumIf;
	}

	public static class SystemInfoGetResponse extends WebResponse {
		public static final String MODEL_H = "H";
		public static final String MODEL_M = "M";
		public static final String MODEL_S = "S";
		/**
		 * This stays null unless the reply holds "storageSystemModel" with H, M or S. The other
		 * fields default to "99", "CTL1", "" and "1".
		 */
		private String storageSystemModel;
		public static final String MODEL_00 = "00";
        public static final String MODEL_60 = "60";
        public static final String MODEL_99 = "99";     // Unknown値
		private String configType = MODEL_99;
		public static final String GUM_LOCATION_1 = "CTL1";
		public static final String GUM_LOCATION_2 = "CTL2";
		private String gumLocation = GUM_LOCATION_1;
		private String serialNumber = "";
        public static final String STATUS_PS_OFF = "1";
        public static final String STATUS_PS_ON_PRO = "2";
        public static final String STATUS_READY = "3";
        public static final String STATUS_PS_OFF_PRO = "4";
		private String dkcStatus = STATUS_PS_OFF;	// 実装上、取得失敗すると、STATUS_PS_OFFで返す
		private int CommicationCode;

		public SystemInfoGetResponse(String responseText) {
			super(responseText);

			// Each key check that fails returns at once, so fields are read strictly in this
			// order. A missing key leaves that field and every later one at its default. For
			// example, a reply lacking "configType" keeps gumLocation at "CTL1" even if it
			// contains "gumLocation":"CTL2".
			if (responseText.indexOf("storageSystemModel") == -1) {
			    return;
			}
			// Each pattern needs the exact form "key":"value" with no spaces. A value outside the
			// allowed set leaves that field at its default but does not stop the later fields.
			Pattern storageSystemModel = Pattern.compile("\"storageSystemModel\":\"([HMS])\"");
			Matcher storageSystemModelMatcher = storageSystemModel.matcher(responseText);
			if (storageSystemModelMatcher.find()) {
				this.storageSystemModel = storageSystemModelMatcher.group(1);
			}

	        if (responseText.indexOf("configType") == -1) {
	            return;
	        }
			Pattern configType = Pattern.compile("\"configType\":\"(00|60)\"");
			Matcher configTypeMatcher = configType.matcher(responseText);
			if (configTypeMatcher.find()) {
				this.configType = configTypeMatcher.group(1);
			}

            if (responseText.indexOf("gumLocation") == -1) {
                return;
            }
            Pattern gumLocation = Pattern.compile("\"gumLocation\":\"(CTL1|CTL2)\"");
            Matcher gumLocationMatcher = gumLocation.matcher(responseText);
            if (gumLocationMatcher.find()) {
                this.gumLocation = gumLocationMatcher.group(1);
            }

            if (responseText.indexOf("gumLocation") == -1) {
                return;
            }
            // Only 1 to 18 ASCII letters or digits match, as in "A1B2C3". A 19-character value, or
            // one containing a hyphen, leaves serialNumber as "".
            Pattern serialNumber = Pattern.compile("\"serialNumber\":\"(([a-zA-Z]|[0-9]){1,18})\"");
            Matcher serialNumberMatcher = serialNumber.matcher(responseText);
            if (serialNumberMatcher.find()) {
                this.serialNumber = serialNumberMatcher.group(1);
            }

            if (responseText.indexOf("dkcStatus") == -1) {
                return;
            }
            Pattern dkcStatus = Pattern.compile("\"dkcStatus\":\"([1-4])\"");
            Matcher dkcStatusMatcher = dkcStatus.matcher(responseText);
            if (dkcStatusMatcher.find()) {
                this.dkcStatus = dkcStatusMatcher.group(1);
            }
		}

		public String getStorageSystemModel() {
			return storageSystemModel;
		}

		public String getConfigType() {
			return configType;
		}

		public String getGumLocation() {
			return gumLocation;
		}

		public String getSerialNumber() {
			return serialNumber;
		}

		public String getDkcStatus() {
			return dkcStatus;
		}

		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			builder.append("SystemInfoGetResponse [getStorageSystemModel()=");
			builder.append(getStorageSystemModel());
			builder.append("SystemInfoGetResponse [getConfigType()=");
			builder.append(getConfigType());
			builder.append("SystemInfoGetResponse [getGumLocation()=");
			builder.append(getGumLocation());
			builder.append("SystemInfoGetResponse [getSerialNumber()=");
			builder.append(getSerialNumber());
			builder.append("SystemInfoGetResponse [getDkcStatus()=");
			builder.append(getDkcStatus());
			builder.append(", getService()=");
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

        /**
         * This is set only by request(). A response built directly keeps 0, which equals
         * COMMUNICATION_SUCCESS.
         */
        public int getCommunicationCode() {
            return CommicationCode;
        }

        public void setCommunicationCode(int commicationCode) {
            CommicationCode = commicationCode;
        }

	}

	public SystemInfoGetResponse request() {
	    SystemInfoGetResponse resp = null;
		WebRequest req = new WebRequest("System", "getSystemInfo", "{}");
		// Success and timeout leave the loop at once. An IOException sets COMMUNICATION_FAIL,
		// sleeps three seconds and tries again, and after the third such failure that response is
		// returned.
		for (int cnt = 0; cnt < 3; ++cnt) {
		    try {
		        String retV = gumIf.sendRequestWeb(req.getReuqestText(), 1000 * 60 * 3);
		        // A null reply still counts as success but is parsed as "", which gives all
		        // defaults and keeps null away from the constructor's indexOf calls.
		        if (retV == null) {
		            resp = new SystemInfoGetResponse("");
		        } else {
		            resp = new SystemInfoGetResponse(retV);
		        }
                resp.setCommunicationCode(COMMUNICATION_SUCCESS);
                break;

            } catch (SocketTimeoutException e) {
                Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), e.getMessage(), e);
                resp = new SystemInfoGetResponse("");
                resp.setCommunicationCode(COMMUNICATION_TIMEOUT);
                break;
            } catch (IOException e) {
                Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), e.getMessage(), e);
                resp = new SystemInfoGetResponse("");
                resp.setCommunicationCode(COMMUNICATION_FAIL);
                // 次回読み飛ばす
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
