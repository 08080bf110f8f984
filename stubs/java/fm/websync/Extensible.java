// Stand-in for the WebSync client (fm.websync), which no registry serves: written from the project's callers. Clients of the same request URL meet in an in-process hub; there is no network.
package fm.websync;

import java.util.HashMap;

/** Base of the argument objects: dynamic properties and extensions that can be copied. */
public class Extensible {
    private HashMap<String, Object> dynamicProperties = new HashMap<String, Object>();
    private final HashMap<String, String> extensions = new HashMap<String, String>();

    public HashMap<String, Object> getDynamicProperties() { return dynamicProperties; }

    public void setDynamicProperties(HashMap<String, Object> value) { dynamicProperties = value == null ? new HashMap<String, Object>() : value; }

    public HashMap<String, String> getExtensions() { return extensions; }

    public void copyExtensions(Extensible other) {
        if (other != null) extensions.putAll(other.extensions);
    }
}
