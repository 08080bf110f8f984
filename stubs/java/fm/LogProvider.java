// Stand-in for the legacy fm helper library of the IceLink SDK, which no registry serves: written from the project's callers.
package fm;

/**
 * Base of the log providers: messages below the provider's level are dropped, the others go to
 * the subclass's log methods.
 */
public abstract class LogProvider {
    private LogLevel level = LogLevel.Warn;

    public LogLevel getLevel() { return level; }

    public void setLevel(LogLevel value) { level = value; }

    public boolean isEnabled(LogLevel messageLevel) {
        return level != LogLevel.None && messageLevel.ordinal() >= level.ordinal();
    }

    public abstract void writeLine(String line);

    /** "[LEVEL] " with the time in front when includeTimestamp is set. */
    protected String getPrefix(LogLevel level, boolean includeTimestamp) {
        String prefix = "[" + level.name().toUpperCase() + "]";
        return includeTimestamp ? new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", java.util.Locale.US).format(new java.util.Date()) + " " + prefix : prefix;
    }

    protected abstract void log(LogLevel level, String message);

    protected abstract void log(LogLevel level, String message, Exception exception);

    void write(LogLevel messageLevel, String message, Exception exception) {
        if (!isEnabled(messageLevel)) return;
        if (exception == null) log(messageLevel, message);
        else log(messageLevel, message, exception);
    }
}
