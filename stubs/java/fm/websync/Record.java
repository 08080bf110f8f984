// Stand-in for the WebSync client (fm.websync), which no registry serves: written from the project's callers. Clients of the same request URL meet in an in-process hub; there is no network.
package fm.websync;

/** A bound record: a key and its value as JSON. */
public class Record {
    private final String key;
    private final String valueJson;

    public Record(String key, String valueJson) {
        this.key = key;
        this.valueJson = valueJson;
    }

    public String getKey() { return key; }
    public String getValueJson() { return valueJson; }

    @Override
    public String toString() { return key + "=" + valueJson; }
}
