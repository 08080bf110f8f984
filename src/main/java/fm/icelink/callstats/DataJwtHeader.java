/*
 * Holds the two header fields of a JSON Web Token, "alg" and "typ", and converts them to and from
 * JSON. fromJson creates an empty header and fills it property by property through
 * deserializeProperties. toJson collects the fields through serializeProperties, which writes a
 * field only when it is non-null.
 */
package fm.icelink.callstats;

import fm.icelink.Global;
import fm.icelink.HashMapExtensions;
import fm.icelink.IAction2;
import fm.icelink.IAction3;
import fm.icelink.IFunction0;
import fm.icelink.JsonSerializer;

import java.util.HashMap;

class DataJwtHeader
{

    public DataJwtHeader()
    {
    }

    
    /**
     * Only "alg" and "typ" are recognised. A null name, or any other name, changes nothing.
     */
    void deserializeProperties(String propertyName, String propertyValue)
    {
        if (propertyName != null)
        {
            if (Global.equals(propertyName, "alg"))
            {
                setAlgorithm(JsonSerializer.deserializeString(propertyValue));
            }
            else if (Global.equals(propertyName, "typ"))
            {
                setType(JsonSerializer.deserializeString(propertyValue));
            }
        }
    }

    
    /**
     * The factory supplies the empty header, and the action copies each parsed property into it.
     */
    static DataJwtHeader fromJson(String json)
    {
        return JsonSerializer.<DataJwtHeader>deserializeObject(
            json,
            new IFunction0<DataJwtHeader>()
            {
                public DataJwtHeader invoke()
                {
                    return new DataJwtHeader();
                }
            },
            new IAction3<DataJwtHeader,String,String>()
            {
                public void invoke(DataJwtHeader obj, String propertyName, String propertyValue)
                {
                    obj.deserializeProperties(propertyName, propertyValue);
                }
            }
        );
    }      

    private String _algorithm;
    String getAlgorithm()
    {
        return _algorithm;
    }

    private String _type;
    String getType()
    {
        return _type;
    }

    /**
     * An unset algorithm or type is left out of the map, so a header with neither set serializes
     * with no properties.
     */
    void serializeProperties(HashMap<String, String> properties)
    {
        if (getAlgorithm() != null)
        {
            HashMapExtensions.set(HashMapExtensions.getItem(properties), "alg", JsonSerializer.serializeString(getAlgorithm()));
        }
        if (getType() != null)
        {
            HashMapExtensions.set(HashMapExtensions.getItem(properties), "typ", JsonSerializer.serializeString(getType()));
        }
    }

    void setAlgorithm(String value)
    {
        _algorithm = value;
    }

    void setType(String value)
    {
        _type = value;
    }

    /**
     * Serializes by giving JsonSerializer this class's serializeProperties as the callback.
     */
    static String toJson(DataJwtHeader obj)
    {
        return JsonSerializer.serializeObject(
            obj,
            new IAction2<DataJwtHeader,HashMap<String, String>>()
            {
                public void invoke(DataJwtHeader o, HashMap<String, String> props)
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
