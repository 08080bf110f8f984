/*
 * Wraps a parsed measurement map as a weight reading, reporting units as "lbs" when the stored
 * unit is empty or "lb".
 */
package com.torbevik.medm

import com.belsavex.devicekit.IDeviceDescription
import com.torbevik.ui.helper.equalsIgnoreCase

open class MedMMeasurementWeight ( data: HashMap<String, Any>, source: IDeviceDescription) :
    MedMMeasurement(data, source)
{
	/**
	 * Round-trips through Double, so "70" becomes "70.0", and non-numeric text becomes an empty
	 * string.
	 */
	var metricValue = data["value"]?.toString()?.toDoubleOrNull()
			?.toString() ?: ""

	var metricValueUS = data["valueUS"]?.toString() ?: ""
	private var rawUnits = data["units"]?.toString() ?: ""

	val units get() = if(rawUnits.equalsIgnoreCase("lb") || rawUnits.isEmpty())  "lbs" else rawUnits
}
