/*
 * Sends the logging framework's leveled messages to the Android log under a configurable tag,
 * mapping each level to an Android priority. Plain lines from writeLine go to standard output
 * instead. The inherited level is set at construction and is Warn by default.
 */
package fm;

import java.util.Locale;

public class AndroidLogProvider extends LogProvider
{
    /**
     * Tag passed to every android.util.Log call; changing it affects later messages only.
     */
    private String tag = "fm";
    public String getTag(){return tag;}
    public void setTag(String value){tag = value;}

    public AndroidLogProvider(){
        this(LogLevel.Warn);
    }

    public AndroidLogProvider(LogLevel level) {
        setLevel(level);
    }

    @Override
    public void writeLine(String line){
        // Ignores both tag and level; the line goes to standard output as is.
        System.out.println(line);
    }

    @Override
    protected void log(LogLevel level, String message)
    {
        if (level == LogLevel.Debug) {
            android.util.Log.d(tag, message);
        }
        else if (level == LogLevel.Info) {
            android.util.Log.i(tag, message);
        }
        else if (level == LogLevel.Warn) {
            android.util.Log.w(tag, message);
        }
        else if (level == LogLevel.Error) {
            android.util.Log.e(tag, message);
        }
        else if (level == LogLevel.Fatal) {
            // Fatal shares the error priority with Error.
            android.util.Log.e(tag, message);
        }
        else {
            // Any level not matched above, including null, is logged at verbose priority.
            android.util.Log.v(tag, message);
        }
    }

    @Override
    protected void log(LogLevel level, String message, Exception exception)
    {
        if (level == LogLevel.Debug) {
            // Only the exception's message is appended after a space, not its stack trace;
            // exception must be non-null or getMessage throws.
            android.util.Log.d(tag, String.format(Locale.getDefault(), "%s %s", message, exception.getMessage()));
        }
        else if (level == LogLevel.Info) {
            android.util.Log.i(tag, String.format(Locale.getDefault(),  "%s %s", message, exception.getMessage()));
        }
        else if (level == LogLevel.Warn) {
            android.util.Log.w(tag, String.format(Locale.getDefault(), "%s %s", message, exception.getMessage()));
        }
        else if (level == LogLevel.Error) {
            android.util.Log.e(tag, String.format(Locale.getDefault(), "%s %s", message, exception.getMessage()));
        }
        else if (level == LogLevel.Fatal) {
            android.util.Log.e(tag, String.format(Locale.getDefault(), "%s %s", message, exception.getMessage()));
        }
        else {
            android.util.Log.v(tag,String.format(Locale.getDefault(), "%s %s", message, exception.getMessage()));
        }
    }
}
