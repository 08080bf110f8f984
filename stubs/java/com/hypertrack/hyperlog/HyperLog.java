// Stand-in for the HyperLog library, which no registry serves: a file logger. Every log call is
// formatted by the LogFormat and appended as one line to files/hyperlog/logs.txt; pushLogs posts
// the stored lines to the URL set with setURL. The log level only chooses which calls are also
// echoed to logcat.
package com.hypertrack.hyperlog;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.hypertrack.hyperlog.error.HLErrorResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.zip.GZIPOutputStream;

public class HyperLog {

    private static File logFile;
    private static LogFormat logFormat;
    private static String senderName = "";
    private static String deviceUUID;
    private static String url;
    private static int logLevel = Log.WARN;

    public static synchronized void initialize(Context context, LogFormat format) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        File dir = new File(app.getFilesDir(), "hyperlog");
        dir.mkdirs();
        // Lines go into one text file that keeps growing and never expires. The library stores
        // them in a SQLite database and drops those older than its expiry time, a week by default.
        logFile = new File(dir, "logs.txt");
        logFormat = format;
        senderName = app.getPackageName();
        deviceUUID = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static synchronized void setURL(String url) {
        HyperLog.url = url;
    }

    public static synchronized void setLogLevel(int logLevel) {
        HyperLog.logLevel = logLevel;
    }

    public static void v(String tag, String message) {
        log(Log.VERBOSE, "VERBOSE", tag, message);
    }

    public static void d(String tag, String message) {
        log(Log.DEBUG, "DEBUG", tag, message);
    }

    public static void d(String tag, String message, Throwable tr) {
        log(Log.DEBUG, "DEBUG", tag, message + '\n' + Log.getStackTraceString(tr));
    }

    public static void i(String tag, String message) {
        log(Log.INFO, "INFO", tag, message);
    }

    public static void w(String tag, String message) {
        log(Log.WARN, "WARN", tag, message);
    }

    public static void w(String tag, String message, Throwable tr) {
        log(Log.WARN, "WARN", tag, message + '\n' + Log.getStackTraceString(tr));
    }

    public static void e(String tag, String message) {
        log(Log.ERROR, "ERROR", tag, message);
    }

    public static void e(String tag, String message, Throwable tr) {
        log(Log.ERROR, "ERROR", tag, message + '\n' + Log.getStackTraceString(tr));
    }

    private static synchronized void log(int level, String levelName, String tag, String message) {
        if (level >= logLevel) Log.println(level, tag, message);
        if (logFile == null) return;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String line = logFormat.getFormattedLogMessage(levelName, tag, message, format.format(new Date()),
                senderName, Build.VERSION.RELEASE, deviceUUID);
        try (OutputStream out = new FileOutputStream(logFile, true)) {
            out.write((line.replace('\n', ' ') + '\n').getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.e("HyperLog", "cannot store a log line", e);
        }
    }

    /** Posts the stored lines, newline-separated (gzipped when compress is set), to the set URL. */
    public static void pushLogs(Context context, Map<String, String> headers, boolean compress, HLCallback callback) {
        // The upload runs on the calling thread, and the callback is called on that same thread.
        // The library's pushLogs sends in the background through Volley and answers on the main
        // thread. Because this one does network work directly, it cannot be called from the main
        // thread.
        byte[] body;
        String target;
        synchronized (HyperLog.class) {
            target = url;
            try {
                body = logFile != null && logFile.exists() ? Files.readAllBytes(logFile.toPath()) : new byte[0];
            } catch (IOException e) {
                callback.onError(new HLErrorResponse(0, e.toString()));
                return;
            }
        }
        if (target == null || target.isEmpty()) {
            callback.onError(new HLErrorResponse(0, "no URL set"));
            return;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            if (compress) connection.setRequestProperty("Content-Encoding", "gzip");
            try (OutputStream out = compress ? new GZIPOutputStream(connection.getOutputStream()) : connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            String response = in == null ? "" : readAll(in);
            connection.disconnect();
            // The stored lines stay in the file after a successful push, whereas the library
            // deletes the logs it has pushed.
            if (code >= 200 && code < 300) callback.onSuccess(response);
            else callback.onError(new HLErrorResponse(code, response));
        } catch (IOException e) {
            callback.onError(new HLErrorResponse(0, e.toString()));
        }
    }

    private static String readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = input.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        }
    }

    public static synchronized void deleteLogs() {
        if (logFile != null) logFile.delete();
    }
}
