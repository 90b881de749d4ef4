/*
 * Sends requests to two HTTPS endpoints given at construction. Binary Request payloads go to the
 * micro-update URL and come back as Response objects, while plain-text bodies go to the web URL
 * and come back as strings. Each call creates a fresh worker Runnable, starts it on its own
 * thread, and blocks on that worker's mutex until the thread signals completion or the timeout
 * elapses. Both workers POST with the same Session-Id header. sendRequestMicro wraps
 * sendRequestMicroWorker in up to three attempts, picks a communication code from each outcome,
 * and retries unless commandRetryCheck rules it out.
 */
package com.elbelio.omega.microupdate.core;

import com.elbelio.omega.debug.Debug;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * GUMをインターフェース提供するクラス。
 */
public class GumIf {
	Debug Dbg = new Debug();
	private static final String REQUEST_METHOD = "POST";
	private static final String KEY_SESSION_ID = "Session-Id";
	private static final String KEY_CONTENT_TYPE = "Content-type";
	/**
	 * 1024*256 = 262144 bytes. It is used both as the chunk size for reading the reply stream and
	 * as the length of the zero-filled Response built after a failed attempt.
	 */
	private static final int READ_BUFF_SIZE = 1024*256;
	private String webCgiUrl;
	private String microUpdateCgiUrl;
	/**
	 * Sent unchanged as the Session-Id header on every POST from both workers.
	 */
	private String sessionId;
	
    /**
     * Holds one request and its outcome. run fills response on success, or exception on most I/O
     * failures, and getResponse reads them after the thread has set finished under mutex. Each
     * instance serves a single call: sendRequestMicroWorker creates it, starts it and queries it
     * once.
     */
    private class RequestMicroWorker implements Runnable {
    	private static final String THREAD_NAME = "RequestMicroWorker";
    	private Object mutex = new Object();
    	private Request request;
    	private Response response;
    	private IOException exception;
    	/**
    	 * Set only inside mutex, by run's finally block. If the thread ends before the caller
    	 * starts waiting, this flag keeps getResponse from sitting out the full timeout for a
    	 * notify that has already happened.
    	 */
    	private boolean finished;
    	
    	public RequestMicroWorker(Request request) {
    		this.request = request;
    		response = null;
    		exception = null;
    	}
    	
    	/**
    	 * Returns as soon as the thread starts. The result must be collected with getResponse,
    	 * which is where the caller actually blocks.
    	 */
    	public void executeRequest() throws SocketTimeoutException, IOException {
    		Thread thread = new Thread(this, THREAD_NAME);
    		thread.start();    		
    	}
    	
    	public Response getResponse() throws SocketTimeoutException, IOException, NoRouteToHostException {
    		// スレッド完了待ち
    		if (null == response) {
    			synchronized (mutex) {
    				// The loop stops after the first wait that returns normally, whether by notify
    				// or by timeout, so one wait bounds the delay. An interrupt restarts the wait
    				// with the full timeout again.
    				boolean loop = true;
    				while (loop && !finished) {
    					try {
							// The same timeoutInMillis also bounds connect and read separately in
							// run, so the steps together can outlast this wait. With 5000 ms, a
							// 3000 ms connect plus a 3000 ms read ends here after 5000 ms with
							// response still null. That is reported as a timeout while the thread
							// keeps running.
							mutex.wait(request.getTimeoutInMillis());
							loop = false;
						} catch (InterruptedException e) {
							/* 何もしない */
						}
    				}
				}
    		}
    		// A null response after the wait means the thread either failed or has not finished. A
    		// recorded exception is rethrown. Otherwise SocketTimeoutException is thrown, which
    		// also covers run's timeout, KeyManagementException and NoSuchAlgorithmException
    		// branches, because those leave exception null.
    		if (null == response) {
    			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
    			
    			if(null != exception) {
    				throw exception;
    			}
                // タイムアウト
                throw new SocketTimeoutException();
    		}
    		if (null != exception) {
    			Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
    			
    			// 異常終了
    			throw exception; 
    		}
    		        
            return response;
    	}
    	  	
		@Override
		public void run() {
			HttpsURLConnection con = null;
			
			try {
				
	            // 証明書を検証しない HostnameVerifier。証明書については何も検証せず、すべてのホスト名を許可します。
				HostnameVerifier hv = new HostnameVerifier() {
		        			@Override
		        			public boolean verify(String hostname, SSLSession session) {
		        				return true;
		        			}
		        		};

	            // ---------------------------------------------------------
	            // HTTPS通信
	            // ---------------------------------------------------------
				// HTTPS通信で接続します。
				URL url = new URL(microUpdateCgiUrl);
	            con = (HttpsURLConnection) url.openConnection();
	            con.setHostnameVerifier(hv);
	            con.setConnectTimeout(request.getTimeoutInMillis());
	            con.setReadTimeout(request.getTimeoutInMillis());

	            // KeyManagerは使用しない
	            KeyManager[] km = null;

	            // すべての証明書を信用する TrustManager
	            TrustManager[] tm = new TrustManager[] { new X509TrustManager() {
	            	@Override
	            	public void checkClientTrusted(X509Certificate[] chain, String authType)
	            			throws CertificateException {
	            	}

	            	@Override
	            	public void checkServerTrusted(X509Certificate[] chain, String authType)
	            			throws CertificateException {
	            	}

	            	@Override
	            	public X509Certificate[] getAcceptedIssuers() {
	            		return null;
	            	}
	            } };
	            
	            // HTTPS通信準備
	            SSLContext ssl = SSLContext.getInstance("SSL");
	            
	            // SSL初期化
	            ssl.init(km, tm, new SecureRandom());
	            con.setSSLSocketFactory(ssl.getSocketFactory());
	            con.setDoInput(true);
	            con.setDoOutput(true);  
	            
	            con.setRequestMethod(REQUEST_METHOD);
	            

	            con.addRequestProperty(KEY_SESSION_ID, sessionId);
	            con.addRequestProperty(KEY_CONTENT_TYPE, "application/octet-stream");
	            // The body written after connect is the whole header-plus-data array from
	            // Request.getBytes.
	            con.connect();
	            
	            BufferedOutputStream out = new BufferedOutputStream(con.getOutputStream());
	            try {
		            out.write(request.getBytes());
				} catch (IOException e) {
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "RequestNG");
					throw e ;
				} finally {
					try {
						// Closing flushes the buffered bytes, so the full body is sent before
						// getInputStream asks for the reply. Errors from close are ignored.
						out.close();
					} catch (IOException e) {
					}
				}
	            
	            // サーバからの応答処理
	            BufferedInputStream in = new BufferedInputStream(con.getInputStream());
	            ByteArrayOutputStream buff = new ByteArrayOutputStream();
	            byte[] bytes = new byte[READ_BUFF_SIZE];
	            try {
	            	int readSize = 0;
					// Reads at most 262144 bytes per call until read returns -1 at end of stream.
					// For example, a 700 KB body needs at least three reads into buff.
					while ((readSize = in.read(bytes)) > 0) {
						buff.write(bytes, 0, readSize);
					}
					buff.flush();
		            // Assigned only after the whole body has been read. A read failure therefore
		            // leaves response null, and getResponse sees exception instead.
		            response = new Response(buff.toByteArray());

				} catch (IOException e) {
					Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "ResponseNG");
					throw e ;
				} finally {
					try {
						in.close();
					} catch (IOException e) {
					}
				}

			} catch (SocketTimeoutException e) {
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), e.getMessage(), e);
				response = null;
			} catch (NoRouteToHostException e) {
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), e.getMessage(), e);
				response = null;
				exception = e;
			} catch (IOException e) {
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), e.getMessage(), e);
				response = null;
				exception = e;
			} catch (KeyManagementException e) {
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), e.getMessage(), e);
				response = null;
			} catch (NoSuchAlgorithmException e) {
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), e.getMessage(), e);
				response = null;
			} finally {
				// 割り込み解除
				synchronized (mutex) {
					finished = true;
					mutex.notify();
				}
			}
		}
    }
    
    /**
     * Text counterpart of RequestMicroWorker: it posts requestText to webCgiUrl and stores the
     * reply as one string. Unlike the micro worker, it treats any status other than 200 as an
     * IOException carrying the status code as its message.
     */
    private class RequestWebWorker implements Runnable {
    	private static final String THREAD_NAME = "RequestWebWorker";
    	private Object mutex = new Object();
    	private String requestText;
    	private String responseText;
    	private int timeoutInMillis;
    	private IOException execption;
    	private boolean finished;
    	
    	public RequestWebWorker(String requestText, int timeoutInMillis) {
    		this.requestText = requestText;
    		responseText = null;
    		this.timeoutInMillis = timeoutInMillis;
    		execption = null;
    	}
    	
    	public void executeRequest() {
    		Thread thread = new Thread(this, THREAD_NAME);
    		thread.start();    		
    	}
    	
    	public String getResponseText() throws SocketTimeoutException, IOException {
    		// スレッド完了待ち
			synchronized (mutex) {
				boolean loop = true;
				while (loop && !finished) {
					try {
						mutex.wait(timeoutInMillis);
						loop = false;
					} catch (InterruptedException e) {
						/* 何もしない */
					}
				}
			}
    		if (null != execption) {
    			// 異常終了
    			throw execption; 
    		}
    		if (null == responseText) {
                // タイムアウト
                throw new SocketTimeoutException();
    		}
            return responseText;
    	}
    	  	
		@Override
		public void run() {
			HttpsURLConnection con = null;

			try {
				
	            // 証明書を検証しない HostnameVerifier。証明書については何も検証せず、すべてのホスト名を許可します。
				HostnameVerifier hv = new HostnameVerifier() {
		        			@Override
		        			public boolean verify(String hostname, SSLSession session) {
		        				return true;
		        			}
		        		};

	            // ---------------------------------------------------------
	            // HTTPS通信
	            // ---------------------------------------------------------
				// HTTPS通信で接続します。
				URL url = new URL(webCgiUrl);
	            con = (HttpsURLConnection) url.openConnection();
	            con.setHostnameVerifier(hv);
	            con.setConnectTimeout(timeoutInMillis);
	            con.setReadTimeout(timeoutInMillis);

	            // KeyManagerは使用しない
	            KeyManager[] km = null;

	            // すべての証明書を信用する TrustManager
	            TrustManager[] tm = new TrustManager[] { new X509TrustManager() {
	            	@Override
	            	public void checkClientTrusted(X509Certificate[] chain, String authType)
	            			throws CertificateException {
	            	}

	            	@Override
	            	public void checkServerTrusted(X509Certificate[] chain, String authType)
	            			throws CertificateException {
	            	}

	            	@Override
	            	public X509Certificate[] getAcceptedIssuers() {
	            		return null;
	            	}
	            } };
	            
	            // HTTPS通信準備
	            SSLContext ssl = SSLContext.getInstance("SSL");
	            
	            // SSL初期化
	            ssl.init(km, tm,new SecureRandom());
	            con.setSSLSocketFactory(ssl.getSocketFactory());
	            con.setDoInput(true);
	            con.setDoOutput(true);  
	            
	            con.setRequestMethod(REQUEST_METHOD);
	            

	            con.addRequestProperty(KEY_SESSION_ID, sessionId);
	            con.addRequestProperty(KEY_CONTENT_TYPE, "text/plain");
	            con.connect();
	            // No charset is given, so both this writer and the reader below use the platform
	            // default charset.
	            OutputStreamWriter writer = new OutputStreamWriter(con.getOutputStream());
	            try {
		            writer.write(requestText);
				} catch (IOException e) {
					throw e ;
				} finally {
					try {
						writer.close();
					} catch (IOException e) {
					}
				}
	            
	            // サーバからの応答処理
	            if (con.getResponseCode() != 200 ) {
	            	throw new IOException(Integer.toString(con.getResponseCode()));
	            }
	            StringBuilder buff = new StringBuilder();
	            BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream()));
	            try {
					String line;
					// readLine strips line terminators and none are added back, so a reply of two
					// lines "a" and "b" becomes "ab".
					while ((line = br.readLine()) != null) {
						buff.append(line);			
					}
					// レスポンスデータ整形
		            responseText = buff.toString();

				} catch (IOException e) {
					throw e ;
				} finally {
					try {
						br.close();
					} catch (IOException e) {
					}
				}

			} catch (SocketTimeoutException e) {
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), e.getMessage(), e);
				responseText = null;
			} catch (IOException e) {
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), e.getMessage(), e);
				execption = e;
			} catch (KeyManagementException e) {
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), e.getMessage(), e);
				responseText = null;
			} catch (NoSuchAlgorithmException e) {
				Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), e.getMessage(), e);
				responseText = null;
			} finally {
				// 割り込み解除
				synchronized (mutex) {
					finished = true;
					mutex.notify();
				}
			}
		}
    }
	
	/**
	 * コンストラクタ
	 * @param microUpdateCgiUrl マイクロアップデートを実行するCGIのURL
	 * @param webCgiUrl マイクロのWEBとしてアクセスするCGIのURL
	 * @param sessionId セッションID
	 */
	public GumIf(String microUpdateCgiUrl, String webCgiUrl, String sessionId) {
		this.microUpdateCgiUrl = microUpdateCgiUrl;
		this.webCgiUrl = webCgiUrl;
		this.sessionId = sessionId;
	}
	
	/**
	 * 該当コマンドのリトライ実行判断を返す。
	 * @param funcCode コマンドコード
	 * @return true:リトライ実行。false:リトライ無し
	 */
	private boolean commandRetryCheck(int funcCode) {
		
		// The nine function codes listed below opt out of retry. Every other code, including any
		// not listed, returns true. Only the timeout, no-route and I/O-failure branches of
		// sendRequestMicro consult this; a short response is retried regardless.
		boolean ret = true;
		
		// 該当コマンドがリトライ無しの場合
		switch (funcCode) {
		case 0x00000004:
			ret = false;
			break;
		case 0x00000005:
			ret = false;
			break;
		case 0x00000007:
			ret = false;
			break;
		case 0x00000008:
			ret = false;
			break;
		case 0x08000005:
			ret = false;
			break;
		case 0x80000007:
			ret = false;
			break;
		case 0x80000008:
			ret = false;
			break;
		case 0x8000000A:
			ret = false;
			break;
		case 0x8000000C:
			ret = false;
			break;
		default:
			ret = true;
		}
		//リトライ実行
		return ret;
	}
	
	/**
	 * リクエストを送信しレスポンスを取得する。
	 * @param request リクエスト
	 * @return レスポンス
	 */
	public Response sendRequestMicro(Request request) {
		// At most three attempts. Each pass either breaks on success, breaks on a non-retryable
		// code, or moves on to the next attempt.
		final int RETRY_COUNT = 3;
		final int INTERVAL_MILLIS = 1000;
		Response response = null;
		
		for (int i = 0; i < RETRY_COUNT; i++) {
            try {
                response = sendRequestMicroWorker(request);
                // A reply shorter than HnasResponse.HEADER_LEN (16 bytes) cannot hold the header
                // and is treated as an authentication failure. It is retried after a 1000 ms pause
                // whatever the function code.
                if (response.getResponseSize() < HnasResponse.HEADER_LEN) {
                	Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "Authentication failed.");
                	response.setCommunicationCode(HnasResponse.COMMUNICATION_AUTH_FAIL);
                	try {
						Thread.sleep(INTERVAL_MILLIS);
					} catch (InterruptedException e) {
					}
                	continue; 
                } else {
                	response.setCommunicationCode(HnasResponse.COMMUNICATION_SUCCESS);
                }
            	
                break;
            } catch (SocketTimeoutException e) {
            	Dbg.HI_DBG_ERROR("Communication timeout", e);
            	// A failed attempt still yields a Response whose body is a new 262144-byte array
            	// of zeros. As a result, response is non-null after the loop and carries the
            	// communication code.
            	byte[] bytes = new byte[READ_BUFF_SIZE];
            	response = new Response(bytes);
            	response.setCommunicationCode(HnasResponse.COMMUNICATION_TIMEOUT);
            	// Timeouts retry immediately, without the 1000 ms pause used in the I/O-failure
            	// branch.
            	if (!commandRetryCheck(request.getFuncCode())) {
            		break;
            	}
            } catch (NoRouteToHostException e) {
            	// Caught before IOException because NoRouteToHostException is its subclass. The
            	// retry rule matches the timeout branch, again without a pause.
            	Dbg.HI_DBG_ERROR("Communication NoRouteToHost", e);
            	byte[] bytes = new byte[READ_BUFF_SIZE];
            	response = new Response(bytes);
            	response.setCommunicationCode(32);
            	if (!commandRetryCheck(request.getFuncCode())) {
            		break;
            	}
            } catch (IOException e) {
            	Dbg.HI_DBG_ERROR("Communication failure", e);
            	byte[] bytes = new byte[READ_BUFF_SIZE];
            	response = new Response(bytes);
            	response.setCommunicationCode(HnasResponse.COMMUNICATION_FAIL);
            	if (!commandRetryCheck(request.getFuncCode())) {
            		break;
            	}
            	try {
					Thread.sleep(INTERVAL_MILLIS);
				} catch (InterruptedException e1) {
				}
			}
            
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
		}

		// ログ出力
		if (HnasResponse.COMMUNICATION_SUCCESS != response.getCommunicationCode()) {
			Dbg.HI_DBG_PARENT_CALLER_ERROR(String.format("Request communication error: funcCode=0x%x commCode=0x%x", request.getFuncCode(), response.getCommunicationCode()));
		}
		// Checked independently of the communication code, so one call can log both messages.
		if (!response.getReturnCode().isSuccessed()) {
			Dbg.HI_DBG_PARENT_CALLER_ERROR(String.format("Request error: funcCode=0x%x returnCode=%s", request.getFuncCode(), response.getReturnCode().toString()));
		}

        return response;
	}
	
	/**
	 * リクエストを送信しレスポンスを取得する。
	 * @param request リクエスト
	 * @return レスポンス
	 */
	public Response sendRequestMicroWorker(Request request) throws SocketTimeoutException, IOException {
		// Each call uses a fresh worker and thread. The caller blocks in getResponse until the
		// thread completes or the request's timeout passes.
		RequestMicroWorker worker = new RequestMicroWorker(request);
		worker.executeRequest();
		return worker.getResponse();
	}
	
    /**
     * リクエストを送信しレスポンスを取得する。
     * @param requestText リクエストテキスト
     * @param readTimeout リード時タイムアウト
     * @return レスポンステキスト
     */
    public String sendRequestWeb(String requestText, int readTimeout) throws SocketTimeoutException, IOException {
    	// readTimeout serves as the connect timeout, the read timeout and the wait in
    	// getResponseText.
    	RequestWebWorker worker = new RequestWebWorker(requestText, readTimeout);
    	worker.executeRequest();
    	return worker.getResponseText();
    }

	/**
	 * WEBとしてアクセスするCGI URLを取得する。
	 * @return WEBとしてアクセスするCGI URL
	 */
	public String getWebCgiUrl() {
		return webCgiUrl;
	}
	
	/**
	 * マイクロアップデートのCGI URLを取得する。
	 * @return マイクロアップデートのCGI URL
	 */
	public String getMicroUpdateCgiUrl() {
		return microUpdateCgiUrl;
	}
	
}
