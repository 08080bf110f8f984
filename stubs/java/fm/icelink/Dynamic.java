// Stand-in for the IceLink SDK (fm.icelink), which no registry serves: written from the project's callers; media, codecs, cameras and rendering are not rebuilt.
package fm.icelink;

import java.util.HashMap;

/** Base of objects that carry dynamic values by key. */
public class Dynamic {
    private final HashMap<String, Object> dynamicValues = new HashMap<String, Object>();

    public synchronized Object getDynamicValue(String key) { return dynamicValues.get(key); }

    public synchronized void setDynamicValue(String key, Object value) { dynamicValues.put(key, value); }

    public synchronized boolean unsetDynamicValue(String key) { return dynamicValues.remove(key) != null; }
}
