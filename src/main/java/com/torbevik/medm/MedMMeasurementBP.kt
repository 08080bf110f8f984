/*
 * Extends the base reading with systolic, diastolic and pulse values read from the same map, each
 * empty when its key is missing.
 */
package com.torbevik.medm

import com.belsavex.devicekit.IDeviceDescription

open class MedMMeasurementBP(data: HashMap<String, Any>, source: IDeviceDescription): MedMMeasurement(data, source)  {
    var systolic:String = ""
    var diastolic:String = ""
    var pulse:String = ""

    init {
        this.systolic = data["systolic"]?.toString() ?: ""
        this.diastolic = data["diastolic"]?.toString() ?: ""
        this.pulse = data["pulse"]?.toString() ?: ""
    }
}
