// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers.
package fm.icelink;

/** A int that may have no value. */
public class NullableInteger {
    private final Integer value;

    public NullableInteger() { this.value = null; }

    public NullableInteger(int value) { this.value = value; }

    public boolean getHasValue() { return value != null; }

    public int getValue() { return value == null ? 0 : value; }

    @Override
    public String toString() { return value == null ? "" : value.toString(); }
}
