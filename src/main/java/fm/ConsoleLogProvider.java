package fm;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Most simple log provider, writing to standard output.
 */
public class ConsoleLogProvider extends LogProvider
{
  /**
   * Constructs an instance.
   */
  public ConsoleLogProvider()
  {
    // Defaults to Warn when no level is given.
    this(LogLevel.Warn);
  }

  /**
   * Constructs a log provider.
   *
   * @param logLevel Initial log level.
   */
  public ConsoleLogProvider(LogLevel logLevel)
  {
    setLevel(logLevel);
  }

  /**
   * Writes the specified message to standard output text stream.
   *
   * @param line The message.
   */
  @Override
  public void writeLine(String line)
  {
    // Appends a fixed \n rather than the platform line separator.
    System.out.print(line + "\n");
  }

  /**
   * Writes to the log immediately.
   *
   * @param logLevel Specified log message level.
   * @param message  Specified message.
   */
  @Override
  protected void log(LogLevel logLevel, String message)
  {
    writeLine(String.format("%s %s", getPrefix(logLevel, true), message));
  }

  /**
   * Writes exception details to the log synchronously.
   *
   * @param logLevel  Specified log message level.
   * @param message   Specified message.
   * @param exception Exception to be logged.
   */
  @Override
  protected void log(LogLevel logLevel, String message, Exception exception)
  {
    StringWriter stringWriter = new StringWriter();
    exception.printStackTrace(new PrintWriter(stringWriter));

    // The stack trace follows the message on its own lines and goes through the single-message
    // overload.
    log(logLevel, String.format("%s\n%s", message, stringWriter.toString()));
  }
}
