/*
 * Holds one ICE candidate pair (its id, the local and remote candidate ids, the state, the
 * priority and the nominated flag) and maps these to and from JSON properties by name for
 * subclasses. deserializeProperties decodes one named property at a time, and serializeProperties
 * writes every field into the result map. The pair state passes through two private maps between
 * CandidatePairState and lowercase strings, and these two maps are not exact inverses.
 */
package fm.icelink.callstats;

import fm.icelink.CandidatePairState;
import fm.icelink.Global;
import fm.icelink.HashMapExtensions;
import fm.icelink.JsonSerializer;
import fm.icelink.NullableBoolean;
import fm.icelink.NullableLong;

import java.util.HashMap;

/***********************************************************************
 * DataCandidatePairBase
 ***********************************************************************/
abstract class DataCandidatePairBase {
	
	/**
	 * The value must not be null, because value.equals is called on it directly. Any string not
	 * listed here falls back to Waiting.
	 */
	private CandidatePairState candidatePairStateFromString(String value) {
		if(value.equals("waiting")) return CandidatePairState.Waiting;
		if(value.equals("inprogress")) return CandidatePairState.InProgress;
		if(value.equals("succeeded")) return CandidatePairState.Succeeded;
		if(value.equals("failed")) return CandidatePairState.Failed;
		// "cancelled" is read as Closed and "frozen" as ConnectivityLost, matching the strings
		// candidatePairStateToString writes for those states.
		if(value.equals("cancelled")) return CandidatePairState.Closed;
		if(value.equals("frozen")) return CandidatePairState.ConnectivityLost;
		
		return CandidatePairState.Waiting;
	}
	private String candidatePairStateToString(CandidatePairState value) {
		// New and Waiting both become "waiting", so a New state is read back as Waiting: New gives
		// "waiting", which gives Waiting. Any value not listed, null included, also gives
		// "waiting".
		if(value == CandidatePairState.New || value == CandidatePairState.Waiting) return "waiting";
		if(value == CandidatePairState.InProgress) return "inprogress";
		if(value == CandidatePairState.Succeeded) return "succeeded";
		if(value == CandidatePairState.Failed) return "failed";
		if(value == CandidatePairState.Closed) return "cancelled";
		if(value == CandidatePairState.ConnectivityLost) return "frozen";
		
		return "waiting";
	}
	
	
	/* Method: deserializeProperties
	 ***********************************************************************/
	protected void deserializeProperties(String name, String value)
	{
		if(name != null)
		{
			// Names are matched exactly; an unknown name is ignored.
			if(Global.equals(name, "id")){ setId(JsonSerializer.deserializeString(value)); }
			else if(Global.equals(name, "localCandidateId")){ setLocalCandidateId(JsonSerializer.deserializeString(value)); }
			else if(Global.equals(name, "remoteCandidateId")){ setRemoteCandidateId(JsonSerializer.deserializeString(value)); }
			else if(Global.equals(name, "state")){ setState(candidatePairStateFromString(JsonSerializer.deserializeString(value))); }
			else if(Global.equals(name, "priority")){ setPriority(JsonSerializer.deserializeLong(value).getValue()); }
			else if(Global.equals(name, "nominated")){ setNominated(JsonSerializer.deserializeBoolean(value).getValue()); }
		}
	}
	protected DataCandidatePairBase() {
	}
	
	
	String getId() {
		return _id;
	}
	private String _id;
	
	
	String getLocalCandidateId() {
		return _localCandidateId;
	}
	private String _localCandidateId;
	
	
	boolean getNominated() {
		return _nominated;
	}
	private boolean _nominated;
	
	
	long getPriority() {
		return _priority;
	}
	private long _priority;
	
	
	String getRemoteCandidateId() {
		return _remoteCandidateId;
	}
	private String _remoteCandidateId;
	
	
	CandidatePairState getState() {
		return _state;
	}
	private CandidatePairState _state;
	
	
	/* Method: serializeProperties
	 ***********************************************************************/
	protected void serializeProperties(HashMap<String, String> result)
	{
		// The three id strings are left out when null, while state, priority and nominated are
		// always written. A new object writes state "waiting", priority 0 and nominated false.
		if(getId() != null){ HashMapExtensions.set(HashMapExtensions.getItem(result), "id", JsonSerializer.serializeString(getId())); }
		if(getLocalCandidateId() != null){ HashMapExtensions.set(HashMapExtensions.getItem(result), "localCandidateId", JsonSerializer.serializeString(getLocalCandidateId())); }
		if(getRemoteCandidateId() != null){ HashMapExtensions.set(HashMapExtensions.getItem(result), "remoteCandidateId", JsonSerializer.serializeString(getRemoteCandidateId())); }
		HashMapExtensions.set(HashMapExtensions.getItem(result), "state", JsonSerializer.serializeString(candidatePairStateToString(getState())));
		HashMapExtensions.set(HashMapExtensions.getItem(result), "priority", JsonSerializer.serializeLong(new NullableLong(getPriority())));
		HashMapExtensions.set(HashMapExtensions.getItem(result), "nominated", JsonSerializer.serializeBoolean(new NullableBoolean(getNominated())));
	}
	
	
	void setId(String value) {
		_id = value;
	}
	
	
	void setLocalCandidateId(String value) {
		_localCandidateId = value;
	}
	
	
	void setNominated(boolean value) {
		_nominated = value;
	}
	
	
	void setPriority(long value) {
		_priority = value;
	}
	
	
	void setRemoteCandidateId(String value) {
		_remoteCandidateId = value;
	}
	
	
	void setState(CandidatePairState value) {
		_state = value;
	}
	

}
