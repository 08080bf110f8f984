/*
 * Handles a measurement passed to proceedWithResult after the base handling has run. A pulse
 * oximeter reading that has both SpO2 and pulse values opens the external exam screen, with the
 * values as URL parameters. A reading missing either value instead runs a one-step flow whose
 * completion opens the no-measurement screen. Both URLs carry FLOW_STEP_ID from the view's
 * arguments, or an empty string when there is no view or argument.
 */
package com.torbevik.ui.medm

import android.util.ArrayMap
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.medm.MedMMeasurement
import com.torbevik.medm.MedMMeasurementPulseOximeter
import com.torbevik.medm.addDeviceInfo
import com.torbevik.medm.addQualityData
import com.torbevik.ui.base.ActivityUrlBuilder
import com.torbevik.ui.helper.hideProgress

class MedmPulseOximeterResultPresenter : MedMResultPresenter() {
    override fun getExternalDeviceType(): String? = MedmPulseOximeterResultActivity.SCREEN_VALUE

    override fun proceedWithResult(measurement: MedMMeasurement) {
        super.proceedWithResult(measurement)
        // Other measurement types get only the base handling.
        if (measurement is MedMMeasurementPulseOximeter) {
            // Either value empty counts as no result, for example spo2Rate "98" with pulseRate "".
            if (measurement.spo2Rate.isEmpty() || measurement.pulseRate.isEmpty()) {
                showNoResults()
                return
            }

            val viewParam =
                ArrayMap<String, String>().apply {
                    this["BACK_TO_ORIGIN_SCREEN_VALUE"] = "true"
                    this["extra_screen"] = MedmPulseOximeterResultActivity.SCREEN_VALUE
                    this["first_value"] = measurement.spo2Rate
                    this["second_value"] = measurement.pulseRate
                    this["time_value"] = measurement.measuredAtLocal
                    // The boolean is stored as text, such as "true".
                    this["isDataFullyQualified"] = measurement.isDataFullyQualified.toString()

                    // These extensions run with this map as receiver and the measurement, adding
                    // more entries.
                    addQualityData(measurement)
                    addDeviceInfo(measurement)

                    // time_value and BACK_TO_ORIGIN_SCREEN_VALUE are written again after the
                    // extensions, so these values win even if the extensions set the same keys.
                    this["time_value"] = measurement.measuredAtLocal
                    this["editable_value"] = "false"
                    this["repeat_exam"] = "true"
                    this["BACK_TO_ORIGIN_SCREEN_VALUE"] = "true"
                }

            // Pairing stops and progress hides before the result screen is dispatched.
            stopPairing()
            dispatcher.hideProgress()

            val url =
                ActivityUrlBuilder("tyto://external_exam") {
                    parameters(viewParam)
                    parameter("FLOW_STEP_ID", getView()?.args()?.getString("FLOW_STEP_ID", "") ?: "")
                }.prepare()
            dispatcher.dispatchUrl(url)
        }
    }

    private fun showNoResults() {
        val noMeasurementStepUrl: String =
            ActivityUrlBuilder("tyto://external_exam_medm_pulse_oximeter") {
                parameter("FLOW_STEP_ID", getView()?.args()?.getString("FLOW_STEP_ID", "") ?: "")
            }.prepare()

        // The no-measurement URL is dispatched only from the flow's completion callback, after
        // NoMeasurementStep has run; both callback arguments are ignored.
        flowBuilder {
            step { NoMeasurementStep() }
        }.runFlow(FlowModelImpl()) { _, _ ->
            dispatcher.dispatchUrl(noMeasurementStepUrl)
        }
    }
}
