/*
 * Holds one ICE candidate's id, type, ip, port and candidate type, and converts them to and from
 * JSON properties for the serializers of subclasses. deserializeProperties matches one property
 * name at a time and decodes its value into the matching field. serializeProperties writes the
 * fields into the result map. The candidate type is sent as a lowercase string through the two
 * private mapping methods, so "host" is read as Host and written back as "host".
 */
package fm.icelink.callstats;

import fm.icelink.CandidateType;
import fm.icelink.Global;
import fm.icelink.HashMapExtensions;
import fm.icelink.JsonSerializer;
import fm.icelink.NullableInteger;

import java.util.HashMap;

/***********************************************************************
 * DataCandidateBase
 ***********************************************************************/
abstract class DataCandidateBase {
	/* Method: deserializeProperties
	 ***********************************************************************/
	protected void deserializeProperties(String name, String value)
	{
		if(name != null)
		{
			// Names are matched exactly, and a name not listed here is ignored and leaves its
			// field unchanged.
			if(Global.equals(name, "id")){ setId(JsonSerializer.deserializeString(value)); }
			else if(Global.equals(name, "type")){ setType(JsonSerializer.deserializeString(value)); }
			else if(Global.equals(name, "ip")){ setIP(JsonSerializer.deserializeString(value)); }
			else if(Global.equals(name, "port")){ setPort(JsonSerializer.deserializeInteger(value).getValue()); }
			else if(Global.equals(name, "candidateType")){ setCandidateType(candidateTypeFromString(JsonSerializer.deserializeString(value))); }
		}
	}
	protected DataCandidateBase() {
	}
	
	
	/**
	 * Matching is exact and case-sensitive. Null maps to null, as candidateTypeToString writes it;
	 * any other string not listed here maps to Unknown.
	 */
	private CandidateType candidateTypeFromString(String value) {
		if(value == null) return null;
		if(value.equals("host")) return CandidateType.Host;
		if(value.equals("serverreflexive")) return CandidateType.ServerReflexive;
		if(value.equals("relayed")) return CandidateType.Relayed;
		if(value.equals("peerreflexive")) return CandidateType.PeerReflexive;
		if(value.equals("unknown")) return CandidateType.Unknown;
		
		return CandidateType.Unknown;
	}
	/**
	 * The inverse of candidateTypeFromString. A null value, or any enum value not listed, gives
	 * null, which is then passed to serializeString when serializing.
	 */
	private String candidateTypeToString(CandidateType value) {
		if(value == CandidateType.Host) return "host";
		if(value == CandidateType.ServerReflexive) return "serverreflexive";
		if(value == CandidateType.Relayed) return "relayed";
		if(value == CandidateType.PeerReflexive) return "peerreflexive";
		if(value == CandidateType.Unknown) return "unknown";
		
		return null;
	}
	
	
	public CandidateType getCandidateType() {
		return _candidateType;
	}
	private CandidateType _candidateType;
	
	
	public String getId() {
		return _id;
	}
	private String _id;
	
	
	public String getIP() {
		return _ip;
	}
	private String _ip;
	
	
	public int getPort() {
		return _port;
	}
	private int _port;
	
	
	public String getType() {
		return _type;
	}
	private String _type;
	
	
	/* Method: serializeProperties
	 ***********************************************************************/
	protected void serializeProperties(HashMap<String, String> result)
	{
		// id, type and ip are left out when null, but port and candidateType are always written. A
		// new object therefore writes port 0 and the serialized form of a null candidate type.
		if(getId() != null){ HashMapExtensions.set(HashMapExtensions.getItem(result), "id", JsonSerializer.serializeString(getId())); }
		if(getType() != null){ HashMapExtensions.set(HashMapExtensions.getItem(result), "type", JsonSerializer.serializeString(getType())); }
		if(getIP() != null){ HashMapExtensions.set(HashMapExtensions.getItem(result), "ip", JsonSerializer.serializeString(getIP())); }
		// The port is a primitive int with no unset state, so an unset port goes out as 0 rather
		// than being left out.
		HashMapExtensions.set(HashMapExtensions.getItem(result), "port", JsonSerializer.serializeInteger(new NullableInteger(getPort())));
		HashMapExtensions.set(HashMapExtensions.getItem(result), "candidateType", JsonSerializer.serializeString(candidateTypeToString(getCandidateType())));
	}
	
	
	public void setCandidateType(CandidateType value) {
		_candidateType = value;
	}
	
	
	public void setId(String value) {
		_id = value;
	}
	
	
	public void setIP(String value) {
		_ip = value;
	}
	
	
	public void setPort(int value) {
		_port = value;
	}
	
	
	public void setType(String value) {
		_type = value;
	}
	

}
