/*
 * Holds the details of a failed fabric setup on top of DataRequestBase: an origin id, a reason,
 * and an error's name, message and stack, all as optional strings. deserializeProperties sets one
 * field per recognized key after the base class has seen that key. serializeProperties writes each
 * field only when it is non-null. Reading and writing use the same five keys, so a value written
 * under "reason" is read back into the reason field.
 */
package fm.icelink.callstats;

import fm.icelink.Global;
import fm.icelink.HashMapExtensions;
import fm.icelink.IAction2;
import fm.icelink.IAction3;
import fm.icelink.IFunction0;
import fm.icelink.JsonSerializer;

import java.util.HashMap;

class DataFabricSetupfailedRequest extends DataRequestBase {

	public DataFabricSetupfailedRequest() {
	}

	private String _message;
	private String _name;
	private String _originId;
	private String _reason;
	private String _stack;

	/**
	 * Keys are matched exactly, with ID upper case in "originID". A null key or an unknown one
	 * changes nothing here. Each match overwrites its field, so if the serializer passes the same
	 * key twice, the later value wins.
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
			else if (Global.equals(lowerCamelCaseKey, "reason"))
			{
				setReason(JsonSerializer.<String>deserializeString(value));
			}
			else if (Global.equals(lowerCamelCaseKey, "name"))
			{
				setName(JsonSerializer.<String>deserializeString(value));
			}
			else if (Global.equals(lowerCamelCaseKey, "message"))
			{
				setMessage(JsonSerializer.<String>deserializeString(value));
			}
			else if (Global.equals(lowerCamelCaseKey, "stack"))
			{
				setStack(JsonSerializer.<String>deserializeString(value));
			}
		}

	}

	static DataFabricSetupfailedRequest fromJson(String json)
	{
		 // The serializer gets a fresh instance from the first callback and fills it through the
		 // second, one key at a time.
		 return JsonSerializer.<DataFabricSetupfailedRequest>deserializeObject(json, new IFunction0<DataFabricSetupfailedRequest>() { public DataFabricSetupfailedRequest invoke() {
			return new DataFabricSetupfailedRequest();
		}}, new IAction3<DataFabricSetupfailedRequest, String, String>() { public void invoke(DataFabricSetupfailedRequest obj, String lowerCamelCaseKey, String value) {
			obj.deserializeProperties(lowerCamelCaseKey, value);
		}});
	}

	public String getMessage() {
		return _message;
	}

	public String getName() {
		return _name;
	}

	public String getOriginId() {
		return _originId;
	}

	public String getReason() {
		return _reason;
	}

	public String getStack() {
		return _stack;
	}

	/**
	 * No field here has a default, so an instance with nothing set adds no keys beyond what the
	 * base class writes. Setting only the reason, for example, adds just "reason".
	 */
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

		if (getReason() != null)
		{
			HashMapExtensions.set(HashMapExtensions.getItem(dictionary),
				"reason",
				JsonSerializer.serializeString(getReason())
			);
		}

		if (getName() != null)
		{
			HashMapExtensions.set(HashMapExtensions.getItem(dictionary),
				"name",
				JsonSerializer.serializeString(getName())
			);
		}

		if (getMessage() != null)
		{
			HashMapExtensions.set(HashMapExtensions.getItem(dictionary),
				"message",
				JsonSerializer.serializeString(getMessage())
			);
		}

		if (getStack() != null)
		{
			HashMapExtensions.set(HashMapExtensions.getItem(dictionary),
				"stack",
				JsonSerializer.serializeString(getStack())
			);
		}

	}

	public void setMessage(String value) {
		_message = value;
	}

	public void setName(String value) {
		_name = value;
	}

	public void setOriginId(String value) {
		_originId = value;
	}

	public void setReason(String value) {
		_reason = value;
	}

	public void setStack(String value) {
		_stack = value;
	}

	/**
	 * The action passes the serializer's dictionary to serializeProperties, which fills it with
	 * encoded values before the serializer returns the JSON text.
	 */
	static String toJson(DataFabricSetupfailedRequest obj)
	{
		return JsonSerializer.serializeObject(obj, new IAction2<DataFabricSetupfailedRequest, HashMap<String, String>>() { public void invoke(DataFabricSetupfailedRequest arg1, HashMap<String, String> arg2) {
			arg1.serializeProperties(arg2);
		}});
	}

	String toJson()
	{
		return DataFabricSetupfailedRequest.toJson(this);
	}
}
