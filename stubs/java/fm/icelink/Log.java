// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers.
package fm.icelink;

import java.util.ArrayList;

/** Static logger: each message goes to every registered provider. */
public class Log {
    private static final ArrayList<LogProvider> providers = new ArrayList<LogProvider>();

    /** Replaces all providers with the given one. */
    public static synchronized void setProvider(LogProvider provider) {
        providers.clear();
        if (provider != null) providers.add(provider);
    }

    private static void write(LogLevel level, String message, Exception ex) {
        LogProvider[] copy;
        synchronized (Log.class) { copy = providers.toArray(new LogProvider[0]); }
        LogEvent event = new LogEvent(level, message, ex);
        for (LogProvider p : copy) p.log(event);
    }

    public static void verbose(String message) { write(LogLevel.Verbose, message, null); }
    public static void debug(String message) { write(LogLevel.Debug, message, null); }
    public static void debug(String message, Exception ex) { write(LogLevel.Debug, message, ex); }
    public static void info(String message) { write(LogLevel.Info, message, null); }
    public static void info(String message, Exception ex) { write(LogLevel.Info, message, ex); }
    public static void warn(String message) { write(LogLevel.Warn, message, null); }
    public static void warn(String message, Exception ex) { write(LogLevel.Warn, message, ex); }
    public static void error(String message) { write(LogLevel.Error, message, null); }
    public static void error(String message, Exception ex) { write(LogLevel.Error, message, ex); }
}
