// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers.
package fm.icelink;

/** A long that may have no value. */
public class NullableLong {
    private final Long value;

    public NullableLong() { this.value = null; }

    public NullableLong(long value) { this.value = value; }

    public boolean getHasValue() { return value != null; }

    public long getValue() { return value == null ? 0L : value; }

    @Override
    public String toString() { return value == null ? "" : value.toString(); }
}
