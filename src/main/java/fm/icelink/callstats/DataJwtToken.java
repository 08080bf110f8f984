/*
 * Holds a token response made of an access token, a token type and an "expires_in" integer, and
 * converts it to and from JSON. fromJson builds an empty token and passes each parsed property to
 * deserializeProperties. toJson fills a map through serializeProperties. The two strings are
 * optional on output, but the expiry is a primitive int and is always written.
 */
package fm.icelink.callstats;

import fm.icelink.Global;
import fm.icelink.HashMapExtensions;
import fm.icelink.IAction2;
import fm.icelink.IAction3;
import fm.icelink.IFunction0;
import fm.icelink.JsonSerializer;
import fm.icelink.NullableInteger;

import java.util.HashMap;

class DataJwtToken
{

    public DataJwtToken()
    {
    }

    
    /**
     * Matches the snake_case names access_token, token_type and expires_in. A null name, or any
     * other name, is ignored.
     */
    void deserializeProperties(String propertyName, String propertyValue)
    {
        if (propertyName != null)
        {
            if (Global.equals(propertyName, "access_token"))
            {
                setAccessToken(JsonSerializer.deserializeString(propertyValue));
            }
            else if (Global.equals(propertyName, "token_type"))
            {
                setTokenType(JsonSerializer.deserializeString(propertyValue));
            }
            else if (Global.equals(propertyName, "expires_in"))
            {
                // deserializeInteger returns a NullableInteger, and getValue unwraps it into the
                // int field.
                setExpiry(JsonSerializer.deserializeInteger(propertyValue).getValue());
            }
        }
    }

    
    /**
     * Builds a blank token and routes every parsed property through deserializeProperties.
     */
    static DataJwtToken fromJson(String json)
    {
        return JsonSerializer.<DataJwtToken>deserializeObject(
            json,
            new IFunction0<DataJwtToken>()
            {
                public DataJwtToken invoke()
                {
                    return new DataJwtToken();
                }
            },
            new IAction3<DataJwtToken,String,String>()
            {
                public void invoke(DataJwtToken obj, String propertyName, String propertyValue)
                {
                    obj.deserializeProperties(propertyName, propertyValue);
                }
            }
        );
    }      

    private String _accessToken;
    String getAccessToken()
    {
        return _accessToken;
    }

    /**
     * A primitive int, so it reads 0 until expires_in is read or set.
     */
    private int _expiry;
    int getExpiry()
    {
        return _expiry;
    }

    private String _tokenType;
    String getTokenType()
    {
        return _tokenType;
    }

    /**
     * The access token and token type are added only when non-null.
     */
    void serializeProperties(HashMap<String, String> properties)
    {
        if (getAccessToken() != null)
        {
            HashMapExtensions.set(HashMapExtensions.getItem(properties), "access_token", JsonSerializer.serializeString(getAccessToken()));
        }
        if (getTokenType() != null)
        {
            HashMapExtensions.set(HashMapExtensions.getItem(properties), "token_type", JsonSerializer.serializeString(getTokenType()));
        }
        // Always written, wrapped in NullableInteger, so a token whose expiry was never set
        // serializes expires_in as 0.
        HashMapExtensions.set(HashMapExtensions.getItem(properties), "expires_in", JsonSerializer.serializeInteger(new NullableInteger(getExpiry())));
    }

    void setAccessToken(String value)
    {
        _accessToken = value;
    }

    void setExpiry(int value)
    {
        _expiry = value;
    }

    void setTokenType(String value)
    {
        _tokenType = value;
    }

    /**
     * Serializes by handing this class's serializeProperties to JsonSerializer.
     */
    static String toJson(DataJwtToken obj)
    {
        return JsonSerializer.serializeObject(
            obj,
            new IAction2<DataJwtToken,HashMap<String, String>>()
            {
                public void invoke(DataJwtToken o, HashMap<String, String> props)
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
