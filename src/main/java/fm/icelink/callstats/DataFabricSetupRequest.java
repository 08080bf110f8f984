/*
 * Holds a fabric-setup report: ids, three timing values, the transmission direction, the remote
 * endpoint type, local and remote ICE candidate lists, and a list of candidate pairs.
 * Deserialization runs key by key through deserializeProperties, with the candidate lists and
 * pairs decoded by the fromJsonArray methods of DataFabricCandidate and DataFabricCandidatePair.
 * Serialization builds a dictionary of keys to JSON text in serializeProperties, which toJson
 * passes to JsonSerializer. The three long values are always written, while the strings and arrays
 * are written only when non-null.
 */
package fm.icelink.callstats;

import fm.icelink.HashMapExtensions;
import fm.icelink.IAction2;
import fm.icelink.IAction3;
import fm.icelink.IFunction0;
import fm.icelink.JsonSerializer;
import fm.icelink.NullableLong;

import java.util.HashMap;

class DataFabricSetupRequest extends DataRequestBase {

	public DataFabricSetupRequest() {
	}

	/**
	 * The array fields keep whatever array reference the setter receives, with no copy. Changing
	 * the caller's array afterwards changes what serializeProperties writes.
	 */
	private DataFabricCandidatePair[] _candidatePairs;
	private String _connectionId;
	/**
	 * The primitive timing fields default to 0, so a report that never sets them still sends 0 for
	 * each.
	 */
	private long _delay;
	private String _fabricTransmissionDirection;
	private long _iceConnectivityDelay;
	private long _iceGatheringDelay;
	private DataFabricCandidate[] _localIceCandidates;
	private String _originId;
	private String _remoteEndpointType;
	private DataFabricCandidate[] _remoteIceCandidates;
	private String _remoteId;

	/**
	 * Matching is exact on wire keys, which differ in places from the field and method names.
	 * "iceCandidatePairs" fills the candidate pairs, and ID is upper case in "originID",
	 * "remoteID" and "connectionID". Any key not listed here has been handled only by the base
	 * class.
	 */
	@Override
	protected void deserializeProperties(String lowerCamelCaseKey, String value) {
		super.deserializeProperties(lowerCamelCaseKey, value);
		
		if (lowerCamelCaseKey.equals("originID"))
		{
			setOriginId(JsonSerializer.<String>deserializeString(value));
		}
		else if (lowerCamelCaseKey.equals("remoteID"))
		{
			setRemoteId(JsonSerializer.<String>deserializeString(value));
		}
		else if (lowerCamelCaseKey.equals("delay"))
		{
			// Each of the three long keys is unwrapped from its decoded wrapper into a primitive
			// field.
			setDelay(JsonSerializer.<Long>deserializeLong(value).getValue());
		}
		else if (lowerCamelCaseKey.equals("connectionID"))
		{
			setConnectionId(JsonSerializer.<String>deserializeString(value));
		}
		else if (lowerCamelCaseKey.equals("iceGatheringDelay"))
		{
			setIceGatheringDelay(JsonSerializer.<Long>deserializeLong(value).getValue());
		}
		else if (lowerCamelCaseKey.equals("iceConnectivityDelay"))
		{
			setIceConnectivityDelay(JsonSerializer.<Long>deserializeLong(value).getValue());
		}
		else if (lowerCamelCaseKey.equals("fabricTransmissionDirection"))
		{
			setFabricTransmissionDirection(JsonSerializer.<String>deserializeString(value));
		}
		else if (lowerCamelCaseKey.equals("remoteEndpointType"))
		{
			setRemoteEndpointType(JsonSerializer.<String>deserializeString(value));
		}
		else if (lowerCamelCaseKey.equals("localIceCandidates"))
		{
			// Local and remote candidates share one decoder. Each value is a JSON array whose
			// elements go through DataFabricCandidate.fromJson, and a null result from
			// fromJsonArray is stored as null.
			setLocalIceCandidates(DataFabricCandidate.fromJsonArray(value));
		}
		else if (lowerCamelCaseKey.equals("remoteIceCandidates"))
		{
			setRemoteIceCandidates(DataFabricCandidate.fromJsonArray(value));
		}
		else if (lowerCamelCaseKey.equals("iceCandidatePairs"))
		{
			// Pairs are decoded element by element through DataFabricCandidatePair.fromJson.
			setCandidatePairs(DataFabricCandidatePair.fromJsonArray(value));
		}
		
	}
	
	static DataFabricSetupRequest fromJson(String json)
	{
		 return JsonSerializer.<DataFabricSetupRequest>deserializeObject(json, new IFunction0<DataFabricSetupRequest>() { public DataFabricSetupRequest invoke() {
			return new DataFabricSetupRequest();
		}}, new IAction3<DataFabricSetupRequest, String, String>() { public void invoke(DataFabricSetupRequest obj, String lowerCamelCaseKey, String value) {
			obj.deserializeProperties(lowerCamelCaseKey, value);
		}});
	}
	
	DataFabricCandidatePair[] getCandidatePairs() {
		return _candidatePairs;
	}
	
	String getConnectionId() {
		return _connectionId;
	}
	
	long getDelay() {
		return _delay;
	}
	
	String getFabricTransmissionDirection() {
		return _fabricTransmissionDirection;
	}
	
	long getIceConnectivityDelay() {
		return _iceConnectivityDelay;
	}
	
	long getIceGatheringDelay() {
		return _iceGatheringDelay;
	}
	
	DataFabricCandidate[] getLocalIceCandidates() {
		return _localIceCandidates;
	}
	
	String getOriginId() {
		return _originId;
	}
	
	String getRemoteEndpointType() {
		return _remoteEndpointType;
	}
	
	DataFabricCandidate[] getRemoteIceCandidates() {
		return _remoteIceCandidates;
	}
	
	String getRemoteId() {
		return _remoteId;
	}
	
	@Override
	protected void serializeProperties(HashMap<String, String> dictionary)
	{
		super.serializeProperties(dictionary);
		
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
		
		// "delay", "iceGatheringDelay" and "iceConnectivityDelay" have no null guard. A request
		// with only originID set therefore still carries these three keys with value 0, alongside
		// originID and the base-class properties.
		HashMapExtensions.set(HashMapExtensions.getItem(dictionary),
			"delay",
			JsonSerializer.serializeLong(new NullableLong(getDelay()))
		);
		
		if (getConnectionId() != null)
		{
			HashMapExtensions.set(HashMapExtensions.getItem(dictionary),
				"connectionID",
				JsonSerializer.serializeString(getConnectionId())
			);
		}
		
		HashMapExtensions.set(HashMapExtensions.getItem(dictionary),
			"iceGatheringDelay",
			JsonSerializer.serializeLong(new NullableLong(getIceGatheringDelay()))
		);
		
		HashMapExtensions.set(HashMapExtensions.getItem(dictionary),
			"iceConnectivityDelay",
			JsonSerializer.serializeLong(new NullableLong(getIceConnectivityDelay()))
		);
		
		if (getFabricTransmissionDirection() != null)
		{
			HashMapExtensions.set(HashMapExtensions.getItem(dictionary),
				"fabricTransmissionDirection",
				JsonSerializer.serializeString(getFabricTransmissionDirection())
			);
		}
		
		if (getRemoteEndpointType() != null)
		{
			HashMapExtensions.set(HashMapExtensions.getItem(dictionary),
				"remoteEndpointType",
				JsonSerializer.serializeString(getRemoteEndpointType())
			);
		}
		
		// A non-null but empty array still passes this check, so its key is written. Only a null
		// array leaves the key out.
		if (getLocalIceCandidates() != null)
		{
			// Each candidate list is written as JSON array text from toJsonArray, which serializes
			// every element through DataFabricCandidate.toJson.
			HashMapExtensions.set(HashMapExtensions.getItem(dictionary),
				"localIceCandidates",
				DataFabricCandidate.toJsonArray(getLocalIceCandidates())
			);
		}
		
		if (getRemoteIceCandidates() != null)
		{
			HashMapExtensions.set(HashMapExtensions.getItem(dictionary),
				"remoteIceCandidates",
				DataFabricCandidate.toJsonArray(getRemoteIceCandidates())
			);
		}
		
		if (getCandidatePairs() != null)
		{
			// The pairs go out under "iceCandidatePairs", the same key deserializeProperties reads
			// into the candidate pairs field.
			HashMapExtensions.set(HashMapExtensions.getItem(dictionary),
				"iceCandidatePairs",
				DataFabricCandidatePair.toJsonArray(getCandidatePairs())
			);
		}
		
	}
	
	void setCandidatePairs(DataFabricCandidatePair[] value) {
		_candidatePairs = value;
	}
	
	void setConnectionId(String value) {
		_connectionId = value;
	}
	
	void setDelay(long value) {
		_delay = value;
	}
	
	void setFabricTransmissionDirection(String value) {
		_fabricTransmissionDirection = value;
	}
	
	void setIceConnectivityDelay(long value) {
		_iceConnectivityDelay = value;
	}
	
	void setIceGatheringDelay(long value) {
		_iceGatheringDelay = value;
	}
	
	void setLocalIceCandidates(DataFabricCandidate[] value) {
		_localIceCandidates = value;
	}
	
	void setOriginId(String value) {
		_originId = value;
	}
	
	void setRemoteEndpointType(String value) {
		_remoteEndpointType = value;
	}
	
	void setRemoteIceCandidates(DataFabricCandidate[] value) {
		_remoteIceCandidates = value;
	}
	
	void setRemoteId(String value) {
		_remoteId = value;
	}
	
	static String toJson(DataFabricSetupRequest obj)
	{
		return JsonSerializer.serializeObject(obj, new IAction2<DataFabricSetupRequest, HashMap<String, String>>() { public void invoke(DataFabricSetupRequest arg1, HashMap<String, String> arg2) {
			arg1.serializeProperties(arg2);
		}});
	}
	
	String toJson()
	{
		return DataFabricSetupRequest.toJson(this);
	}
}
