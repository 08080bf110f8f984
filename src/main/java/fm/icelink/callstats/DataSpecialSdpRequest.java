/*
 * Reads and writes an SDP report as JSON. It carries origin, remote and connection ids plus the
 * local and remote SDP text, on top of the shared localID, deviceID and timestamp from
 * DataRequestBase. fromJson creates an empty instance and feeds each parsed property to
 * deserializeProperties, and the base class claims its keys first. toJson collects output through
 * serializeProperties, where the base keys are written before this class's keys. Each of the five
 * strings is written only when non-null.
 */
package fm.icelink.callstats;

import fm.icelink.Global;
import fm.icelink.HashMapExtensions;
import fm.icelink.IAction2;
import fm.icelink.IAction3;
import fm.icelink.IFunction0;
import fm.icelink.JsonSerializer;

import java.util.HashMap;

class DataSpecialSdpRequest extends DataRequestBase
{

    public DataSpecialSdpRequest()
    {
    }

    /**
     * Base keys are handled first. Names other than the five listed here are ignored, and a null
     * name sets nothing.
     */
    protected void deserializeProperties(String propertyName, String propertyValue)
    {
        super.deserializeProperties(propertyName, propertyValue);

        if (propertyName != null)
        {
            if (Global.equals(propertyName, "originID"))
            {
                setOriginId(JsonSerializer.deserializeString(propertyValue));
            }
            else if (Global.equals(propertyName, "remoteID"))
            {
                setRemoteId(JsonSerializer.deserializeString(propertyValue));
            }
            else if (Global.equals(propertyName, "connectionID"))
            {
                setConnectionId(JsonSerializer.deserializeString(propertyValue));
            }
            else if (Global.equals(propertyName, "localSDP"))
            {
                // Each SDP blob arrives as a JSON string and is decoded through deserializeString
                // before it is stored.
                setLocalSDP(JsonSerializer.deserializeString(propertyValue));
            }
            else if (Global.equals(propertyName, "remoteSDP"))
            {
                setRemoteSDP(JsonSerializer.deserializeString(propertyValue));
            }
        }
    }

    
    /**
     * The factory makes the blank request, and the action sends each parsed property through the
     * overridden deserializeProperties.
     */
    static DataSpecialSdpRequest fromJson(String json)
    {
        return JsonSerializer.<DataSpecialSdpRequest>deserializeObject(
            json,
            new IFunction0<DataSpecialSdpRequest>()
            {
                public DataSpecialSdpRequest invoke()
                {
                    return new DataSpecialSdpRequest();
                }
            },
            new IAction3<DataSpecialSdpRequest,String,String>()
            {
                public void invoke(DataSpecialSdpRequest obj, String propertyName, String propertyValue)
                {
                    obj.deserializeProperties(propertyName, propertyValue);
                }
            }
        );
    }      

    private String _connectionId;
    public String getConnectionId()
    {
        return _connectionId;
    }

    private String _localSDP;
    public String getLocalSDP()
    {
        return _localSDP;
    }

    private String _originId;
    public String getOriginId()
    {
        return _originId;
    }

    private String _remoteId;
    public String getRemoteId()
    {
        return _remoteId;
    }

    private String _remoteSDP;
    public String getRemoteSDP()
    {
        return _remoteSDP;
    }

    /**
     * Fills in the base keys, then adds each id and SDP only when it is set. A request with only a
     * local SDP therefore carries no remoteSDP key.
     */
    protected void serializeProperties(HashMap<String, String> properties)
    {
        super.serializeProperties(properties);

        if (getOriginId() != null)
        {
            HashMapExtensions.set(HashMapExtensions.getItem(properties), "originID", JsonSerializer.serializeString(getOriginId()));
        }
        if (getRemoteId() != null)
        {
            HashMapExtensions.set(HashMapExtensions.getItem(properties), "remoteID", JsonSerializer.serializeString(getRemoteId()));
        }
        if (getConnectionId() != null)
        {
            HashMapExtensions.set(HashMapExtensions.getItem(properties), "connectionID", JsonSerializer.serializeString(getConnectionId()));
        }
        if (getLocalSDP() != null)
        {
            HashMapExtensions.set(HashMapExtensions.getItem(properties), "localSDP", JsonSerializer.serializeString(getLocalSDP()));
        }
        if (getRemoteSDP() != null)
        {
            HashMapExtensions.set(HashMapExtensions.getItem(properties), "remoteSDP", JsonSerializer.serializeString(getRemoteSDP()));
        }
    }

    public void setConnectionId(String value)
    {
        _connectionId = value;
    }

    public void setLocalSDP(String value)
    {
        _localSDP = value;
    }

    public void setOriginId(String value)
    {
        _originId = value;
    }

    public void setRemoteId(String value)
    {
        _remoteId = value;
    }

    public void setRemoteSDP(String value)
    {
        _remoteSDP = value;
    }

    /**
     * Serializes through the overridden serializeProperties, so the base and SDP fields share one
     * JSON object.
     */
    static String toJson(DataSpecialSdpRequest obj)
    {
        return JsonSerializer.serializeObject(
            obj,
            new IAction2<DataSpecialSdpRequest,HashMap<String, String>>()
            {
                public void invoke(DataSpecialSdpRequest o, HashMap<String, String> props)
                {
                    o.serializeProperties(props);
                }
            }
        );
    }

    /**
     * Instance form of the static toJson.
     */
    String toJson()
    {
        return toJson(this);
    }

}
