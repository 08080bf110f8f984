// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers.
package fm.icelink;

public class Build {
    public static String getVersion() {
        return "0.0.0-standin";
    }
}
