/*
 * Sends a DKC release request through a GumIf and returns a DkcReleaseResponse holding the reply
 * and a communication code. request() builds the request and sends it once. It maps a null reply
 * to empty text with code 0, a socket timeout to COMMUNICATION_TIMEOUT and any other I/O failure
 * to COMMUNICATION_FAIL, so a response object is returned in each case.
 */
package com.elbelio.omega.microupdate.logic;

import com.elbelio.omega.debug.Debug;
import com.elbelio.omega.microupdate.core.GumIf;
import com.elbelio.omega.microupdate.core.WebRequest;
import com.elbelio.omega.microupdate.core.WebResponse;

import java.io.IOException;
import java.net.SocketTimeoutException;

public class DkcRelease {
	Debug Dbg = new Debug();

	public DkcRelease(GumIf gumIf){
		this.gumIf = gumIf;
	}

	private GumIf gumIf;

	/**
	 * Adds no parsing beyond WebResponse and only stores the communication code that request()
	 * sets after construction.
	 */
	public static class DkcReleaseResponse extends WebResponse {
		private int CommicationCode;

		public DkcReleaseResponse(String responseText) {
			super(responseText);
		}

		@Override
		public String toString(){
			StringBuilder sb = new StringBuilder();
			sb.append("DkcreleaseResponse [");
			sb.append("getService()=");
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

	public DkcReleaseResponse request()
	{
		DkcReleaseResponse response = null;
		WebRequest webRequest = new WebRequest("DKC","release","{}");
		try
		{
			String responseText = gumIf.sendRequestWeb(webRequest.getReuqestText(),180000);
			if(responseText == null)
				{
					response = new DkcReleaseResponse("");
				}
				else
				{
					response = new DkcReleaseResponse(responseText);
				}
				response.setCommunicationCode(0);
		}
		catch (SocketTimeoutException socketTimeoutEx)
		{
			// Listed before the IOException catch because a timeout is itself an IOException, and
			// swapping them would hide the timeout code.
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), socketTimeoutEx.getMessage(),socketTimeoutEx);
			response = new DkcReleaseResponse("");
			response.setCommunicationCode(COMMUNICATION_TIMEOUT);
		}
		catch (IOException ioex)
		{
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), ioex.getMessage(),ioex);
			response = new DkcReleaseResponse("");
			response.setCommunicationCode(COMMUNICATION_FAIL);

		}
		return response;
	}
	public static final int COMMUNICATION_SUCCESS = 0;
	public static final int COMMUNICATION_TIMEOUT = 1;
	public static final int COMMUNICATION_FAIL = 2;
	public static final int COMMUNICATION_AUTH_FAIL = 151;
}
