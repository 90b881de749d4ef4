/*
 * Maps an error code string to display data and localized message text using property files read
 * from the classpath. One instance is built eagerly when the class loads. Its constructor fills
 * two code-translation tables, a definitions table and a message table chosen by language.
 * getErrorDef turns a code into a key through the table picked by errorPart, then splits that
 * key's definition into an ErrorDef; getMessage resolves the ids it holds into text. An
 * IOException while reading a file is logged, not rethrown.
 */
package com.elbelio.omega.microupdate.error;

import com.elbelio.omega.debug.Debug;
import com.elbelio.omega.microupdate.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ErrorManager {
    
    Debug      Dbg = new Debug();
    boolean    ja = Util.isJapanease();
    boolean    jp = true;

    final String class_path = "com/elbelio/omega/microupdate/error/";
    final String errorDefsPath          = class_path + "ErrorDefs.properties";
    final String errorMsgPath_Jpn       = class_path + "ErrorMessages_ja.properties";
    final String errorMsgPath_Eng       = class_path + "ErrorMessages.properties";
    final String errorMsgPath_Jpn_JP    = class_path + "ErrorMessages_ja_JP.properties";
    final String errorMsgPath_Eng_JP    = class_path + "ErrorMessages_JP.properties";
    final String errorCodePrePath       = class_path + "CodeChange_Precheck.properties";
    final String errorCodeMicPath       = class_path + "CodeChange_Micro.properties";

    /**
     * Created during class initialization; afterwards the tables are only read.
     */
    private static final ErrorManager thisInstance = new ErrorManager();
    public static ErrorManager getInstance() {
        return thisInstance;
    }

    private final Properties errorDefs        = new Properties();
    private final Properties errorMessages    = new Properties();
    private final Properties errorCodePre     = new Properties();
    private final Properties errorCodeMic     = new Properties();

    /**
     * Load order does not matter: each init method fills its own table, and initErrorMessages
     * depends only on ja and jp, which field initializers set before this body runs.
     */
    protected ErrorManager() {
        initErrorCodePre();
        initErrorCodeMic();
        initErrorDefs();
        initErrorMessages();
    }

    private void initErrorCodePre() {
        try (InputStream in = ErrorManager.class.getClassLoader().getResourceAsStream(errorCodePrePath)) {
            errorCodePre.load(in);
        } catch (IOException e) {
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "[CodeChange_Precheck.properties] InputStream IOException", e);
        }
    }
    
    private void initErrorCodeMic() {
        try (InputStream in = ErrorManager.class.getClassLoader().getResourceAsStream(errorCodeMicPath)) {
        	errorCodeMic.load(in);
        } catch (IOException e) {
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "[CodeChange_Micro.properties] InputStream IOException", e);
        }
    }
    
    private void initErrorDefs() {
        try (InputStream in = ErrorManager.class.getClassLoader().getResourceAsStream(errorDefsPath)) {
        	errorDefs.load(in);
        } catch (IOException e) {
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "[ErrorDefs.properties] InputStream IOException", e);
        }
    }
    
    private String getMessageProperties(){
    	// With jp initialized to true, ja alone decides between ErrorMessages_ja_JP and
    	// ErrorMessages_JP.
    	String filePath = errorMsgPath_Jpn;
    	if(ja){
    		if(jp){
    			filePath = errorMsgPath_Jpn_JP;
    		}
    		else{
    			filePath = errorMsgPath_Jpn;
    		}
    	}
    	else{
    		if(jp){
    			filePath = errorMsgPath_Eng_JP;
    		}
    		else{
    			filePath = errorMsgPath_Eng;
    		}
    	}
    	return filePath;
    }
    
    private void initErrorMessages() {
    	String filePath = getMessageProperties();
        try (InputStream in = ErrorManager.class.getClassLoader().getResourceAsStream(filePath)) {
        	errorMessages.load(in);
        } catch (IOException e) {
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "[ErrorMessages.properties] InputStream IOException", e);
        }
    }
    
    public ErrorDef getErrorDef(int errorPart, String errorCodeString) {
        // Returned unchanged, with every field null, when the code is null or no definition is
        // found.
        ErrorDef errorDef = new ErrorDef(null, null, null, null);
        
        if (errorCodeString != null) {
            String errorGumString = "";             
            
            // These two codes bypass both translation tables and map straight to fixed keys.
            if("ERR_MULTI".equals(errorCodeString)) {
            	errorGumString = "ERR_30762_206010";
            }
            else if("ERR_UNKNOWN".equals(errorCodeString)) {
            	errorGumString = "ERR_30762_208001";
            }
            else {
	            // check with precheck error code
	            if(errorPart == 2097222){
	                // A code absent from the table makes errorGumString null, which skips the
	                // definition lookup below.
	                errorGumString = errorCodePre.getProperty(errorCodeString);
	                Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "errorCodePre getProperty : errorPart=" + errorPart + ", errorGumString=" + errorGumString);
	            }
	            // check with micro error code
	            else if(errorPart == 2097253){
	            	errorGumString = errorCodeMic.getProperty(errorCodeString);
	            	if(errorGumString == null) {
	            		// fall back on the location part of the error code
	            		String locCode = errorCodeString.substring(4, 12);
	            		if(locCode.equalsIgnoreCase("0000000e")) {
	            			errorGumString = "ERR_30762_208379";
	            		}
	            		else if(locCode.equalsIgnoreCase("00000012")) {
	            			errorGumString = "ERR_30762_202382";
	            		}
	            		else if(locCode.equalsIgnoreCase("00000013")) {
		            			errorGumString = "ERR_30762_202383";
	            		}
	            	}
	                Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "errorCodeMic getProperty : errorPart=" + errorPart + ", errorGumString=" + errorGumString);
	            }
	            else{
	                // Any other errorPart keeps the empty key, which is still looked up in
	                // errorDefs.
	                Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "errorPart error.");
	            }
            }
            if(errorGumString != null){
                String errorDefString = errorDefs.getProperty(errorGumString);
                if(errorDefString != null){
                    // A definition is comma-separated: icon id, then main and sub message ids.
                    // "a,b,c" gives ErrorDef("a", "b", "c", key); fewer than three fields throws
                    // ArrayIndexOutOfBoundsException.
                    String[] elements = errorDefString.split(",");
                    errorDef = new ErrorDef(elements[0], elements[1], elements[2], errorGumString);
                }
            }
        }
        
        return errorDef;
    }

    public String getMessage(String messageId) {
        // Both a null id and an id missing from the table give null.
        if (messageId == null) {
            return null;
        }
        
        String message = errorMessages.getProperty(messageId);
        if (message == null) {
            return null;
        }
        // The regex matches a backslash followed by n left in the loaded text and replaces each
        // with <br>.
        return message.replaceAll("\\\\n", "<br>");
    }
}
