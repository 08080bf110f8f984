// Stand-in for the IceLink CallStats extension (fm.icelink.callstats), whose classes besides the ones in the tree no registry serves: written from the project's callers. It sends nothing: every request reports failure.
package fm.icelink.callstats;

class Result {
    private final ResultType type;
    private final String message;

    Result(ResultType type, String message) {
        this.type = type;
        this.message = message;
    }

    ResultType getType() { return type; }
    String getMessage() { return message; }
}
