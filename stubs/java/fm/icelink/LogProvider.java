// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers.
package fm.icelink;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Receives the log events at or above its level. */
public abstract class LogProvider {
    private LogLevel level = LogLevel.Info;

    public LogLevel getLevel() { return level; }

    public void setLevel(LogLevel value) { level = value == null ? LogLevel.Info : value; }

    protected abstract void doLog(LogEvent logEvent);

    protected String getPrefixTimestamp(Date timestamp) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US).format(timestamp);
    }

    void log(LogEvent event) {
        if (level != LogLevel.None && event.getLogLevel().getAssignedValue() >= level.getAssignedValue()) doLog(event);
    }
}
