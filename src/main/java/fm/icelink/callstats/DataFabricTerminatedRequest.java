/*
 * Reads and writes a connection-terminated report as JSON. It holds origin, remote and connection
 * ids on top of the shared localID, deviceID and timestamp from DataRequestBase. fromJson builds
 * an empty instance and routes each parsed property through deserializeProperties, and toJson
 * routes the output map through serializeProperties. In both directions the base class runs first.
 * The three ids are written only when non-null.
 */
package fm.icelink.callstats;

import fm.icelink.Global;
import fm.icelink.HashMapExtensions;
import fm.icelink.IAction2;
import fm.icelink.IAction3;
import fm.icelink.IFunction0;
import fm.icelink.JsonSerializer;

import java.util.HashMap;

class DataFabricTerminatedRequest extends DataRequestBase
{

    public DataFabricTerminatedRequest()
    {
    }

    /**
     * The base class handles its keys first. Names other than originID, remoteID and connectionID
     * fall through without effect, and a null name is skipped.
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
        }
    }

    
    /**
     * The factory creates the blank object that each property callback then fills in through the
     * overridden deserializeProperties.
     */
    static DataFabricTerminatedRequest fromJson(String json)
    {
        return JsonSerializer.<DataFabricTerminatedRequest>deserializeObject(
            json,
            new IFunction0<DataFabricTerminatedRequest>()
            {
                public DataFabricTerminatedRequest invoke()
                {
                    return new DataFabricTerminatedRequest();
                }
            },
            new IAction3<DataFabricTerminatedRequest,String,String>()
            {
                public void invoke(DataFabricTerminatedRequest obj, String propertyName, String propertyValue)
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

    /**
     * Adds the base keys, then each id only when it is set, so a request with no ids carries only
     * localID, deviceID and timestamp.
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
    }

    public void setConnectionId(String value)
    {
        _connectionId = value;
    }

    public void setOriginId(String value)
    {
        _originId = value;
    }

    public void setRemoteId(String value)
    {
        _remoteId = value;
    }

    /**
     * Passes the overridden serializeProperties to the serializer so that subclass and base keys
     * end up in one JSON object.
     */
    static String toJson(DataFabricTerminatedRequest obj)
    {
        return JsonSerializer.serializeObject(
            obj,
            new IAction2<DataFabricTerminatedRequest,HashMap<String, String>>()
            {
                public void invoke(DataFabricTerminatedRequest o, HashMap<String, String> props)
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
