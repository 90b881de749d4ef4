/*
 * Wraps one JSch SSH session to a single host: connect opens the session with up to three
 * attempts, the two executeCommand methods run remote commands over exec channels, transferFile
 * pushes a MicroEntry's bytes with the scp sink protocol, and disconnect closes the session.
 * connect must run first, because every other method opens channels on the session it stores.
 * During a file transfer each chunk write is handed to a static thread pool, so the calling thread
 * can give up on a chunk that takes too long, and an inner helper batches the progress callbacks.
 * A static CLI-mode flag, shared by all instances, decides whether remote stderr is copied to
 * System.err.
 */
package com.elbelio.omega.microupdate.SshIf;

import com.elbelio.omega.debug.Debug;
import com.elbelio.omega.microupdate.microfile.MicroEntry;
import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.Channels;
import java.nio.channels.WritableByteChannel;
import java.util.Hashtable;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class SshIf {
    /**
     * Static, so setCliMode changes it for every instance; when true, each exec channel gets a
     * null error stream instead of System.err.
     */
    static private boolean s_isCliMode = false;
    Debug Dbg = new Debug();

    /**
     * Shared by all SshIf instances; a cached pool creates threads on demand and reuses idle ones
     * for later chunk writes.
     */
    private static ExecutorService pool = Executors.newCachedThreadPool();

    private String sHost_name;    /*< ホスト名       */
    private int    iPort_no;      /*< ポート番号     */
    private String sUser_name;    /*< ユーザ名       */
    private String sPassword;     /*< パスワード     */
    private Session oSession;
    /**
     * Chunk size in bytes passed to startToTransferChunk; each chunk is then waited on separately.
     */
    private static final long SSH_TRANSFER_CHUNK_SIZE = 1024;
    /**
     * 30 * 1024 * 1024 = 31,457,280 bytes; the callback is notified once at least this many bytes
     * have been sent since the previous notification.
     */
    private static final long SSH_TRANSFER_UPDATE_THRESHOLD_SIZE = 30 * 1024 * 1024;
    /**
     * Seconds the caller waits for one chunk write before the transfer aborts with
     * TimeoutException.
     */
    private static final long SSH_TRANSFER_CHUNK_TOV = 30;

    public static void setCliMode(boolean isCliMode) {
        s_isCliMode = isCliMode;
    }

    /**
     * コンストラクタ
     * @param host     ホスト名
     * @param port     ポート番号
     * @param username ユーザ名
     * @param password パスワード
     */
    public SshIf(String host, int port, String username, String password) {
        // メンバ変数に設定
        this.sHost_name = host;  // ホスト名
        this.iPort_no   = port;
        this.sUser_name = username;
        this.sPassword  = password;

    }

    //----------------------------------------------------------------------------
    // SSH接続
    // Input: なし
    // Output: なし
    // Return: true
    //-----------------------------------------------------------------------------
    public boolean connect() throws Exception {
        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
        String hostkey = "StrictHostKeyChecking";
        String Keyno   = "no";
        JSch jsch = new JSch();
        Hashtable<String, String> config = new Hashtable<String, String>();
        // StrictHostKeyChecking=no makes JSch accept a host key it has no record of.
        // JSch.setConfig is static, so this setting applies to every JSch session in the process.
        config.put(hostkey, Keyno);
        JSch.setConfig(config);
        oSession = jsch.getSession(this.sUser_name, this.sHost_name, this.iPort_no);
        oSession.setPassword(this.sPassword);
        // Three attempts at most. Attempts 0 and 1 sleep one second after a JSchException and try
        // again, and attempt 2 logs and rethrows. For example, two failures followed by a success
        // return true after about two seconds of waiting.
        for(int i = 0; i < 3; i++) {
            try {
                // connection timeout30秒
                oSession.setTimeout(30000);
                oSession.connect();
                break;
            }
            catch(JSchException ex) {
                if (i >= 2) {
                    Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(), ex.getMessage());
                    throw ex;
                }
                try {
                    // An interrupt during the pause is swallowed, so the next attempt still runs.
                    Thread.sleep(1000);
                }
                catch(Exception e) {
                    // ignore exception
                }
                continue;  // retry
            }
        }
        return true;
    }

    //----------------------------------------------------------------------------
    // コマンド実行
    // Input: command: 実行対象コマンド, timeout: タイムアウト
    // Output: なし
    // Return: 実行結果
    //-----------------------------------------------------------------------------
    public String executeCommand(String command, int timeout) throws Exception {
        // Runs the command on a new exec channel, collects all of stdout into a string, logs the
        // exit status and returns the output. timeout is the channel connect timeout in
        // milliseconds.
        Dbg.HI_DBG_TRACE("Execute command=" + command);
        // Kept only if the loop ends without ever getting an output string.
        String strReturn = "cmdstop";
        for(int retry = 0; retry < 3; retry++) {
            StringBuffer retunbuffer = new StringBuffer();
            // Each attempt opens its own channel on oSession, so connect() must already have
            // succeeded.
            ChannelExec channel = (ChannelExec) oSession.openChannel("exec");

            // コマンドを設定
            channel.setCommand(command);
            // The remote command gets no stdin.
            channel.setInputStream(null);
            if ( s_isCliMode ) {
                channel.setErrStream(null);
            } else {
                channel.setErrStream(System.err);
            }
            InputStream in = channel.getInputStream();

            // SSHのコマンドを実行する
            channel.connect(timeout);

            byte[] tmp = new byte[1024];
            int cmdstatus = 0;
            // Polls until the channel closes. Each pass drains whatever bytes are available, and
            // once the channel is closed it keeps draining until nothing is left before reading
            // the exit status, so output that arrives just before the close is kept. There is no
            // sleep between passes.
            while(true) {
                while(in.available() > 0) {
                    int i = in.read(tmp, 0, 1024);
                    if(i < 0) {
                        // input stream end
                        break;
                    }
                    // Bytes are decoded with the platform default charset, 1024 bytes at most per
                    // read.
                    retunbuffer.append(new String(tmp, 0, i));
                }
                if(channel.isClosed()) {
                    if(in.available() > 0) continue;
                    // The exit status is only logged. A nonzero status still returns the collected
                    // output as the result.
                    cmdstatus = channel.getExitStatus();
                    break;
                }
            }

            channel.disconnect();

            String output = retunbuffer.toString();
            // Logged at error level on every run, successful ones included.
            Dbg.HI_DBG_ERROR(String.format("command exec: retry=%d, cmdstatus=%d output:%n%s",
                retry, cmdstatus, output));
            if (output != null) {
                strReturn = output;
                break;
            }
            // retry
        }
        return strReturn;
    }

    /**
     * Variant that discards stdout and returns nothing. It uses a fixed 180,000 ms (three-minute)
     * connect timeout, and the loop body ends with break, so the command runs once. TcpDump runs
     * its capture through this method.
     */
    public void executeCommand(String command) throws Exception {
        Dbg.HI_DBG_TRACE("Execute command=" + command);
        for(int retry = 0; retry < 3; retry++) {
            ChannelExec channel = (ChannelExec) oSession.openChannel("exec");

            // コマンドを設定
            channel.setCommand(command);
            channel.setInputStream(null);
            if ( s_isCliMode ) {
                channel.setErrStream(null);
            } else {
                channel.setErrStream(System.err);
            }
            InputStream in = channel.getInputStream();

            // SSHのコマンドを実行する
            channel.connect(180000);

            byte[] tmp = new byte[1024];
            int cmdstatus = 0;
            while(true) {
                // Output is read only to empty the stream; the bytes are discarded.
                while(in.available() > 0) {
                    int i = in.read(tmp, 0, 1024);
                    if(i < 0) {
                        // input stream end
                        break;
                    }
                }
                if(channel.isClosed()) {
                    if(in.available() > 0) continue;
                    cmdstatus = channel.getExitStatus();
                    break;
                }
            }

            channel.disconnect();
            Dbg.HI_DBG_ERROR(String.format("command exec: retry=%d, cmdstatus=%d",
                retry, cmdstatus));
            break;
        }

    }

    /**
     * Copies nasFw to destFilePath/destFileName through the scp sink protocol: start "scp -t",
     * wait for an ack, send the "C0644 size name" header, stream the body in chunks, send one zero
     * byte and wait for the final ack. Returns false if any ack is not 0; otherwise returns the
     * value of the last progress callback. Throws TimeoutException when a single chunk takes
     * longer than SSH_TRANSFER_CHUNK_TOV seconds.
     */
    public boolean transferFile(MicroEntry nasFw, String destFilePath, String destFileName, SshFileTransferCallback callback, int timeout) throws TimeoutException,Exception {
        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace());
        boolean transferOk = false;

        // SCPを実行する
        String rfile  = destFilePath + "/";
        // The trailing slash makes the scp target a directory, and the header then supplies the
        // file name.
        String command = "scp  -t " + rfile;

        ChannelExec channel=(ChannelExec)oSession.openChannel("exec");
        try {
            channel.setCommand(command);

            OutputStream out = channel.getOutputStream();
            InputStream in = channel.getInputStream();

            // JSch's connect(int) takes milliseconds.
            channel.connect(timeout);
            // The remote scp sends a zero byte once it is ready to receive a header.
            if(checkAck(in) != 0) {
                return false;
            }

            long filesize  = nasFw.getSize();
            // Mode 0644, size in decimal, then the name, ending in a newline. For example, a
            // 2048-byte entry named fw.bin gives "C0644 2048 fw.bin\n".
            command = "C0644 " + filesize + " " + destFileName;
            command += "\n";
            out.write(command.getBytes());
            out.flush();
            if (checkAck(in) != 0) {
                return false;
            }

            // Lets MicroEntry write its chunks to the scp stdin through a channel.
            final WritableByteChannel outChannel = Channels.newChannel(out);

            nasFw.startToTransferChunk(SSH_TRANSFER_CHUNK_SIZE);

            TransferProgressUpdater updater =
                    new TransferProgressUpdater(nasFw.getSize(), SSH_TRANSFER_UPDATE_THRESHOLD_SIZE, callback);

            // チャンク単位で転送し、チャンクごとにタイムアウトを監視する
            while (nasFw.hasRemainingChunks()) {
                // Each chunk is written on a pool thread so this thread can wait with a time
                // limit. The next chunk is submitted only after the previous one returns, so
                // writes stay in order.
                Future<Long> future = pool.submit(new Callable<Long>() {
                    @Override
                    public Long call() throws Exception {
                        return nasFw.transferChunkTo(outChannel);
                    }
                });
                try {
                    long transferredSize = future.get(SSH_TRANSFER_CHUNK_TOV, TimeUnit.SECONDS).longValue();
                    // A false result from the callback is stored but does not stop the loop;
                    // finish() supplies the value that is finally returned.
                    transferOk = updater.update(transferredSize);
                } catch(TimeoutException e) {
                    Dbg.HI_DBG_INFO(e.getMessage(), e);
                    // Interrupts the stuck write before the exception propagates; the finally
                    // block still disconnects the channel.
                    future.cancel(true);
                    throw e;
                }
            }
            // Forces one last notification whatever the threshold.
            transferOk = updater.finish();

            // send '\0'
            byte[] buf=new byte[1];
            buf[0]=0;
            // The single zero byte marks the end of the file data for the remote scp.
            out.write(buf, 0, 1);
            out.flush();

            if(checkAck(in) != 0) {
                return false;
            }
            out.close();

            channel.disconnect();
            return transferOk;
        } finally {
            // Runs on every exit, including early false returns and exceptions, so the channel is
            // always released.
            channel.disconnect();
        }
    }

    /**
     * ファイル転送を行う（tcpdumpは取得しない）
     *
     * @param nasFw
     * @param destFilePath
     * @param destFileName
     * @param callback
     * @param timeout
     */
    public boolean transferFileWithDump(MicroEntry nasFw, String destFilePath, String destFileName, SshFileTransferCallback callback, int timeout) throws TimeoutException,Exception {
        // Delegates to transferFile, returns its result and passes any exception through
        // unchanged.
        boolean result = false;
        TcpDump dumper = null;

        try {
            result = transferFile(nasFw, destFilePath, destFileName, callback, timeout);
        } catch (Throwable e) {
            throw e;
        }

        return result;
    }

    /**
     * Tracks bytes sent and calls the callback at most once per update, when the bytes since the
     * last report reach the threshold. A report carries the figures from before the current chunk
     * is added. For example, with a 30 MiB threshold and 1 KiB chunks, after 30,720 updates
     * transferredSizeSinceUpdate is 31,457,280. The 30,721st update then reports (31,457,280,
     * 31,457,280, totalSize, 30,720), resets the counter and adds its own chunk.
     */
    private class TransferProgressUpdater {
        private SshFileTransferCallback callback;
        private long count = 0;
        private long totalSize = 0;
        private long totalTransferredSize = 0;
        private long transferredSizeSinceUpdate = 0;
        private long updateThresholdSize = 0;

        TransferProgressUpdater(long totalSize, long updateThresholdSize, SshFileTransferCallback callback) {
            this.totalSize = totalSize;
            this.updateThresholdSize = updateThresholdSize;
            this.callback = callback;
        }

        boolean update(long transferSize) {
            return update(transferSize, false);
        }

        boolean finish() {
            // The remainder is totalSize minus the bytes already counted, which is 0 once every
            // chunk has been counted. The forced report shows the figures before that remainder is
            // added.
            return update(totalSize - totalTransferredSize, true);
        }

        private boolean update(long transferSize, boolean enforce) {
            boolean result = true;

            // With a null callback nothing is ever reported and the result stays true.
            if (callback != null && (transferredSizeSinceUpdate >= updateThresholdSize || enforce)) {
                result = callback.onSshFileTransferProgress(transferredSizeSinceUpdate, totalTransferredSize, totalSize, count);
                transferredSizeSinceUpdate = 0;
            } 
            totalTransferredSize += transferSize;
            transferredSizeSinceUpdate += transferSize;
            // When a report is made, count equals the number of updates that came before it.
            count++;
            return result;

        }

    }

    //----------------------------------------------------------------------------
    // SSH切断
    // Input: なし
    // Output: なし
    // Return: true
    //-----------------------------------------------------------------------------
    public boolean disconnect(){
        // oSession is null until connect() has run, so connect() must come first.
        oSession.disconnect();
        return true;
    }

    /**
     * Reads the one-byte scp status: 0 means ready or OK, -1 means the stream ended, and 1 or 2
     * means an error followed by a message line, which is read up to '\n'. The byte itself is
     * returned, and callers treat anything other than 0 as failure.
     */
    private int checkAck(InputStream in) throws IOException {
        int b = in.read();

        try {
            // b may be 0 for success,
            //          1 for error,
            //          2 for fatal error,
            //          -1
            if(b == 0) {
                return b;
            }
            if(b == -1) {
                return b;
            }

            if(b == 1 || b == 2) {
                StringBuffer sb = new StringBuffer();
                int c;
                do {
                    c = in.read();
                    sb.append((char)c);
                }
                while(c != '\n');
            }
            return b;
        }
        finally {
            // Every nonzero status, -1 included, is logged against the caller of the method that
            // called checkAck.
            if(b != 0) {
                Dbg.HI_DBG_PARENT_CALLER_ERROR("Failed to receive ACK: result=" + b);
            }

        }
    }

}
