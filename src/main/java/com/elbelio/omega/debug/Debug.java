package com.elbelio.omega.debug;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * デバッグクラス <br>
 * java.util.loggingを使用
 */

public class Debug
{
    /**
     * Shared by every Debug instance. It stays null until Init runs, and while it is null log()
     * writes to stdout/stderr instead of to files.
     */
    protected static Logger logger = null;

    // ローテーション付きの出力ファイルのパターン
    private static final String TRACE_FILE_PATTERN = "%t/MicroUpdateApp%u.%g.log";

    // 出力ファイルの最大サイズ (単位:Byte)
    private static final int TRACE_FILE_SIZE = 1024 * 1024;

    // 同時出力ファイルの最大数
    private static final int TRACE_FILE_COUNT = 10;

    // 出力方式
    private static final boolean TRACE_FILE_APPEND = true;

    /**
     * Info file: 1048576 bytes (1 MiB) per file, two generations, appended across runs.
     */
    private static final String LOG_FILE_PATTERN = "%t/MicroUpdateAppInfo%u.%g.log";
    private static final int LOG_FILE_SIZE = 1048576;
    private static final int LOG_FILE_COUNT = 2;
    private static final boolean LOG_FILE_APPEND = true;
    /**
     * Frames skipped by getStes so that ste[1] is the caller of a public HI_DBG_* method. The full
     * stack is [0] getStackTrace, [1] getStes, [2] log(int,...), [3] HI_DBG_*, [4] caller; copying
     * from 3 makes the caller ste[1]. Adding or removing a call level breaks this.
     */
    private static final int LOG_STACK_DEPTH = 3;

    /**
     * コンストラクタ
     */
    public Debug()
    {
    }

    /**
     * ロガー初期化 ユーザ名なし
     */
    public void Init()
    {
    	this.Init(null);
    }

    /**
     * ロガー初期化 ユーザ名あり
     * @param userName ユーザ名
     */
    public void Init(String userName)
    {
        InputStream inStream = null;

        try
        {
            // ハンドラを生成して追加
            logger = Logger.getLogger("com.elbelio.omega.debug.Debug");
            // Handlers from an earlier Init are detached and closed before new ones are added.
            for (Handler oldHandler : logger.getHandlers())
            {
                logger.removeHandler(oldHandler);
                oldHandler.close();
            }
            // Records are not passed to the root logger's handlers, so nothing is echoed to the
            // console.
            logger.setUseParentHandlers(false);
            // The logger passes every level; each handler's own level does the filtering.
            logger.setLevel(Level.ALL);

            String traceFilePattern = TRACE_FILE_PATTERN;
            String logFilePattern   = LOG_FILE_PATTERN;
            if ( userName != null ) {
                // userName becomes part of the FileHandler pattern, so any '%' or '/' in it is
                // read as pattern syntax. Example: "user1" gives
                // "%t/MicroUpdateApp%u.%g.user1.log".
                traceFilePattern = "%t/MicroUpdateApp%u.%g." + userName + ".log";
                logFilePattern   = "%t/MicroUpdateAppInfo%u.%g." + userName + ".log";
            }

            // Traceファイル出力ハンドラ
            FileHandler traceFileHandler = new FileHandler(traceFilePattern, TRACE_FILE_SIZE, TRACE_FILE_COUNT, TRACE_FILE_APPEND);
            // Trace file takes every level, at 1 MiB per file with up to 10 rotated generations
            // (about 10 MiB in all), appended across runs.
            traceFileHandler.setLevel(Level.ALL);
            traceFileHandler.setFormatter(new TraceFormatter());
            logger.addHandler(traceFileHandler);

            // Infoファイル出力ハンドラ
            FileHandler logFileHandler = new FileHandler(logFilePattern, LOG_FILE_SIZE, LOG_FILE_COUNT, LOG_FILE_APPEND);
            // Only INFO and SEVERE reach the Info file; FINE output stays in the trace file only.
            logFileHandler.setLevel(Level.INFO);
            logFileHandler.setFormatter(new TraceFormatter());
            logger.addHandler(logFileHandler);

            // logger初期化完了ログ
            HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "Logger configuration succeeded.");
        }
        catch (IOException e)
        {
            HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "Exception occurred.", e);
            // Rethrown unchecked so that a failed setup reaches the caller without a checked
            // exception.
            throw new RuntimeException(e);
        }
        finally
        {
            try
            {
                if (inStream != null)
                {
                    inStream.close();
                }
            }
            catch (IOException e)
            {
                HI_DBG_PRINT(Thread.currentThread().getStackTrace(), "Exception occurred.");
                e.printStackTrace();
            }
        }
    }

    /**
     * 呼出し元の情報を取得します.
     * <p>
     * 指定した深さからコール出来ている関数の情報を取得します.
     * @param depth デバッグ対象の呼出し元から見た深さ
     * @return 対象の呼出し元の情報
     */
    private StackTraceElement[] getStes(int depth)
    {
        StackTraceElement[] org = Thread.currentThread().getStackTrace();
        // Drops the first depth frames, so ste[1] of the result is frame depth+1 of the full
        // stack.
        return Arrays.copyOfRange(org, depth, org.length);
    }

    /**
     * ログ出力用のメッセージを取得します.
     * @param ste 呼び出し元の指定された深さ情報
     * @param msg 表示メッセージ
     * @return String 加工されたメッセージ
     */
    private String getLogMessage(StackTraceElement[] ste, String msg)
    {
        // Index 1 because every ste array passed in starts with the Thread.getStackTrace frame. An
        // array shorter than 2 throws.
        StackTraceElement caller = ste[1];
        Thread current = Thread.currentThread();

        // Example: "1 main MicroUpdate.java:423:main Application Start". A null file name prints
        // as "null".
        StringBuilder sb = new StringBuilder(String.format("%d %s %s:%s:%s",
                                                current.getId(),
                                                current.getName(),
                                                caller.getFileName(),
                                                caller.getLineNumber(),
                                                caller.getMethodName()
                                                ));

        if (msg != null)
        {
            sb.append(" ").append(msg);
        }

        return sb.toString();
    }

    /**
     * トレース情報を出力.
     */
    public void HI_DBG_TRACE()
    {
        log(LOG_STACK_DEPTH, Level.FINE, "", null, null);
    }

    /**
     * トレース情報を出力.
     * <p>
     * 文字列でトレース情報を出力します.
     * @param msg トレースに出力したい文字列
     */
    public void HI_DBG_TRACE(String msg)
    {
        log(LOG_STACK_DEPTH, Level.FINE, msg, null, null);
    }

    /**
     * トレース情報を出力.
     * <p>
     * 文字列でトレース情報を出力します.
     * @param msg トレースに出力したい文字列
     * @param args トレースに出力したいパラメータ (可変長引数)
     */
    public void HI_DBG_TRACE(String msg, Object... args)
    {
        // A single Throwable after msg selects the (String, Throwable) overload, because
        // fixed-arity overloads are chosen before varargs.
        log(LOG_STACK_DEPTH, Level.FINE, msg, args, null);
    }

    /**
     * エラートレース情報を出力.
     * @param msg トレースに出力したい文字列
     * @param thrown 発生したthrowable
     */
    public void HI_DBG_TRACE(String msg, Throwable thrown)
    {
        log(LOG_STACK_DEPTH, Level.FINE, msg, null, thrown);
    }

    /**
     * INFO情報を出力.
     * <p>
     * 文字列でINFO情報をトレースファイルと専用ログファイルに出力します.
     * @param msg INFO情報に出力したい文字列
     */
    public void HI_DBG_INFO(String msg)
    {
        log(LOG_STACK_DEPTH, Level.INFO, msg, null, null);
    }

    /**
     * INFO情報を出力.
     * @param msg INFO情報に出力したい文字列
     * @param args INFO情報に出力したいパラメータ (可変長引数)
     */
    public void HI_DBG_INFO(String msg, Object... args)
    {
        log(LOG_STACK_DEPTH, Level.INFO, msg, args, null);
    }

    /**
     * エラーINFO情報を出力.
     * @param msg INFO情報に出力したい文字列
     * @param thrown 発生したthrowable
     */
    public void HI_DBG_INFO(String msg, Throwable thrown)
    {
        log(LOG_STACK_DEPTH, Level.INFO, msg, null, thrown);
    }

    /**
     * エラースタック出力.
     * <p>
     * エラーの出力です. ロガー未初期化時は標準エラー出力.
     * @param msg スタック情報に出力したい文字列
     */
    public void HI_DBG_ERROR(String msg)
    {
        log(LOG_STACK_DEPTH, Level.SEVERE, msg, null, null);
    }

    /**
     * エラースタック出力.
     * <p>
     * エラーの出力です. ロガー未初期化時は標準エラー出力.
     * @param msg スタック情報に出力したい文字列
     * @param args スタック情報に出力したいパラメータ (可変長引数)
     */
    public void HI_DBG_ERROR(String msg, Object... args)
    {
        log(LOG_STACK_DEPTH, Level.SEVERE, msg, args, null);
    }

    /**
     * エラースタック出力.
     * <p>
     * エラーの出力です. ロガー未初期化時は標準エラー出力.
     * @param msg スタック情報に出力したい文字列
     * @param thrown 発生したthrowable
     */
    public void HI_DBG_ERROR(String msg, Throwable thrown)
    {
        log(LOG_STACK_DEPTH, Level.SEVERE, msg, null, thrown);
    }

    /**
     * 一つ上の呼出し元でINFOトレース.
     * @param msg INFO情報に出力したい文字列
     */
    public void HI_DBG_PARENT_CALLER_INFO(String msg)
    {
        // One frame deeper, so the reported location is the caller of the method that called this.
        log(LOG_STACK_DEPTH + 1, Level.INFO, msg, null, null);
    }

    /**
     * 一つ上の呼出し元でERRORトレース.
     * @param msg ERROR情報に出力したい文字列
     */
    public void HI_DBG_PARENT_CALLER_ERROR(String msg)
    {
        log(LOG_STACK_DEPTH + 1, Level.SEVERE, msg, null, null);
    }

    /**
     * ログメッセージ出力
     * @param depth 呼び出し深さ
     * @param level ロガーレベル
     * @param msg メッセージ文字列
     * @param args パラメータ (可変長引数)
     * @param thrown 発生したthrowable
     */
    private void log(int depth, final Level level, String msg, final Object[] args, final Throwable thrown)
    {
        StackTraceElement[] ste = getStes(depth);
        this.log(ste, level, msg, args, thrown);
    }

    /**
     * ログメッセージ出力
     * @param ste 呼出し元のスタック
     * @param level ロガーレベル
     * @param msg メッセージ文字列
     * @param args パラメータ (可変長引数)
     * @param thrown 発生したthrowable
     */
    private void log(StackTraceElement[] ste, final Level level, String msg, final Object[] args, final Throwable thrown)
    {
        StringBuilder msgBuilder = new StringBuilder(this.getLogMessage(ste, msg));
        if (args != null)
        {
            // msg is not used as a format string; args are appended after it, e.g. "... count [3,
            // abc]".
            msgBuilder.append(" ").append(Arrays.toString(args));
        }
        String logMessage = msgBuilder.toString();

        if (logger != null)
        {
            if (thrown != null)
            {
                logger.log(level, logMessage, thrown);
            }
            else
            {
                logger.log(level, logMessage);
            }
        }
        else
        {
            // With no logger nothing is filtered: FINE and INFO go to stdout, SEVERE goes to
            // stderr.
            PrintStream ps = (level.intValue() < Level.SEVERE.intValue() ? System.out : System.err);

            ps.println(logMessage);

            if (thrown != null)
            {
                thrown.printStackTrace(ps);
            }
        }
    }

    /**
     * デバッグ情報を出力.
     * <p>
     * デバッグの出力です. ロガー未初期化時は標準出力.
     * @param ste 例外発生箇所のスタックトレース
     */
    public void HI_DBG_PRINT(StackTraceElement[] ste)
    {
        this.HI_DBG_PRINT(ste, null);
    }

    /**
     * デバッグ情報を出力.
     * <p>
     * デバッグの出力です. ロガー未初期化時は標準出力.
     * @param ste 例外発生箇所のスタックトレース
     * @param msg スタック情報に出力したい文字列
     */
    public void HI_DBG_PRINT(StackTraceElement[] ste, String msg)
    {
        // Callers pass Thread.currentThread().getStackTrace() from their own frame, so ste[1] is
        // the calling method and no depth is skipped.
        this.log(ste, Level.FINE, msg, null, null);
    }

    /**
     * エラー情報を出力.
     * <p>
     * エラーの出力です. ロガー未初期化時は標準エラー出力.
     * @param ste 例外発生箇所のスタックトレース
     * @param msg スタック情報に出力したい文字列
     * @param thrown 発生したthrowable
     */
    public void HI_DBG_PRINT(StackTraceElement[] ste, String msg, Throwable thrown)
    {
        // Unlike the other HI_DBG_PRINT overloads this logs at SEVERE, so it also reaches the Info
        // file.
        this.log(ste, Level.SEVERE, msg, null, thrown);
    }
}
