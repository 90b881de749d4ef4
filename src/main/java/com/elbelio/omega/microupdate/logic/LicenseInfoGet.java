/*
 * Asks the License service for its info through a GumIf and reads two install flags out of the
 * reply text. request() makes up to three attempts, pausing after I/O failures. It always returns
 * a LicenseInfoGetResponse whose communication code tells whether the flags came from a real
 * reply. Each flag is 1, 0, or -1 when not found.
 */
package com.elbelio.omega.microupdate.logic;

import com.elbelio.omega.debug.Debug;
import com.elbelio.omega.microupdate.core.GumIf;
import com.elbelio.omega.microupdate.core.WebRequest;
import com.elbelio.omega.microupdate.core.WebResponse;

import java.io.IOException;
import java.net.SocketTimeoutException;

public class LicenseInfoGet {
	Debug Dbg = new Debug();

	public LicenseInfoGet(GumIf gumIf){
		this.gumIf = gumIf;
	}

	private GumIf gumIf;

	public static class LicenseInfoGetResponse extends WebResponse {
		/**
		 * Both flags start at -1 and keep that value when the section name is missing, when no
		 * installFlg key follows it, or when no 0 or 1 sits at the read position.
		 */
		private int allFlashArray = -1;
		private int upgradeLicense = -1;
		private int CommicationCode;

		public LicenseInfoGetResponse(String responseText) {
			super(responseText);

			int stringLocation = responseText.indexOf("All Flash Array");

			if (stringLocation != -1) {
				int installFlagLocation = responseText.indexOf("installFlg", stringLocation);
				if (installFlagLocation != -1) {
					// The offset 13 skips the ten letters of installFlg plus three more
					// characters, so for the text installFlg":"1" the single character read is 1.
					// Only the first installFlg after the section name is examined.
					String flag = responseText.substring(installFlagLocation + 13, installFlagLocation + 13 + 1);
					if (flag.equals("1")) {
						allFlashArray = 1;
					}
					if (flag.equals("0")) {
						allFlashArray = 0;
					}
				}
			}

			stringLocation = responseText.indexOf("Model upgrade license");
			if (stringLocation != -1) {
				int installFlagLocation = responseText.indexOf("installFlg", stringLocation);
				if (installFlagLocation != -1) {
					String flag = responseText.substring(installFlagLocation + 13, installFlagLocation + 13 + 1);
					if (flag.equals("1")) {
						upgradeLicense = 1;
					}
					if (flag.equals("0")) {
						upgradeLicense = 0;
					}
				}
			}

		}

		public int getAllFlashArray() {
			return allFlashArray;
		}
		public int getUpgradeLicense() {
			return upgradeLicense;
		}

		@Override
		public String toString(){
			StringBuilder sb = new StringBuilder();
			sb.append("LicenseInfoGetResponse [getUpgradeLicense()=");
			sb.append(getUpgradeLicense());
			sb.append(", getService()=");
			sb.append(getService());
			sb.append(", getAction()=");
			sb.append(getAction());
			sb.append(", getReturnCode()=");
			sb.append(getReturnCode());
			sb.append(", getResponseBody()=");
			sb.append(getResponseBody());
			sb.append("]");
			return sb.toString();
		}
		public int getCommunicationCode(){return CommicationCode;}
		public void setCommunicationCode(int inCommunicationCode){CommicationCode = inCommunicationCode;}
}

	public LicenseInfoGetResponse request()
	{
		LicenseInfoGetResponse response = null;
		WebRequest webRequest = new WebRequest("License","getInfo","{}");
		int i;
		// Only plain I/O failures are retried; a timeout ends the attempts
		for(i = 0; i < 3; i++)
		{
			try
			{
				String responseText = gumIf.sendRequestWeb(webRequest.getReuqestText(),180000);
				if(responseText == null)
					{
						response = new LicenseInfoGetResponse("");
					}
					else
					{
						response = new LicenseInfoGetResponse(responseText);
					}
					response.setCommunicationCode(0);
			}
			catch (SocketTimeoutException socketTimeoutEx)
			{
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), socketTimeoutEx.getMessage(),socketTimeoutEx);
				response = new LicenseInfoGetResponse("");
				response.setCommunicationCode(COMMUNICATION_TIMEOUT);
				break;
			}
			catch (IOException ioex)
			{
				// After an I/O failure the code is set to COMMUNICATION_FAIL and the loop waits
				// 3000 ms before trying again. If all three attempts fail, this last response is
				// the one returned.
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), ioex.getMessage(),ioex);
				response = new LicenseInfoGetResponse("");
				response.setCommunicationCode(COMMUNICATION_FAIL);
				try
				{
					Thread.sleep(3000);
				}
				catch(InterruptedException ignored)
				{

				}
				continue;
			}
			// Reached only after a reply arrives, which ends the loop with code 0.
			break;
		}
		return response;
	}
	public static final int COMMUNICATION_SUCCESS = 0;
	public static final int COMMUNICATION_TIMEOUT = 1;
	public static final int COMMUNICATION_FAIL = 2;
	public static final int COMMUNICATION_AUTH_FAIL = 151;
}
