// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers.
package fm.icelink;

import java.util.Date;

/** One log message as handed to a LogProvider. */
public class LogEvent {
    private final Date timestamp;
    private final LogLevel logLevel;
    private final String message;
    private final Exception exception;

    public LogEvent(LogLevel logLevel, String message, Exception exception) {
        this.timestamp = new Date();
        this.logLevel = logLevel;
        this.message = message == null ? "" : message;
        this.exception = exception;
    }

    public Date getTimestamp() { return timestamp; }
    public LogLevel getLogLevel() { return logLevel; }
    public String getMessage() { return message; }
    public Exception getException() { return exception; }
}
