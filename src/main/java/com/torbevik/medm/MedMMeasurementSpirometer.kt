/*
 * Wraps a parsed measurement map as a spirometer reading, copying each known key as text, or as an
 * empty string when the key is missing.
 */
package com.torbevik.medm

import com.belsavex.devicekit.IDeviceDescription

open class MedMMeasurementSpirometer(data: HashMap<String, Any>, source: IDeviceDescription)
	: MedMMeasurement(data, source)
{
	var pefValue = data["PEF"]?.toString() ?: ""
	var fev1Value = data["FEV1"]?.toString() ?: ""

	var unit1 = data["unit1"]?.toString() ?: ""
	var unit2 = data["unit2"]?.toString() ?: ""

	var id = data["id"]?.toString() ?: ""
	var instanceId = data["instance-id"]?.toString() ?: ""

	/**
	 * Null unless the map holds a SpirometerAdditionalData under this key.
	 */
	var spirometerAdditionalData = data["SPIROMETER_ADDITIONAL_DATA"] as? SpirometerAdditionalData?

	var rawData = data["rawData"]?.toString() ?: ""
}
