/*
 * Formats each java.util.logging record as one line of timestamp, level name and the record's
 * formatted message, with parameters filled in by formatMessage. When the record carries an
 * exception, its stack trace follows that line.
 */
package com.elbelio.omega.debug;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;

/**
 * Debugのログファイル用フォーマッタ <br>
 * 1行 = 日時 レベル メッセージ。メッセージには呼び出し元の情報が既に付いている。
 */
public class TraceFormatter extends Formatter
{
    /**
     * The platform line separator, so each log line ends the way other text files on the host do.
     */
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    @Override
    public String format(LogRecord record)
    {
        StringBuilder sb = new StringBuilder();
        // A new SimpleDateFormat is made on every call because that class is not thread-safe, so
        // no instance is shared between calls. Milliseconds are kept so that records made close
        // together can still be told apart and ordered.
        sb.append(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss.SSS").format(new Date(record.getMillis())));
        sb.append(" ").append(record.getLevel().getName());
        sb.append(" ").append(formatMessage(record));
        sb.append(LINE_SEPARATOR);

        // 例外のスタックトレース
        if (record.getThrown() != null)
        {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            // printStackTrace writes its own line endings, so nothing more is appended after the
            // trace.
            record.getThrown().printStackTrace(pw);
            pw.close();
            sb.append(sw.toString());
        }
        return sb.toString();
    }
}
