/*
 * Handles a finished MedM reading on the blood pressure result screen. The base presenter sees the
 * measurement first. Only a MedMMeasurementBP then stops pairing, hides the progress indicator and
 * opens the external exam screen, with systolic, diastolic, pulse and time as URL parameters.
 */
package com.torbevik.ui.medm

import android.util.ArrayMap
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.medm.MedMMeasurement
import com.torbevik.medm.MedMMeasurementBP
import com.torbevik.ui.base.ActivityUrlBuilder
import com.torbevik.ui.helper.hideProgress

class MedMBloodPressureResultPresenter : MedMResultPresenter() {
    override fun proceedWithResult(measurement: MedMMeasurement) {
        super.proceedWithResult(measurement)
        if (measurement is MedMMeasurementBP) {
            // Values are typed Any? so nullable readings fit; each is turned into text when the
            // URL is built.
            val parameters = ArrayMap<String, Any?>().apply {
                    put("extra_screen", "BLOOD_PRESSURE")
                    put("first_value", measurement.systolic)
                    put("second_value", measurement.diastolic)
                    put("third_value", measurement.pulse)
                    put("time_value", measurement.measuredAtLocal)
                    put("editable_value", "false")
                    put("repeat_exam", "true")
                    put("BACK_TO_ORIGIN_SCREEN_VALUE", "true")
            }

            stopPairing()
            dispatcher.hideProgress()
            TytoLogger.d(TytoModule.TytoModuleExams, "MedMBloodPressureResultPresenter.proceedWithResult: result, systolic: ${measurement.systolic
                    ?: ""}, diastolic: ${measurement.diastolic
                    ?: ""}")
            dispatcher.dispatchUrl(ActivityUrlBuilder("tyto://external_exam") {
                // A null reading is written as the text "null", as the builder appends it.
                this.parameters(parameters.mapValues { it.value.toString() })
                // If there is no view or no FLOW_STEP_ID argument, an empty string is sent, so the
                // parameter is always present.
                this.parameter("FLOW_STEP_ID", view?.args()?.getString("FLOW_STEP_ID", "") ?: "")
                if (hideGuidelines()) {
                    this.parameter("hide_guidelines", "true")
                }
            }.let {
                // If the step reports a highest rank, for example 2, then category_rank=2 is
                // added. If the step or the rank is null, the builder passes through unchanged.
                step?.getHighestBloodPressureRank()?.let { rank ->
                    it.parameter("category_rank", rank.toString())
                } ?: it
            }.prepare())
        }
    }

    /**
     * Matches the "extra_screen" value used in the parameters above.
     */
    override fun getExternalDeviceType(): String {
        return "BLOOD_PRESSURE"
    }
}
