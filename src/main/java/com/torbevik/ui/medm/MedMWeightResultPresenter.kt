package com.torbevik.ui.medm

import android.util.ArrayMap
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.medm.MedMMeasurement
import com.torbevik.medm.MedMMeasurementWeight
import com.torbevik.ui.base.ActivityUrlBuilder
import com.torbevik.ui.helper.hideProgress

class MedMWeightResultPresenter : MedMResultPresenter()  {

    override fun proceedWithResult(measurement: MedMMeasurement) {
        super.proceedWithResult(measurement)

        if( measurement is MedMMeasurementWeight) {
            // This is a parameter map for the URL. Its keys are unique, so the repeated
            // BACK_TO_ORIGIN_SCREEN_VALUE write leaves a single "true" entry.
            val intent =ArrayMap<String, String>().apply {
                this["BACK_TO_ORIGIN_SCREEN_VALUE"] = "true"
                this["extra_screen"] = "WEIGHT"
                this["first_value"] = measurement.metricValue
                // "lb" and an empty unit both become "lbs", while any other unit, such as "kg",
                // passes through unchanged.
                this["unit_value"] = if (measurement.units == "lb" || measurement.units.isEmpty()) "lbs" else measurement.units
                this["time_value"] = measurement.measuredAtLocal
                this["editable_value"] = "false"
                this["repeat_exam"] = "true"
                this["BACK_TO_ORIGIN_SCREEN_VALUE"] = "true"
            }
            // Pairing stops and progress is hidden before the URL is dispatched.
            stopPairing()
            dispatcher.hideProgress()
            val url = ActivityUrlBuilder("tyto://external_exam") {
                parameters(intent)
                // The value falls back to an empty string when there is no view, no args, or no
                // FLOW_STEP_ID key.
                parameter("FLOW_STEP_ID", view?.args()?.getString("FLOW_STEP_ID","") ?: "")
            }.prepare()
            TytoLogger.d(
                TytoModule.TytoModuleExams,
                "MedMWeightResultPresenter.proceedWithResult: result, value: ${measurement.metricValue ?: ""}"
            )
            dispatcher.dispatchUrl(url)
        }
    }

    /**
     * This hook comes from the base presenter and is fixed to "WEIGHT" here.
     */
    override fun getExternalDeviceType(): String {
        return "WEIGHT"
    }

}
