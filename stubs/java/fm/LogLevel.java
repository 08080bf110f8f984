// Stand-in for the legacy fm helper library of the IceLink SDK, which no registry serves: written from the project's callers.
package fm;

/** Log levels, most verbose first. */
public enum LogLevel {
    Verbose, Debug, Info, Warn, Error, Fatal, None
}
