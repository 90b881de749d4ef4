package com.elbelio.omega.microupdate.SshIf;

public interface SshFileTransferCallback {
    /**
     * ファイル転送の進捗（前回通知以降の転送サイズ、累計転送サイズ、ファイルサイズ、通知回数）を通知する
     * @param TransferredSizeSinceUpdate
     * @param totalTransferredSize
     * @param totalSize
     * @param count
     * @return
     */
    public boolean onSshFileTransferProgress(long TransferredSizeSinceUpdate, long totalTransferredSize, long totalSize, long count);
}
