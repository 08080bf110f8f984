/*
 * Request body that adds originID, remoteID and connectionID to the fields of DataRequestBase,
 * with static fromJson and toJson that go through JsonSerializer. fromJson creates an empty
 * instance and passes each property name and value to deserializeProperties, which lets the base
 * class decode first and then handles the three ids. toJson calls serializeProperties, which
 * writes the base fields first and then any ids that are not null.
 */
package fm.icelink.callstats;

import fm.icelink.Global;
import fm.icelink.HashMapExtensions;
import fm.icelink.IAction2;
import fm.icelink.IAction3;
import fm.icelink.IFunction0;
import fm.icelink.JsonSerializer;

import java.util.HashMap;

/***********************************************************************
 * DataFabricActionRequest
 ***********************************************************************/
class DataFabricActionRequest extends DataRequestBase {
	
	/* Method: deserializeProperties
	 ***********************************************************************/
	@Override
	protected void deserializeProperties(String name, String value)
	{
		// The base class decodes its shared fields first; names it does not handle are then
		// checked against the three ids below.
		super.deserializeProperties(name, value);
		if(name != null)
		{
			// The JSON keys end in "ID" while the Java accessors end in "Id". Reading and writing
			// both use these exact keys, so they must be changed together.
			if(Global.equals(name, "originID")){ setOriginId(JsonSerializer.deserializeString(value)); }
			else if(Global.equals(name, "remoteID")){ setRemoteId(JsonSerializer.deserializeString(value)); }
			else if(Global.equals(name, "connectionID")){ setConnectionId(JsonSerializer.deserializeString(value)); }
		}
	}
	public DataFabricActionRequest() {
	}
	
	
	/* Method: fromJson
	 ***********************************************************************/
	static DataFabricActionRequest fromJson(String json)
	{
		// JsonSerializer uses the factory to create the instance and then calls the second
		// callback once for each property in the JSON object.
		return JsonSerializer.deserializeObject(json, 
			new IFunction0<DataFabricActionRequest>(){
				public DataFabricActionRequest invoke(){
					return new DataFabricActionRequest();
				}
			}, 
			new IAction3<DataFabricActionRequest, String, String>(){
				public void invoke(DataFabricActionRequest obj, String name, String value){
					obj.deserializeProperties(name, value);
				}
			}
		);
	}
	
	
	public String getConnectionId() {
		return _connectionId;
	}
	private String _connectionId;
	
	
	public String getOriginId() {
		return _originId;
	}
	private String _originId;
	
	
	public String getRemoteId() {
		return _remoteId;
	}
	private String _remoteId;
	
	
	/* Method: serializeProperties
	 ***********************************************************************/
	@Override
	protected void serializeProperties(HashMap<String, String> result)
	{
		// Base fields go into the map before the three ids.
		super.serializeProperties(result);
		// Ids that are null are left out, so a request with only connectionId set yields the base
		// fields plus "connectionID" alone.
		if(getOriginId() != null){ HashMapExtensions.set(HashMapExtensions.getItem(result), "originID", JsonSerializer.serializeString(getOriginId())); }
		if(getRemoteId() != null){ HashMapExtensions.set(HashMapExtensions.getItem(result), "remoteID", JsonSerializer.serializeString(getRemoteId())); }
		if(getConnectionId() != null){ HashMapExtensions.set(HashMapExtensions.getItem(result), "connectionID", JsonSerializer.serializeString(getConnectionId())); }
	}
	
	
	public void setConnectionId(String value) {
		_connectionId = value;
	}
	
	
	public void setOriginId(String value) {
		_originId = value;
	}
	
	
	public void setRemoteId(String value) {
		_remoteId = value;
	}
	
	
	/* Method: toJson
	 ***********************************************************************/
	static String toJson(DataFabricActionRequest obj)
	{
		return JsonSerializer.serializeObject(obj, 
			new IAction2<DataFabricActionRequest, HashMap<String, String>>(){
				public void invoke(DataFabricActionRequest data, HashMap<String, String> result){
					data.serializeProperties(result);
				}
			}
			);
	}
	/**
	 * Instance shortcut for the static toJson.
	 */
	String toJson()
	{
		return DataFabricActionRequest.toJson(this);
	}
	

}
