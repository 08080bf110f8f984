/*
 * Reads and writes a state-change report as JSON. It adds origin, remote and connection ids, a
 * previous and a new state string, and an enum naming which state changed, on top of the localID,
 * deviceID and timestamp handled by DataRequestBase. fromJson creates an empty instance and passes
 * each property name/value pair to deserializeProperties. toJson hands serializeProperties a map,
 * which the base class fills before this class adds its own keys. String fields are written only
 * when non-null, but changedState is always written, going through the two private name-mapping
 * methods.
 */
package fm.icelink.callstats;

import fm.icelink.Global;
import fm.icelink.HashMapExtensions;
import fm.icelink.IAction2;
import fm.icelink.IAction3;
import fm.icelink.IFunction0;
import fm.icelink.JsonSerializer;

import java.util.HashMap;

class DataFabricStatechangeRequest extends DataRequestBase
{
    
    /**
     * Maps a wire name to the enum. A null name maps to a null type, matching changedStateToString. Any
     * unrecognised name falls back to ConnectionState, so an unknown value that is read in is
     * written back out as "connectionState".
     */
    private ChangedStateType changedStateFromString(String str)
    {
        if (str == null)
        {
            return null;
        }
        if (str.equals("connectionState"))
        {
            return ChangedStateType.ConnectionState;
        }
        else if (str.equals("iceConnectionState"))
        {
            return ChangedStateType.IceConnectionState;
        }
        else if (str.equals("iceGatheringState"))
        {
            return ChangedStateType.IceGatheringState;
        }
        else if (str.equals("signalingState"))
        {
            return ChangedStateType.SignalingState;
        }
        return ChangedStateType.ConnectionState;
    }
    
    /**
     * Inverse of changedStateFromString. A null type, or any enum value not matched by the four
     * branches, yields null, and serializeProperties still writes that null under "changedState".
     */
    private String changedStateToString(ChangedStateType type)
    {
        if (type == ChangedStateType.SignalingState)
        {
            return "signalingState";
        }
        else if (type == ChangedStateType.ConnectionState)
        {
            return "connectionState";
        }
        else if (type == ChangedStateType.IceConnectionState)
        {
            return "iceConnectionState";
        }
        else if (type == ChangedStateType.IceGatheringState)
        {
            return "iceGatheringState";
        }

        return null;
    }

    public DataFabricStatechangeRequest()
    {
    }

    /**
     * Called once per JSON property. The base class gets the pair first so it can claim localID,
     * deviceID and timestamp. Names matched by neither class are ignored, and a null name sets
     * nothing.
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
            else if (Global.equals(propertyName, "prevState"))
            {
                setPreviousState(JsonSerializer.deserializeString(propertyValue));
            }
            else if (Global.equals(propertyName, "newState"))
            {
                setNewState(JsonSerializer.deserializeString(propertyValue));
            }
            else if (Global.equals(propertyName, "changedState"))
            {
                // The raw value is decoded as a JSON string before it is mapped, so
                // "iceGatheringState" becomes IceGatheringState, while an unknown name such as
                // "foo" becomes ConnectionState.
                setChangedState(changedStateFromString(JsonSerializer.deserializeString(propertyValue)));
            }
        }
    }

    
    /**
     * Deserialization needs both callbacks: the factory supplies the blank instance, and the
     * three-argument action routes every parsed property through the overridden
     * deserializeProperties.
     */
    static DataFabricStatechangeRequest fromJson(String json)
    {
        return JsonSerializer.<DataFabricStatechangeRequest>deserializeObject(
            json,
            new IFunction0<DataFabricStatechangeRequest>()
            {
                public DataFabricStatechangeRequest invoke()
                {
                    return new DataFabricStatechangeRequest();
                }
            },
            new IAction3<DataFabricStatechangeRequest,String,String>()
            {
                public void invoke(DataFabricStatechangeRequest obj, String propertyName, String propertyValue)
                {
                    obj.deserializeProperties(propertyName, propertyValue);
                }
            }
        );
    }      

    /**
     * Stays null until a setter or deserialization assigns it, and null serializes as a null name.
     */
    private ChangedStateType _changedState;
    public ChangedStateType getChangedState()
    {
        return _changedState;
    }

    private String _connectionId;
    public String getConnectionId()
    {
        return _connectionId;
    }

    private String _newState;
    public String getNewState()
    {
        return _newState;
    }

    private String _originId;
    public String getOriginId()
    {
        return _originId;
    }

    private String _previousState;
    public String getPreviousState()
    {
        return _previousState;
    }

    private String _remoteId;
    public String getRemoteId()
    {
        return _remoteId;
    }

    /**
     * Calls the base class first so that the shared keys are present. Each optional id or state
     * string is added only when non-null, so an unset field is left out of the JSON instead of
     * being written as null.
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
        if (getPreviousState() != null)
        {
            HashMapExtensions.set(HashMapExtensions.getItem(properties), "prevState", JsonSerializer.serializeString(getPreviousState()));
        }
        if (getNewState() != null)
        {
            HashMapExtensions.set(HashMapExtensions.getItem(properties), "newState", JsonSerializer.serializeString(getNewState()));
        }
        // Written with no null check, unlike the string fields above, so the "changedState" key is
        // present in every serialized request.
        HashMapExtensions.set(HashMapExtensions.getItem(properties), "changedState", JsonSerializer.serializeString(changedStateToString(getChangedState())));
    }

    public void setChangedState(ChangedStateType value)
    {
        _changedState = value;
    }

    public void setConnectionId(String value)
    {
        _connectionId = value;
    }

    public void setNewState(String value)
    {
        _newState = value;
    }

    public void setOriginId(String value)
    {
        _originId = value;
    }

    public void setPreviousState(String value)
    {
        _previousState = value;
    }

    public void setRemoteId(String value)
    {
        _remoteId = value;
    }

    /**
     * Serializes through the overridden serializeProperties, so the output holds both the
     * base-class keys and this class's keys.
     */
    static String toJson(DataFabricStatechangeRequest obj)
    {
        return JsonSerializer.serializeObject(
            obj,
            new IAction2<DataFabricStatechangeRequest,HashMap<String, String>>()
            {
                public void invoke(DataFabricStatechangeRequest o, HashMap<String, String> props)
                {
                    o.serializeProperties(props);
                }
            }
        );
    }

    /**
     * Instance shortcut that delegates to the static serializer with this object.
     */
    String toJson()
    {
        return toJson(this);
    }

}
