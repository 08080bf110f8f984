// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers.
package fm.icelink;

/** A boolean that may have no value. */
public class NullableBoolean {
    private final Boolean value;

    public NullableBoolean() { this.value = null; }

    public NullableBoolean(boolean value) { this.value = value; }

    public boolean getHasValue() { return value != null; }

    public boolean getValue() { return value != null && value; }

    @Override
    public String toString() { return value == null ? "" : value.toString(); }
}
