// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers.
package fm.icelink;

/** Log levels, most verbose first; assignedValue is the level's number. */
public enum LogLevel {
    Verbose(0), Debug(1), Info(2), Warn(3), Error(4), Fatal(5), None(6);

    private final int assignedValue;

    LogLevel(int assignedValue) { this.assignedValue = assignedValue; }

    public int getAssignedValue() { return assignedValue; }

    public static LogLevel getByAssignedValue(int value) {
        for (LogLevel l : values()) if (l.assignedValue == value) return l;
        return null;
    }
}
