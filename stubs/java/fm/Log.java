// Stand-in for the legacy fm helper library of the IceLink SDK, which no registry serves: written from the project's callers.
package fm;

/** Static logger that writes to the installed provider (standard output by default). */
public class Log {
    private static LogProvider provider = new ConsoleLogProvider();

    public static LogProvider getProvider() { return provider; }

    public static void setProvider(LogProvider value) { provider = value; }

    private static void write(LogLevel level, String message, Exception exception) {
        LogProvider p = provider;
        if (p != null) p.write(level, message, exception);
    }

    public static void debug(String message) { write(LogLevel.Debug, message, null); }
    public static void debug(String message, Exception ex) { write(LogLevel.Debug, message, ex); }
    public static void info(String message) { write(LogLevel.Info, message, null); }
    public static void info(String message, Exception ex) { write(LogLevel.Info, message, ex); }
    public static void warn(String message) { write(LogLevel.Warn, message, null); }
    public static void warn(String message, Exception ex) { write(LogLevel.Warn, message, ex); }
    public static void error(String message) { write(LogLevel.Error, message, null); }
    public static void error(String message, Exception ex) { write(LogLevel.Error, message, ex); }
}
