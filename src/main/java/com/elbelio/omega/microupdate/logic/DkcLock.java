/*
 * Sends a DKC lock request through a GumIf and wraps the reply in a DkcLockResponse, which also
 * pulls out an incNumber value and carries a communication code. request() builds the request text
 * and sends it once. A null reply or a caught exception becomes a response over empty text, so
 * callers always get an object and should check getCommunicationCode() before trusting the parsed
 * fields.
 */
package com.elbelio.omega.microupdate.logic;

import com.elbelio.omega.debug.Debug;
import com.elbelio.omega.microupdate.core.GumIf;
import com.elbelio.omega.microupdate.core.WebRequest;
import com.elbelio.omega.microupdate.core.WebResponse;

import java.io.IOException;
import java.net.SocketTimeoutException;

public class DkcLock {
	Debug Dbg = new Debug();

	public DkcLock(GumIf gumIf){
		this.gumIf = gumIf;
	}

	private GumIf gumIf;

	public static class DkcLockResponse extends WebResponse {
		private String incNumber = INCNUMBER_UNKNOWN;
		public static final String INCNUMBER_UNKNOWN = "0xffffffff";
		private int CommicationCode;

		/**
		 * Finds the first "incNumber" key, then the first :" after it. It keeps everything from
		 * there up to three characters before the end of the whole text, so a reply ending in
		 * "incNumber":"A1"}} yields A1. If either marker is missing, the value stays
		 * INCNUMBER_UNKNOWN, which is also what empty text gives.
		 */
		public DkcLockResponse(String responseText) {
			super(responseText);
			int point = responseText.indexOf("\"incNumber\"");
			if(point == -1)
			{
				this.incNumber = INCNUMBER_UNKNOWN;
			}
			else
			{
				this.incNumber = responseText.substring(point);
				point = this.incNumber.indexOf(":\"");
				if(point == -1)
				{
					this.incNumber = INCNUMBER_UNKNOWN;
				}
				else
				{
					this.incNumber = this.incNumber.substring(point + 2,this.incNumber.length() - 3);
				}
			}
		}
		public String getIncNumber() {
			return incNumber;
		}
		@Override
		public String toString(){
			StringBuilder sb = new StringBuilder();
			sb.append("DkclocResponse [incNumber()=");
			sb.append(getIncNumber());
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

	public DkcLockResponse request()
	{
		DkcLockResponse response = null;
		WebRequest webRequest = new WebRequest("DKC","lock","{}");
		try
		{
			String responseText = gumIf.sendRequestWeb(webRequest.getReuqestText(),180000);
			// A null reply is parsed as empty text but still counts as success with code 0.
			if(responseText == null)
				{
					response = new DkcLockResponse("");
				}
				else
				{
					response = new DkcLockResponse(responseText);
				}
				response.setCommunicationCode(0);
		}
		catch (SocketTimeoutException socketTimeoutEx)
		{
			// SocketTimeoutException is itself an IOException, so this catch must come before the
			// general one or timeouts would be reported as COMMUNICATION_FAIL.
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), socketTimeoutEx.getMessage(),socketTimeoutEx);
			response = new DkcLockResponse("");
			response.setCommunicationCode(COMMUNICATION_TIMEOUT);
		}
		catch (IOException ioex)
		{
			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), ioex.getMessage(),ioex);
			response = new DkcLockResponse("");
			response.setCommunicationCode(COMMUNICATION_FAIL);

		}
		return response;
	}
	public static final int COMMUNICATION_SUCCESS = 0;
	public static final int COMMUNICATION_TIMEOUT = 1;
	public static final int COMMUNICATION_FAIL = 2;
	public static final int COMMUNICATION_AUTH_FAIL = 151;
}
