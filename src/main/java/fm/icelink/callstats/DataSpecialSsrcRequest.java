/*
 * Carries the origin, remote and connection identifiers together with a list of per-SSRC entries,
 * on top of the fields handled by DataRequestBase. Reading and writing each call the base class
 * first and then handle this class's own keys. The ssrcData value is a JSON array string produced
 * and read by DataSpecialSsrcData's array helpers.
 */
package fm.icelink.callstats;

import fm.icelink.Global;
import fm.icelink.HashMapExtensions;
import fm.icelink.IAction2;
import fm.icelink.IAction3;
import fm.icelink.IFunction0;
import fm.icelink.JsonSerializer;

import java.util.HashMap;

/**
 *  Used to pass specialSsrcData to callstats.
 */
class DataSpecialSsrcRequest extends DataRequestBase
	{
		private String _connectionId;
		private String _originId;
		private String _remoteId;
		private DataSpecialSsrcData[] _ssrcData;

		public DataSpecialSsrcRequest()
			{
			}

		@Override
		protected void deserializeProperties(String key, String value)
			{
				// Every key reaches the base class before the checks below, so base properties are
				// read whether or not this class recognises the key.
				super.deserializeProperties(key, value);

				// A null key is still passed to the base class but is skipped here. Key names use
				// upper-case "ID", unlike the accessors, and unknown keys are ignored.
				if (key != null)
					{
						if (Global.equals(key, "originID"))
							{
								setOriginId(JsonSerializer.deserializeString(value));
							}
						else if (Global.equals(key, "remoteID"))
							{
								setRemoteId(JsonSerializer.deserializeString(value));
							}
						else if (Global.equals(key, "connectionID"))
							{
								setConnectionId(JsonSerializer.deserializeString(value));
							}
						else if (Global.equals(key, "ssrcData"))
							{
								// The raw value is handed on without string decoding because it is
								// itself a JSON array. If fromJsonArray returns null, ssrcData
								// becomes null.
								setSsrcData(DataSpecialSsrcData.fromJsonArray(value));
							}
					}
			}

		/**
		 *  The connection ID.
		 */
		public String getConnectionId()
			{
				return _connectionId;
			}

		/**
		 *  The origin ID.
		 */
		public String getOriginId()
			{
				return _originId;
			}

		/**
		 *  The remote ID.
		 */
		public String getRemoteId()
			{
				return _remoteId;
			}

		/**
		 *  The per-SSRC data entries of this request.
		 */
		public DataSpecialSsrcData[] getSsrcData()
			{
				return _ssrcData;
			}

		@Override
		protected void serializeProperties(HashMap<String, String> meta)
			{
				// Base properties are written first, and this class's keys are then added to the
				// same map.
				super.serializeProperties(meta);

				if (getOriginId() != null)
					{
						HashMapExtensions.set(HashMapExtensions.getItem(meta), "originID", JsonSerializer.serializeString(getOriginId()));
					}

				if (getRemoteId() != null)
					{
						HashMapExtensions.set(HashMapExtensions.getItem(meta), "remoteID", JsonSerializer.serializeString(getRemoteId()));
					}

				if (getConnectionId() != null)
					{
						HashMapExtensions.set(HashMapExtensions.getItem(meta), "connectionID", JsonSerializer.serializeString(getConnectionId()));
					}

				// Unlike the three IDs, ssrcData is written even when the array is null, using
				// whatever toJsonArray returns for it.
				HashMapExtensions.set(HashMapExtensions.getItem(meta), "ssrcData", DataSpecialSsrcData.toJsonArray(getSsrcData()));
			}

		/**
		 *  The connection ID.
		 */
		public void setConnectionId(String value)
			{
				_connectionId = value;
			}

		/**
		 *  The origin ID.
		 */
		public void setOriginId(String value)
			{
				_originId = value;
			}

		/**
		 *  The remote ID.
		 */
		public void setRemoteId(String value)
			{
				_remoteId = value;
			}

		/**
		 *  The per-SSRC data entries of this request.
		 */
		public void setSsrcData(DataSpecialSsrcData[] value)
			{
				_ssrcData = value;
			}

		/**
		 * Constructs an empty request and feeds each key/value pair through the overridden
		 * deserializeProperties, so both base and subclass fields are filled.
		 */
		static DataSpecialSsrcRequest fromJson(java.lang.String json)
			{
				return JsonSerializer.deserializeObject(json,
					new IFunction0<DataSpecialSsrcRequest>()
						{
							public DataSpecialSsrcRequest invoke()
								{
									return new DataSpecialSsrcRequest();
								}
						},
					new IAction3<DataSpecialSsrcRequest, String, String>()
						{
							public void invoke(DataSpecialSsrcRequest data, String key, String value)
								{
									data.deserializeProperties(key, value);
								}
						}
				);
			}

		static String toJson(DataSpecialSsrcRequest data)
			{
				return JsonSerializer.serializeObject(data,
					new IAction2<DataSpecialSsrcRequest, HashMap<String, String>>()
						{
							public void invoke(DataSpecialSsrcRequest data, HashMap<String, String> meta)
								{
									data.serializeProperties(meta);
								}
						}
				);
			}

		String toJson()
			{
				return toJson(this);
			}

	}
