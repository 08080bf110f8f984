/*
 * Holds the fields shared by every request type: local id, device id and a timestamp. It reads and
 * writes them for its subclasses, whose overrides call these methods first. The constructor stamps
 * the current time, so a request has a timestamp even when it is never deserialized. The timestamp
 * goes through Utility's millisecond conversions rather than the JSON string codec.
 */
package fm.icelink.callstats;

import fm.icelink.Global;
import fm.icelink.HashMapExtensions;
import fm.icelink.JsonSerializer;

import java.util.Date;
import java.util.HashMap;

abstract class DataRequestBase
{

    /**
     * Every subclass constructor runs this, so a new request is timestamped at creation. A
     * "timestamp" property read later replaces the value.
     */
    protected DataRequestBase()
    {
        setTimestamp(new Date());
    }

    /**
     * Subclasses call this before checking their own keys. A null name is skipped, and names other
     * than localID, deviceID and timestamp pass through to the subclass.
     */
    protected void deserializeProperties(String propertyName, String propertyValue)
    {
        if (propertyName != null)
        {
            if (Global.equals(propertyName, "localID"))
            {
                setLocalId(JsonSerializer.deserializeString(propertyValue));
            }
            else if (Global.equals(propertyName, "deviceID"))
            {
                setDeviceId(JsonSerializer.deserializeString(propertyValue));
            }
            else if (Global.equals(propertyName, "timestamp"))
            {
                // The raw property value goes straight to Utility.callStatsMillisToDateTime,
                // without deserializeString, unlike the two id fields.
                setTimestamp(Utility.callStatsMillisToDateTime(propertyValue));
            }
        }
    }

    private String _deviceId;
    public String getDeviceId()
    {
        return _deviceId;
    }

    private String _localId;
    String getLocalId()
    {
        return _localId;
    }

    private Date _timestamp;
    Date getTimestamp()
    {
        return _timestamp;
    }

    /**
     * localID and deviceID are added only when non-null.
     */
    protected void serializeProperties(HashMap<String, String> properties)
    {
        if (getLocalId() != null)
        {
            HashMapExtensions.set(HashMapExtensions.getItem(properties), "localID", JsonSerializer.serializeString(getLocalId()));
        }
        if (getDeviceId() != null)
        {
            HashMapExtensions.set(HashMapExtensions.getItem(properties), "deviceID", JsonSerializer.serializeString(getDeviceId()));
        }
        // Always written, converted by Utility.dateTimeToCallStatsMillis and stored without
        // serializeString. This mirrors the read path.
        HashMapExtensions.set(HashMapExtensions.getItem(properties), "timestamp", Utility.dateTimeToCallStatsMillis(getTimestamp()));
    }

    public void setDeviceId(String value)
    {
        _deviceId = value;
    }

    void setLocalId(String value)
    {
        _localId = value;
    }

    void setTimestamp(Date value)
    {
        _timestamp = value;
    }

}
