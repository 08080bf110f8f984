/*
 * Reads and writes a candidate record as JSON, adding a transport protocol to the properties
 * handled by DataCandidateBase. The static fromJson and fromJsonArray methods build instances
 * through JsonSerializer, which calls back into deserializeProperties once per key. toJson and
 * toJsonArray go the other way through serializeProperties. On the wire the protocol is a
 * lowercase string, and the two private helpers convert it to and from ProtocolType.
 */
package fm.icelink.callstats;

import fm.icelink.Global;
import fm.icelink.HashMapExtensions;
import fm.icelink.IAction2;
import fm.icelink.IAction3;
import fm.icelink.IFunction0;
import fm.icelink.IFunctionDelegate1;
import fm.icelink.JsonSerializer;
import fm.icelink.ProtocolType;

import java.util.ArrayList;
import java.util.HashMap;

class DataFabricCandidate extends DataCandidateBase {

	public DataFabricCandidate() {
	}

	private ProtocolType _protocolType;

	/**
	 * The base class runs first so its own keys are filled in. Only "transport" is handled here,
	 * and its value goes through deserializeString before it is mapped to a ProtocolType.
	 */
	@Override
	protected void deserializeProperties(String lowerCamelCaseKey, String value) {
		super.deserializeProperties(lowerCamelCaseKey, value);

		if (lowerCamelCaseKey != null)
		{
			if (Global.equals(lowerCamelCaseKey, "transport"))
			{
				setProtocolType(protocolTypeFromString(JsonSerializer.<String>deserializeString(value)));
			}
		}

	}

	static DataFabricCandidate fromJson(String json)
	{
		 // The first callback gives the serializer a fresh instance to fill, and the second
		 // applies each key and raw value to it.
		 return JsonSerializer.<DataFabricCandidate>deserializeObject(json, new IFunction0<DataFabricCandidate>() { public DataFabricCandidate invoke() {
			return new DataFabricCandidate();
		}}, new IAction3<DataFabricCandidate, String, String>() { public void invoke(DataFabricCandidate obj, String lowerCamelCaseKey, String value) {
			obj.deserializeProperties(lowerCamelCaseKey, value);
		}});
	}

	static DataFabricCandidate[] fromJsonArray(String json)
	{
		 ArrayList<DataFabricCandidate> array = JsonSerializer.<DataFabricCandidate>deserializeObjectArray(json, new IFunctionDelegate1<String, DataFabricCandidate>() { public String getId() { return "fm.icelink.callstats.DataFabricCandidate.fromJson"; } public DataFabricCandidate invoke(String json) {
			return fm.icelink.callstats.DataFabricCandidate.fromJson(json);
		}});
		// A null list from the serializer is passed on as null rather than turned into an empty
		// array.
		if (array == null)
		{
			return null;
		}

		 // The zero-length array only fixes the element type. toArray returns a new array sized to
		 // the list, so three parsed items give a length-3 result.
		 DataFabricCandidate[] result = new DataFabricCandidate[0];
		result = array.toArray(result);

		return result;
	}

	ProtocolType getProtocolType() {
		return _protocolType;
	}

	/**
	 * Matching is exact and case-sensitive. Null gives null, and "udp", "tcp" and "tls" map to
	 * their constants. Any other text, such as "TLS" or "quic", falls back to Unknown, just like
	 * "unknown".
	 */
	private ProtocolType protocolTypeFromString(String protocolTypeString)
	{
		if (protocolTypeString == null)
		{
			return null;
		}
		else if (protocolTypeString.equals("udp"))
		{
			return ProtocolType.Udp;
		}
		else if (protocolTypeString.equals("tcp"))
		{
			return ProtocolType.Tcp;
		}
		else if (protocolTypeString.equals("tls"))
		{
			return ProtocolType.Tls;
		}
		else if (protocolTypeString.equals("unknown"))
		{
			return ProtocolType.Unknown;
		}
		else
		{
			return ProtocolType.Unknown;
		}
	}

	/**
	 * A null protocol matches none of the four constants and yields null.
	 */
	private String protocolTypeToString(ProtocolType protocolType)
	{
		if (protocolType == ProtocolType.Udp)
		{
			return "udp";
		}
		else if (protocolType == ProtocolType.Tcp)
		{
			return "tcp";
		}
		else if (protocolType == ProtocolType.Tls)
		{
			return "tls";
		}
		else if (protocolType == ProtocolType.Unknown)
		{
			return "unknown";
		}
		else
		{
			return null;
		}
	}

	/**
	 * The transport entry is written only when the base id is set, whatever the protocol value is.
	 * With no id, the output holds only what the base class wrote.
	 */
	@Override
	protected void serializeProperties(HashMap<String, String> dictionary)
	{
		super.serializeProperties(dictionary);

		if (super.getId() != null)
		{
			HashMapExtensions.set(HashMapExtensions.getItem(dictionary),
				"transport",
				JsonSerializer.serializeString(protocolTypeToString(getProtocolType()))
			);
		}
	}

	void setProtocolType(ProtocolType value)
	{
		_protocolType = value;
	}

	static String toJson(DataFabricCandidate obj)
	{
		return JsonSerializer.serializeObject(obj, new IAction2<DataFabricCandidate, HashMap<String, String>>() { public void invoke(DataFabricCandidate arg1, HashMap<String, String> arg2) {
			arg1.serializeProperties(arg2);
		}});
	}

	String toJson()
	{
		return DataFabricCandidate.toJson(this);
	}

	static String toJsonArray(DataFabricCandidate[] items)
	{
		 return JsonSerializer.<DataFabricCandidate>serializeObjectArray(items, new IFunctionDelegate1<DataFabricCandidate, String>() { public String getId() { return "fm.icelink.callstats.DataFabricCandidate.toJson"; } public String invoke(DataFabricCandidate item) {
			return fm.icelink.callstats.DataFabricCandidate.toJson(item);
		}});
	}
}
