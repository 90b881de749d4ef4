/*
 * Queries the Auth service for the logged-in user's info through a GumIf and extracts a numeric
 * role bitmap from the reply. request() makes up to three attempts. A reply stops the loop with
 * code 0, and a timeout stops it with COMMUNICATION_TIMEOUT. Other I/O failures wait 3000 ms and
 * retry, with a 401 message marked as code 151.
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

public class LoginUserInfoGet {

	Debug Dbg = new Debug();

	public LoginUserInfoGet(GumIf gumIf){
		this.gumIf = gumIf;
	}

	private GumIf gumIf;

	public static class LoginUserInfoGetResponse extends WebResponse {
		private long roleBitmap;
		private int CommicationCode;

		public LoginUserInfoGetResponse(String responseText) {
			super(responseText);

			// The indexOf check on the full text is a quick exit. The regex then runs on
			// getResponseBody(), so the bitmap is set only when that body holds
			// "roleBmp":"digits". Otherwise roleBitmap stays 0, and digits beyond the long range
			// make Long.parseLong throw from the constructor.
			int _point = responseText.indexOf("roleBmp");
			if ( _point == -1) {
				return;
			}

			Pattern pattern = Pattern.compile("\"roleBmp\":\"(\\d+)\"");
			Matcher matcher = pattern.matcher( this.getResponseBody() );
			if ( matcher.find() ) {
				this.roleBitmap = Long.parseLong(matcher.group(1));
			}
		}

		public long getRoleBitmap() {
			return roleBitmap;
		}

		@Override
		public String toString(){
			StringBuilder sb = new StringBuilder();
			sb.append("LoginUserInfoGetResponse [roleBitmap=");
			sb.append(roleBitmap);
			sb.append(", getRoleBitmap()=");
			sb.append(getRoleBitmap());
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


	public LoginUserInfoGetResponse request()
	{
		LoginUserInfoGetResponse response = null;
		WebRequest loginUserInfoGetRequest = new WebRequest("Auth","getLoginUserInfo","{}");
		int i;
		for(i = 0; i < 3; i++)
		{
			try
			{
				String responseText = gumIf.sendRequestWeb(loginUserInfoGetRequest.getReuqestText(),180000);
				if(responseText == null)
					{
						response = new LoginUserInfoGetResponse("");
					}
					else
					{
						response = new LoginUserInfoGetResponse(responseText);
					}
					response.setCommunicationCode(0);
			}
			catch (SocketTimeoutException socketTimeoutEx)
			{
				// As in the other request classes, this catch must precede the IOException one for
				// timeouts to keep their own code.
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), socketTimeoutEx.getMessage(),socketTimeoutEx);
				response = new LoginUserInfoGetResponse("");
				response.setCommunicationCode(COMMUNICATION_TIMEOUT);
				break;
			}
			catch (IOException ioex)
			{
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), ioex.getMessage(),ioex);
				response = new LoginUserInfoGetResponse("");
				// An HTTP 401 is reported as an authentication failure
				if("401".equals(ioex.getMessage()))
				{
					// 151 matches COMMUNICATION_AUTH_FAIL in the sibling request classes. The
					// attempt is still retried, so only the last attempt's code reaches the
					// caller.
					response.setCommunicationCode(151);
				}
				else
				{
					response.setCommunicationCode(COMMUNICATION_FAIL);
				}
				try
				{
					Thread.sleep(3000);
				}
				catch(InterruptedException ignored)
				{

				}
				continue;
			}
			break;
		}
		return response;
	}
	public static final int COMMUNICATION_SUCCESS = 0;
	public static final int COMMUNICATION_TIMEOUT = 1;
	public static final int COMMUNICATION_FAIL = 2;
}
