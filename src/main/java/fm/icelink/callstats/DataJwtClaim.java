/*
 * Holds the claims of a JSON Web Token and converts them to and from JSON. The claims are user,
 * application, key id, token id, and the numeric issued-at, not-before and expiry values. The
 * class stands alone, with no request base class. fromJson and toJson plug deserializeProperties
 * and serializeProperties into JsonSerializer. The string claims are optional on output, while the
 * three numeric claims are held as primitive longs and always written.
 */
package fm.icelink.callstats;

import fm.icelink.HashMapExtensions;
import fm.icelink.IAction2;
import fm.icelink.IAction3;
import fm.icelink.IFunction0;
import fm.icelink.JsonSerializer;
import fm.icelink.NullableLong;

import java.util.HashMap;

class DataJwtClaim
{

    public DataJwtClaim()
    {
    }

    
    /**
     * propertyName must not be null here, because equals is called on it directly rather than
     * through Global.equals. Names matching none of the seven claims are ignored.
     */
    void deserializeProperties(String propertyName, String propertyValue)
    {
        if (propertyName.equals("userID"))
        {
            setUserId(JsonSerializer.deserializeString(propertyValue));
        }
        else if (propertyName.equals("appID"))
        {
            setApplicationId(JsonSerializer.deserializeString(propertyValue));
        }
        else if (propertyName.equals("keyID"))
        {
            setEcdsaPublicKeyId(JsonSerializer.deserializeString(propertyValue));
        }
        else if (propertyName.equals("jti"))
        {
            setJwtId(JsonSerializer.deserializeString(propertyValue));
        }
        else if (propertyName.equals("iat"))
        {
            // deserializeLong returns a NullableLong, and getValue unwraps it into the primitive
            // field. The same pattern is used for nbf and exp.
            setIssuedAt(JsonSerializer.deserializeLong(propertyValue).getValue());
        }
        else if (propertyName.equals("nbf"))
        {
            setNotBefore(JsonSerializer.deserializeLong(propertyValue).getValue());
        }
        else if (propertyName.equals("exp"))
        {
            setExpiry(JsonSerializer.deserializeLong(propertyValue).getValue());
        }
    }

    
    /**
     * Builds a fresh claim object and feeds it every parsed property through
     * deserializeProperties.
     */
    static DataJwtClaim fromJson(String json)
    {
        return JsonSerializer.<DataJwtClaim>deserializeObject(
            json,
            new IFunction0<DataJwtClaim>()
            {
                public DataJwtClaim invoke()
                {
                    return new DataJwtClaim();
                }
            },
            new IAction3<DataJwtClaim,String,String>()
            {
                public void invoke(DataJwtClaim obj, String propertyName, String propertyValue)
                {
                    obj.deserializeProperties(propertyName, propertyValue);
                }
            }
        );
    }      

    private String _applicationId;
    String getApplicationId()
    {
        return _applicationId;
    }

    private String _ecdsaPublicKeyId;
    String getEcdsaPublicKeyId()
    {
        return _ecdsaPublicKeyId;
    }

    /**
     * A primitive long, so an expiry that was never set reads as 0 rather than null. The same
     * holds for _issuedAt and _notBefore.
     */
    private long _expiry;
    long getExpiry()
    {
        return _expiry;
    }

    private long _issuedAt;
    long getIssuedAt()
    {
        return _issuedAt;
    }

    private String _jwtId;
    String getJwtId()
    {
        return _jwtId;
    }

    private long _notBefore;
    long getNotBefore()
    {
        return _notBefore;
    }

    private String _userId;
    String getUserId()
    {
        return _userId;
    }

    /**
     * The four string claims are added only when non-null. No base class is called, because
     * DataJwtClaim extends nothing here.
     */
    void serializeProperties(HashMap<String, String> properties)
    {
        if (getUserId() != null)
        {
            HashMapExtensions.set(HashMapExtensions.getItem(properties), "userID", JsonSerializer.serializeString(getUserId()));
        }
        if (getApplicationId() != null)
        {
            HashMapExtensions.set(HashMapExtensions.getItem(properties), "appID", JsonSerializer.serializeString(getApplicationId()));
        }
        if (getEcdsaPublicKeyId() != null)
        {
            HashMapExtensions.set(HashMapExtensions.getItem(properties), "keyID", JsonSerializer.serializeString(getEcdsaPublicKeyId()));
        }
        if (getJwtId() != null)
        {
            HashMapExtensions.set(HashMapExtensions.getItem(properties), "jti", JsonSerializer.serializeString(getJwtId()));
        }
        // iat, nbf and exp are wrapped in NullableLong and always emitted, so an unset claim is
        // written as 0. For example, a claim built only with setExpiry(100) still outputs iat and
        // nbf as 0.
        HashMapExtensions.set(HashMapExtensions.getItem(properties), "iat", JsonSerializer.serializeLong(new NullableLong(getIssuedAt())));
        HashMapExtensions.set(HashMapExtensions.getItem(properties), "nbf", JsonSerializer.serializeLong(new NullableLong(getNotBefore())));
        HashMapExtensions.set(HashMapExtensions.getItem(properties), "exp", JsonSerializer.serializeLong(new NullableLong(getExpiry())));
    }

    void setApplicationId(String value)
    {
        _applicationId = value;
    }

    void setEcdsaPublicKeyId(String value)
    {
        _ecdsaPublicKeyId = value;
    }

    void setExpiry(long value)
    {
        _expiry = value;
    }

    void setIssuedAt(long value)
    {
        _issuedAt = value;
    }

    void setJwtId(String value)
    {
        _jwtId = value;
    }

    void setNotBefore(long value)
    {
        _notBefore = value;
    }

    void setUserId(String value)
    {
        _userId = value;
    }

    /**
     * Serializes by passing the instance's serializeProperties to JsonSerializer as the
     * map-filling callback.
     */
    static String toJson(DataJwtClaim obj)
    {
        return JsonSerializer.serializeObject(
            obj,
            new IAction2<DataJwtClaim,HashMap<String, String>>()
            {
                public void invoke(DataJwtClaim o, HashMap<String, String> props)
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
