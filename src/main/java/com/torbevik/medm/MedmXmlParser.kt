/*
 * Reads device measurement XML with Android's pull parser in two ways. parseXml walks every
 * element and collects whitelisted leaf texts into a flat map keyed by lowercased tag name.
 * getMeasuremetDataType looks only at the first element to pick a measurement kind. Each call
 * builds its own parser, so the two share no state and can run in any order. Parse and IO errors
 * are printed, never rethrown.
 */
package com.torbevik.medm

import android.util.Xml
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import java.io.IOException
import java.io.StringReader
import java.util.Locale
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

open class MedmXmlParser {
	companion object{
		/**
		 * Returns whatever was gathered before an error, so malformed input yields a partial or
		 * empty map.
		 */
		fun parseXml(readingXML: String): HashMap<String, Any> {
			val result = HashMap<String, Any>()

			val parser = Xml.newPullParser()
			try {
				parser.setInput(StringReader(readingXML))


				var eventType = parser.eventType
				var reading: SimpleReading? = null

				while (eventType != XmlPullParser.END_DOCUMENT) {
					when (eventType) {
						XmlPullParser.START_TAG -> {
							val tagName = parser.name

							// Listed value tags are captured only after some measurements- element
							// has opened.
							if (tagName.startsWith("measurements-")) {
								// Strips the prefix and the first "-stream", so
								// "measurements-oxygen-stream" gives "oxygen".
								val t = tagName.replaceFirst("measurements-".toRegex(), "").replaceFirst("-stream".toRegex(), "")
								reading = SimpleReading(t)
							} else if (reading != null && (tagName.equals("value", ignoreCase = true)
											|| tagName.equals("systolic", ignoreCase = true)
											|| tagName.equals("diastolic", ignoreCase = true)
											|| tagName.equals("pulse", ignoreCase = true)
											|| tagName.equals("rate", ignoreCase = true)
											|| tagName.equals("steps", ignoreCase = true)
											|| tagName.equals("channel", ignoreCase = true)
											|| tagName.equals("sleep-time", ignoreCase = true)
											|| tagName.equals("heartrate", ignoreCase = true)
											|| tagName.equals("oxygen", ignoreCase = true)
											|| tagName.equals("pulse-last", ignoreCase = true)
											|| tagName.equals("spo2-last", ignoreCase = true)
											|| tagName.equals("predefined-tags-str", ignoreCase = true)
											|| tagName.equals("temperature", ignoreCase = true)
											|| tagName.equals("spirometry", ignoreCase = true)
											|| tagName.equals("body", ignoreCase = true)
											|| tagName.equals("units", ignoreCase = true)
											|| tagName.equals("measured-at", ignoreCase = true)
											|| tagName.equals("measured-at-local", ignoreCase = true)
											|| tagName.equals("client-received-at", ignoreCase = true)
											|| tagName.equals("client-received-at-local", ignoreCase = true)
											|| tagName.equals("battery-percentage", ignoreCase = true)
											|| tagName.equals("id", ignoreCase = true)
											|| tagName.equals("instance-id", ignoreCase = true))) {

								// nextText throws if the element has child elements, which ends
								// the whole parse with the map built so far.
								val strValue = parser.nextText()

								// A repeated tag overwrites the earlier entry, so the last
								// occurrence wins. Trimming drops spaces and control characters at
								// both ends.
								result[tagName.lowercase(Locale.ROOT)] = strValue.trim { it <= ' ' }
							}
						}
					}

					eventType = parser.next()
				}
			} catch (e: XmlPullParserException) {
				e.printStackTrace()
			} catch (e: IOException) {
				e.printStackTrace()
			}

			return result
		}

		/**
		 * Decides from the first start tag alone. Any unlisted root, empty input or parse error
		 * gives All.
		 */
		fun getMeasuremetDataType(readingXML: String): MedMMeasurementDataType {
			val parser = Xml.newPullParser()
			try {
				parser.setInput(StringReader(readingXML))

				var eventType = parser.eventType
				while (eventType != XmlPullParser.END_DOCUMENT) {
					when (eventType) {
						XmlPullParser.START_TAG -> {
							val tagName = parser.name
							TytoLogger.d(
									TytoModule.TytoModuleRpm,
									"MedMXmlParser Data Received XML Header Name = $tagName"
								  )

							// Both realtime spirometry spellings map to SpirometryRealTime, and
							// the oxygen stream maps to HeartRate.
							when (tagName) {
								"measurements-spirometry-realtime" -> return MedMMeasurementDataType.SpirometryRealTime
								"measurements-spirometry" -> return MedMMeasurementDataType.Spirometry
								"measurements-weight" -> return MedMMeasurementDataType.WeightScale
								"measurements-realtime-spirometry" -> return MedMMeasurementDataType.SpirometryRealTime
								"measurements-bloodpressure" -> return MedMMeasurementDataType.BloodPressure
								"measurements-oxygen-stream" -> return MedMMeasurementDataType.HeartRate
								else -> return MedMMeasurementDataType.All
							}
						}
					}

					eventType = parser.next()
				}
			} catch (e: XmlPullParserException) {
				e.printStackTrace()
			} catch (e: IOException) {
				e.printStackTrace()
			}

			return MedMMeasurementDataType.All
		}

		/**
		 * Holds one reading's type, value parts, unit and time, and renders them as a small HTML
		 * block.
		 */
		private class SimpleReading(private val type: String)
		{
			var value: String? = null

			var measuredAt = "UNKNOWN"

			var units: String? = null

			/**
			 * Joins parts with a space, so "120" followed by "80" gives "120 80".
			 */
			fun addValuePart(value: String) {
				this.value = if (this.value != null) {
					"${this.value} $value"
				} else {
					value
				}
			}

			override fun toString(): String {
				// Capitalizes the first letter, so type "oxygen" gets the title "Oxygen".
				val title = type.substring(0, 1).uppercase(Locale.ROOT) + type.substring(1)

				return ("<h1>$title</h1>"
						+ "<b>Value:</b> <i>$value"
						+ (if (units != null) "<small> $units</small>" else "")
						+ "</i>"
						+ "<br/><b>Time:</b> <i>" + measuredAt.trim { it <= ' ' } + "</i>")
			}
		}
	}
}
