/*
 * Gives candidate pairs a concrete type with the same JSON entry points as the other records in
 * this package, while every property comes from DataCandidatePairBase. Both overrides only call
 * the base class, so an instance reads and writes exactly the base properties. fromJsonArray and
 * toJsonArray apply fromJson and toJson to each element, and each delegate's id string names the
 * method it forwards to.
 */
package fm.icelink.callstats;

import fm.icelink.IAction2;
import fm.icelink.IAction3;
import fm.icelink.IFunction0;
import fm.icelink.IFunctionDelegate1;
import fm.icelink.JsonSerializer;

import java.util.ArrayList;
import java.util.HashMap;

class DataFabricCandidatePair extends DataCandidatePairBase {

	public DataFabricCandidatePair() {
	}

	/**
	 * Adds nothing to the base handling: every key, known or not, is passed to
	 * DataCandidatePairBase as it stands.
	 */
	@Override
	protected void deserializeProperties(String lowerCamelCaseKey, String value) {
		super.deserializeProperties(lowerCamelCaseKey, value);

	}

	static DataFabricCandidatePair fromJson(String json)
	{
		 return JsonSerializer.<DataFabricCandidatePair>deserializeObject(json, new IFunction0<DataFabricCandidatePair>() { public DataFabricCandidatePair invoke() {
			return new DataFabricCandidatePair();
		}}, new IAction3<DataFabricCandidatePair, String, String>() { public void invoke(DataFabricCandidatePair obj, String lowerCamelCaseKey, String value) {
			obj.deserializeProperties(lowerCamelCaseKey, value);
		}});
	}

	static DataFabricCandidatePair[] fromJsonArray(String json)
	{
		 ArrayList<DataFabricCandidatePair> array = JsonSerializer.<DataFabricCandidatePair>deserializeObjectArray(json, new IFunctionDelegate1<String, DataFabricCandidatePair>() { public String getId() { return "fm.icelink.callstats.DataFabricCandidatePair.fromJson"; } public DataFabricCandidatePair invoke(String json) {
			return fm.icelink.callstats.DataFabricCandidatePair.fromJson(json);
		}});
		// A null list becomes a null array, not an empty one. Otherwise toArray sizes a new array
		// to the list's length.
		if (array == null)
		{
			return null;
		}

		 DataFabricCandidatePair[] result = new DataFabricCandidatePair[0];
		result = array.toArray(result);

		return result;
	}

	@Override
	protected void serializeProperties(HashMap<String, String> dictionary)
	{
		// Writes no entries of its own, so the pair's JSON is exactly the base-class properties.
		super.serializeProperties(dictionary);

	}

	static String toJson(DataFabricCandidatePair obj)
	{
		return JsonSerializer.serializeObject(obj, new IAction2<DataFabricCandidatePair, HashMap<String, String>>() { public void invoke(DataFabricCandidatePair arg1, HashMap<String, String> arg2) {
			arg1.serializeProperties(arg2);
		}});
	}

	static String toJsonArray(DataFabricCandidatePair[] items)
	{
		 return JsonSerializer.<DataFabricCandidatePair>serializeObjectArray(items, new IFunctionDelegate1<DataFabricCandidatePair, String>() { public String getId() { return "fm.icelink.callstats.DataFabricCandidatePair.toJson"; } public String invoke(DataFabricCandidatePair item) {
			return fm.icelink.callstats.DataFabricCandidatePair.toJson(item);
		}});
	}
}
