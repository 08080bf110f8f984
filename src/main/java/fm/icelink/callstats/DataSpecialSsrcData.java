/*
 * Holds the per-stream fields of one SSRC entry and converts them to and from JSON through the
 * shared JsonSerializer. Reading goes through fromJson, which creates an instance and feeds each
 * key/value pair to deserializeProperties. Writing goes through toJson, which hands a meta map to
 * serializeProperties to fill. The array helpers apply the same single-item methods to each
 * element, so the key names used for reading and writing must stay identical for a value to
 * survive a round trip. Every field except the start time is a plain string with no validation.
 */
package fm.icelink.callstats;

import fm.icelink.HashMapExtensions;
import fm.icelink.IAction2;
import fm.icelink.IAction3;
import fm.icelink.IFunction0;
import fm.icelink.IFunctionDelegate1;
import fm.icelink.JsonSerializer;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 *  Data for a single SSRC contained within an array of specialSsrcData as part of a DataRequest meta data object.
 */
class DataSpecialSsrcData
	{
		private String _cName;
		private String _label;
		private Date _localStartTime;
		private String _mediaType;
		private String _mSid;
		private String _mSlabel;
		private String _reportType;
		private String _ssrc;
		private String _streamType;
		private String _userId;

		public DataSpecialSsrcData()
			{
				// The start time defaults to the moment of construction. deserializeProperties
				// replaces it only if the JSON carries a localStartTime key, and
				// serializeProperties writes it out in every case.
				_localStartTime = new Date();
			}

		/**
		 * Maps one JSON key to its setter. Matching is exact and case-sensitive, so "cname",
		 * "msid" and "mslabel" are all lower case even though the accessors are not. Any key not
		 * listed is ignored without error, and key must not be null because equals is called on
		 * it. String values arrive JSON-encoded and are decoded here.
		 */
		void deserializeProperties(String key, String value)
			{
				if (key.equals("ssrc"))
					{
						setSsrc(JsonSerializer.deserializeString(value));
					}
				else if (key.equals("cname"))
					{
						setCName(JsonSerializer.deserializeString(value));
					}
				else if (key.equals("streamType"))
					{
						setStreamType(JsonSerializer.deserializeString(value));
					}
				else if (key.equals("reportType"))
					{
						setReportType(JsonSerializer.deserializeString(value));
					}
				else if (key.equals("mediaType"))
					{
						setMediaType(JsonSerializer.deserializeString(value));
					}
				else if (key.equals("userId"))
					{
						setUserId(JsonSerializer.deserializeString(value));
					}
				else if (key.equals("msid"))
					{
						setMSid(JsonSerializer.deserializeString(value));
					}
				else if (key.equals("mslabel"))
					{
						setMSlabel(JsonSerializer.deserializeString(value));
					}
				else if (key.equals("label"))
					{
						setLabel(JsonSerializer.deserializeString(value));
					}
				else if (key.equals("localStartTime"))
					{
						// Unlike the other keys, this value is converted to a Date by
						// Utility.callStatsMillisToDateTime instead of being decoded as a string.
						setLocalStartTime(Utility.callStatsMillisToDateTime(value));
					}
			}

		/**
		 *  The CNAME associated with this stream.
		 */
		public String getCName()
			{
				return _cName;
			}

		public String getLabel()
			{
				return _label;
			}

		/**
		 *  The local start time of the stream.
		 */
		public Date getLocalStartTime()
			{
				return _localStartTime;
			}

		/**
		 *  The media type of the stream.
		 */
		public String getMediaType()
			{
				return _mediaType;
			}

		public String getMSid()
			{
				return _mSid;
			}

		public String getMSlabel()
			{
				return _mSlabel;
			}

		/**
		 *  The report type.
		 */
		public String getReportType()
			{
				return _reportType;
			}

		/**
		 *  The SSRC associated with this stream.
		 */
		public String getSsrc()
			{
				return _ssrc;
			}

		/**
		 *  The stream type.
		 */
		public String getStreamType()
			{
				return _streamType;
			}

		/**
		 *  The user ID associated with this stream.
		 */
		public String getUserId()
			{
				return _userId;
			}

		/**
		 * Writes each string field into meta only when it is non-null, so an unset field is left
		 * out of the JSON rather than written as null. For example, an entry with only ssrc set to
		 * "1234" yields just the ssrc and localStartTime keys. The key names here must match the
		 * ones read by deserializeProperties.
		 */
		void serializeProperties(HashMap<String, String> meta)
			{
				if (getSsrc() != null)
					{
						HashMapExtensions.set(HashMapExtensions.getItem(meta), "ssrc", JsonSerializer.serializeString(getSsrc()));
					}
				if (getCName() != null)
					{
						HashMapExtensions.set(HashMapExtensions.getItem(meta), "cname", JsonSerializer.serializeString(getCName()));
					}
				if (getStreamType() != null)
					{
						HashMapExtensions.set(HashMapExtensions.getItem(meta), "streamType", JsonSerializer.serializeString(getStreamType()));
					}
				if (getReportType() != null)
					{
						HashMapExtensions.set(HashMapExtensions.getItem(meta), "reportType", JsonSerializer.serializeString(getReportType()));
					}
				if (getMediaType() != null)
					{
						HashMapExtensions.set(HashMapExtensions.getItem(meta), "mediaType", JsonSerializer.serializeString(getMediaType()));
					}
				if (getUserId() != null)
					{
						HashMapExtensions.set(HashMapExtensions.getItem(meta), "userId", JsonSerializer.serializeString(getUserId()));
					}
				if (getMSid() != null)
					{
						HashMapExtensions.set(HashMapExtensions.getItem(meta), "msid", JsonSerializer.serializeString(getMSid()));
					}
				if (getMSlabel() != null)
					{
						HashMapExtensions.set(HashMapExtensions.getItem(meta), "mslabel", JsonSerializer.serializeString(getMSlabel()));
					}
				if (getLabel() != null)
					{
						HashMapExtensions.set(HashMapExtensions.getItem(meta), "label", JsonSerializer.serializeString(getLabel()));
					}
				// This line has no null check. The value is non-null unless setLocalStartTime was
				// given null, because the constructor fills it.
				HashMapExtensions.set(HashMapExtensions.getItem(meta), "localStartTime", Utility.dateTimeToCallStatsMillis(getLocalStartTime()));
			}

		/**
		 *  The CNAME associated with this stream.
		 */
		public void setCName(String value)
			{
				_cName = value;
			}

		public void setLabel(String value)
			{
				_label = value;
			}

		/**
		 *  The local start time of the stream.
		 */
		public void setLocalStartTime(Date value)
			{
				_localStartTime = value;
			}

		/**
		 *  The media type of the stream.
		 */
		public void setMediaType(String value)
			{
				_mediaType = value;
			}

		public void setMSid(String value)
			{
				_mSid = value;
			}

		public void setMSlabel(String value)
			{
				_mSlabel = value;
			}

		/**
		 *  The report type.
		 */
		public void setReportType(String value)
			{
				_reportType = value;
			}

		/**
		 *  The SSRC associated with this stream.
		 */
		public void setSsrc(String value)
			{
				_ssrc = value;
			}

		/**
		 *  The stream type.
		 */
		public void setStreamType(String value)
			{
				_streamType = value;
			}

		/**
		 *  The user ID associated with this stream.
		 */
		public void setUserId(String value)
			{
				_userId = value;
			}

		/**
		 * Builds a fresh instance through the factory callback, then applies each key/value pair
		 * the serializer reads to it through deserializeProperties.
		 */
		static DataSpecialSsrcData fromJson(java.lang.String json)
			{
				return JsonSerializer.deserializeObject(json,
					new IFunction0<DataSpecialSsrcData>()
						{
							public DataSpecialSsrcData invoke()
								{
									return new DataSpecialSsrcData();
								}
						},
					new IAction3<DataSpecialSsrcData, String, String>()
						{
							public void invoke(DataSpecialSsrcData data, String key, String value)
								{
									data.deserializeProperties(key, value);
								}
						}
				);
			}

		/**
		 * Decodes a JSON array by running fromJson on each item. The getId string labels the
		 * delegate passed to the serializer.
		 */
		static DataSpecialSsrcData[] fromJsonArray(java.lang.String json)
			{
				ArrayList<DataSpecialSsrcData> result = JsonSerializer.deserializeObjectArray(json,
					new IFunctionDelegate1<java.lang.String, DataSpecialSsrcData>()
						{
							public java.lang.String getId()
								{
									return "fm.icelink.callstats.DataSpecialSsrcData.fromJson";
								}

							public DataSpecialSsrcData invoke(java.lang.String jsonItem)
								{
									return DataSpecialSsrcData.fromJson(jsonItem);
								}

						}
				);
				// A null list from the serializer is passed on as null rather than as an empty
				// array. Otherwise toArray sizes a new array to match the list.
				return result == null ? null : result.toArray(new DataSpecialSsrcData[0]);
			}

		/**
		 * Serializes through serializeProperties, so the output holds only the non-null string
		 * fields plus the start time.
		 */
		static String toJson(DataSpecialSsrcData data)
			{
				return JsonSerializer.serializeObject(data,
					new IAction2<DataSpecialSsrcData, HashMap<String, String>>()
						{
							public void invoke(DataSpecialSsrcData data, HashMap<String, String> meta)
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

		/**
		 * Encodes each element with the static toJson. DataSpecialSsrcRequest uses this result as
		 * the value of its ssrcData key.
		 */
		static String toJsonArray(DataSpecialSsrcData[] datas)
			{
				return JsonSerializer.serializeObjectArray(datas,
					new IFunctionDelegate1<DataSpecialSsrcData, java.lang.String>()
						{
							public java.lang.String getId()
								{
									return "fm.icelink.callstats.DataSpecialSsrcData.toJson";
								}

							public java.lang.String invoke(DataSpecialSsrcData data)
								{
									return DataSpecialSsrcData.toJson(data);
								}
						}
				);
			}

	}
