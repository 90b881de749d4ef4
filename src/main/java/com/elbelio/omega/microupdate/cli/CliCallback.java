package com.elbelio.omega.microupdate.cli;

import com.elbelio.omega.microupdate.core.ReturnCode;
import com.elbelio.omega.microupdate.util.ByteBuffer;

//アップデート状況
public interface CliCallback {

    // アップロード完了を通知
    void notifyUploadCompleted();
    
    // ファンクションビットエラーを通知
    void notifyFunctionBitError(ByteBuffer hnasBuffer);

    // マルチエラーを通知
    void notifyMultiError(ReturnCode[] returnCodes, ByteBuffer hnasBuffer);
}
