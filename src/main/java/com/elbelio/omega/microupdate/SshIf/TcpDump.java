/*
 * Runs a remote packet capture in the background. startDump opens its own SSH session through
 * SshIf and submits the blocking, output-discarding executeCommand to a static cached pool;
 * stopDump disconnects that session and cancels the task if it is still pending. Errors in
 * startDump are logged, not thrown, so the caller cannot tell from the call whether the capture
 * started.
 */
package com.elbelio.omega.microupdate.SshIf;

import com.elbelio.omega.debug.Debug;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class TcpDump {
    Debug Dbg = new Debug();

    private static final ExecutorService pool = Executors.newCachedThreadPool();
    private static final String COMMAND = "tcpdump -w /var/log/hitachi/NasTcpDump -i eth1.4002 dst port 22";

    private String sHost_name;    /*< ホスト名       */
    private int    iPort_no;      /*< ポート番号     */
    private String sUser_name;    /*< ユーザ名       */
    private String sPassword;     /*< パスワード     */

    /**
     * Null until startDump runs; stopDump checks for null so it can be called even when startDump
     * was not.
     */
    SshIf sshif ;
    private Future<Void> future;
    /**
     * コンストラクタ
     * @param sHost_name ホスト名
     * @param iPort_no   ポート番号
     * @param sUser_name ユーザ名
     * @param sPassword  パスワード
     */
    public TcpDump(String sHost_name, int iPort_no, String sUser_name, String sPassword) {
        // メンバ変数に設定
        this.sHost_name = sHost_name;  // ホスト名
        this.iPort_no   = iPort_no;    // ポート番号
        this.sUser_name = sUser_name;  // ユーザ名
        this.sPassword  = sPassword;   // パスワード
    }

    public void startDump() {
        try {
            sshif = new SshIf(sHost_name, iPort_no, sUser_name, sPassword);
            sshif.connect();

            // The command blocks until its channel closes, so it runs on the pool rather than on
            // the caller's thread.
            future = pool.submit(new Callable<Void>() {
                @Override
                public Void call() throws Exception {
                    sshif.executeCommand(COMMAND);
                    return null;
                }
            });
        } catch(Exception e) {
            Dbg.HI_DBG_ERROR(e.getMessage(), e);
        }
    }

    public void stopDump() {
        if (sshif != null) {
            sshif.disconnect();
        }
        if (future != null && !future.isDone()) {
            // cancel(true) interrupts the worker thread if the task is still running.
            future.cancel(true);
        }
    }
}
