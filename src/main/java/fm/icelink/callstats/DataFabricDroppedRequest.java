/*
 * Carries a dropped-fabric report: origin, remote and connection ids, a delay, the current ICE
 * candidate pair, and the previous and current ICE connection states. JsonSerializer creates an
 * instance and feeds it one key and its raw value at a time through deserializeProperties.
 * serializeProperties fills a dictionary mapping each key to already-encoded JSON text, which
 * toJson hands to the serializer. The nested candidate pair is encoded and decoded by
 * DataFabricCandidatePair, so its JSON sits inside this object's JSON. The getters and setters are
 * plain field access with no checks.
 */
package fm.icelink.callstats;

import fm.icelink.Global;
import fm.icelink.HashMapExtensions;
import fm.icelink.IAction2;
import fm.icelink.IAction3;
import fm.icelink.IFunction0;
import fm.icelink.JsonSerializer;
import fm.icelink.NullableLong;

import java.util.HashMap;

/**
 * Request body for a dropped fabric. Each serialized reference field is optional on the wire and is
 * left out when null; the primitive delay is always written.
 */
class DataFabricDroppedRequest extends DataRequestBase {

	public DataFabricDroppedRequest() {
	}

	private String _connectionId;
	private DataFabricCandidatePair _currentIceCandidatePair;
	private String _currentIceConnectionState;
	/**
	 * Primitive, so it starts at 0 and can never be absent; a JSON without a "delay" key leaves it
	 * at 0.
	 */
	private long _delay;
	private String _originId;
	private String _previousIceConnectionState;
	private String _remoteId;

	/**
	 * Wire keys keep ID in upper case, as in "originID", and shorten current and previous to
	 * "curr" and "prev". A key spelled "originId" is therefore not matched here and is left to the
	 * base class. A null key skips all matching once the base class has seen it.
	 */
	@Override
	protected void deserializeProperties(String lowerCamelCaseKey, String value) {
		super.deserializeProperties(lowerCamelCaseKey, value);

		if (lowerCamelCaseKey != null)
		{
			if (Global.equals(lowerCamelCaseKey, "originID"))
			{
				setOriginId(JsonSerializer.<String>deserializeString(value));
			}
			else if (Global.equals(lowerCamelCaseKey, "remoteID"))
			{
				setRemoteId(JsonSerializer.<String>deserializeString(value));
			}
			else if (Global.equals(lowerCamelCaseKey, "delay"))
			{
				// The decoded wrapper is unwrapped with getValue into the primitive field.
				setdelay(JsonSerializer.<Long>deserializeLong(value).getValue());
			}
			else if (Global.equals(lowerCamelCaseKey, "connectionID"))
			{
				setConnectionId(JsonSerializer.<String>deserializeString(value));
			}
			else if (Global.equals(lowerCamelCaseKey, "currIceCandidatePair"))
			{
				// The value for this key is the pair's own JSON object text. It is handed whole to
				// DataFabricCandidatePair.fromJson rather than decoded as a string.
				setCurrentIceCandidatePair(DataFabricCandidatePair.fromJson(value));
			}
			else if (Global.equals(lowerCamelCaseKey, "currIceConnectionState"))
			{
				setCurrentIceConnectionState(JsonSerializer.<String>deserializeString(value));
			}
			else if (Global.equals(lowerCamelCaseKey, "prevIceConnectionState"))
			{
				setPreviousIceConnectionState(JsonSerializer.<String>deserializeString(value));
			}
		}

	}

	static DataFabricDroppedRequest fromJson(String json)
	{
		 return JsonSerializer.<DataFabricDroppedRequest>deserializeObject(json, new IFunction0<DataFabricDroppedRequest>() { public DataFabricDroppedRequest invoke() {
			return new DataFabricDroppedRequest();
		}}, new IAction3<DataFabricDroppedRequest, String, String>() { public void invoke(DataFabricDroppedRequest obj, String lowerCamelCaseKey, String value) {
			obj.deserializeProperties(lowerCamelCaseKey, value);
		}});
	}

	public String getConnectionId() {
		return _connectionId;
	}

	public DataFabricCandidatePair getCurrentIceCandidatePair() {
		return _currentIceCandidatePair;
	}

	public String getCurrentIceConnectionState() {
		return _currentIceConnectionState;
	}

	public long getdelay() {
		return _delay;
	}

	public String getOriginId() {
		return _originId;
	}

	public String getPreviousIceConnectionState() {
		return _previousIceConnectionState;
	}

	public String getRemoteId() {
		return _remoteId;
	}

	@Override
	protected void serializeProperties(HashMap<String, String> dictionary)
	{
		super.serializeProperties(dictionary);

		// Each reference field is checked for null so that an unset field leaves its key out
		// instead of writing an entry for it.
		if (getOriginId() != null)
		{
			HashMapExtensions.set(HashMapExtensions.getItem(dictionary),
				"originID",
				JsonSerializer.serializeString(getOriginId())
			);
		}

		if (getRemoteId() != null)
		{
			HashMapExtensions.set(HashMapExtensions.getItem(dictionary),
				"remoteID",
				JsonSerializer.serializeString(getRemoteId())
			);
		}

		// Written without a null check because the primitive has no null state. NullableLong wraps
		// it only to match serializeLong.
		HashMapExtensions.set(HashMapExtensions.getItem(dictionary),
			"delay",
			JsonSerializer.serializeLong(new NullableLong(getdelay()))
		);

		if (getConnectionId() != null)
		{
			HashMapExtensions.set(HashMapExtensions.getItem(dictionary),
				"connectionID",
				JsonSerializer.serializeString(getConnectionId())
			);
		}

		if (getCurrentIceCandidatePair() != null)
		{
			// The pair is serialized to its own JSON text and stored as this entry's value, which
			// nests it as an object under "currIceCandidatePair".
			HashMapExtensions.set(HashMapExtensions.getItem(dictionary),
				"currIceCandidatePair",
				DataFabricCandidatePair.toJson(getCurrentIceCandidatePair())
			);
		}

		if (getCurrentIceConnectionState() != null)
		{
			HashMapExtensions.set(HashMapExtensions.getItem(dictionary),
				"currIceConnectionState",
				JsonSerializer.serializeString(getCurrentIceConnectionState())
			);
		}

		if (getPreviousIceConnectionState() != null)
		{
			HashMapExtensions.set(HashMapExtensions.getItem(dictionary),
				"prevIceConnectionState",
				JsonSerializer.serializeString(getPreviousIceConnectionState())
			);
		}

	}

	public void setConnectionId(String value) {
		_connectionId = value;
	}

	public void setCurrentIceCandidatePair(DataFabricCandidatePair value) {
		_currentIceCandidatePair = value;
	}

	public void setCurrentIceConnectionState(String value) {
		_currentIceConnectionState = value;
	}

	public void setdelay(long value) {
		_delay = value;
	}

	public void setOriginId(String value) {
		_originId = value;
	}

	public void setPreviousIceConnectionState(String value) {
		_previousIceConnectionState = value;
	}

	public void setRemoteId(String value) {
		_remoteId = value;
	}

	static String toJson(DataFabricDroppedRequest obj)
	{
		// With every field unset, the output holds only the base-class properties and a delay of 0.
		return JsonSerializer.serializeObject(obj, new IAction2<DataFabricDroppedRequest, HashMap<String, String>>() { public void invoke(DataFabricDroppedRequest arg1, HashMap<String, String> arg2) {
			arg1.serializeProperties(arg2);
		}});
	}

	String toJson()
	{
		return DataFabricDroppedRequest.toJson(this);
	}
}
