/*
 * Turns exam attachments into a lung-sound insight button state, published as LiveData, and
 * launches a step flow when the button is used. HasInsights is itself the LiveData and starts at
 * ANALYZING, so isAnalyzing just reads its current value, and the list-of-Attachment update
 * converts each item to an entry and hands off to the entry-based update. Patient and ProUnguided
 * differ in how they fold the algo products of LUNGS entries into one state and in which flow
 * steps they run. ProUnguided chooses its steps from the current value, so the state should be
 * updated before the flow is run. NoInsights ignores every update and reports GONE.
 */
package com.torbevik.domain.insights

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torbevik.data.api.exam.model.AlgoProductStatus
import com.torbevik.domain.models.Attachment
import com.torbevik.domain.models.AttachmentEntry
import com.torbevik.domain.models.toEntry
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.flow.TytoRunFlowData
import com.torbevik.flows.feature.wheezes.InsightsAnalyzingStep
import com.torbevik.flows.feature.wheezes.InsightsResultsStep
import com.torbevik.flows.feature.wheezes.InsightsViewResultsStep
import com.torbevik.flows.feature.wheezes.InsightsWelcomeStep
import com.torbevik.ui.wheezes.InsightsButtonState
import com.torbevik.utils.RingtoneHelper

interface Insights {

    fun updateInsightsButtonState(attachments: List<Attachment>)
    fun updateInsightsButtonStateByEntry(attachments: List<AttachmentEntry>)
    fun runInsightsFlow(tytoRunFlowData: TytoRunFlowData)
    fun isAnalyzing(): Boolean
    fun getInsightsButtonStateLiveData(): LiveData<InsightsButtonState>

    abstract class HasInsights : MutableLiveData<InsightsButtonState>(InsightsButtonState.ANALYZING),
        Insights {

        override fun isAnalyzing(): Boolean = value == InsightsButtonState.ANALYZING

        // Returns the object itself, so observers see every value the update methods set.
        override fun getInsightsButtonStateLiveData(): LiveData<InsightsButtonState> = this

        override fun updateInsightsButtonState(attachments: List<Attachment>) {
            return updateInsightsButtonStateByEntry(attachments.map { it.toEntry() })
        }

        // The consent flag decides whether a LUNGS entry with no algo products yet counts as still
        // analyzing; without consent such an entry adds nothing.
        internal class Patient(private val wasInsightsConsentApproved: Boolean) : HasInsights() {

            override fun runInsightsFlow(tytoRunFlowData: TytoRunFlowData) {
                // Runs the same four steps in this order whatever the current state is.
                flowBuilder {
                    step { InsightsWelcomeStep() }
                    step { InsightsAnalyzingStep() }
                    step { InsightsResultsStep() }
                    step { InsightsViewResultsStep() }
                }.runFlow(tytoRunFlowData)
            }

            /**
             * Skips the set when the state is unchanged, so observers are not notified again for
             * the same value; postValue also ends up here once it reaches the main thread.
             */
            override fun setValue(value: InsightsButtonState?) {
                if (this.value != value) super.setValue(value)
            }

            override fun updateInsightsButtonStateByEntry(attachments: List<AttachmentEntry>) {
                // An empty list leaves the state as it was, so a fresh instance stays ANALYZING.
                if (attachments.isEmpty()) return
                var isAnalyzing = false
                // Only LUNGS entries count; if none are present the result falls through to
                // REGULAR.
                for (attachment in attachments.filter {
                    it.checkupType == "LUNGS"
                }) {
                    if (attachment.algoProducts.isEmpty() && wasInsightsConsentApproved) {
                        isAnalyzing = true
                        continue
                    }
                    for (algoProduct in attachment.algoProducts) {
                        // The first product with found == true returns DETECTED at once, even if
                        // others are still in progress; a null found counts as not found.
                        if (algoProduct.found == true) return setValue(InsightsButtonState.DETECTED)
                        if (algoProduct.status == AlgoProductStatus.IN_PROGRESS.status) isAnalyzing =
                            true
                    }
                }
                // Example: one entry with an in-progress product and one with a finished,
                // not-found product gives ANALYZING; if both are finished and not found, the
                // result is REGULAR.
                setValue(if (isAnalyzing) InsightsButtonState.ANALYZING else InsightsButtonState.REGULAR)
            }
        }

        internal class ProUnguided(
            private val ringtoneHelper: RingtoneHelper,
            private val allowVibration: Boolean
        ) : HasInsights() {
            /**
             * Unlike Patient, an entry with no products counts as analyzing whether or not consent
             * was given.
             */
            override fun updateInsightsButtonStateByEntry(attachments: List<AttachmentEntry>) {
                if (attachments.isEmpty()) return
                var isAnalyzing = false
                var isFailed = false
                var isFinished = false
                for (attachment in attachments.filter { it.checkupType == "LUNGS" }) {
                    if (attachment.algoProducts.isEmpty()) {
                        isAnalyzing = true
                        continue
                    }
                    for (algoProduct in attachment.algoProducts) {
                        if (algoProduct.found == true) return setValue(InsightsButtonState.DETECTED)
                        if (algoProduct.status == AlgoProductStatus.FAILED.status) isFailed = true
                        if (algoProduct.status == AlgoProductStatus.IN_PROGRESS.status) isAnalyzing =
                            true
                        // Set for every product, including failed and in-progress ones, so it only
                        // tells "some product exists" apart from "no products".
                        isFinished = true
                    }
                }
                // Analyzing takes precedence over failure, failure over a finished result
                setValue(
                    when {
                        // Example: products FAILED and IN_PROGRESS give ANALYZING, FAILED plus a
                        // finished not-found product gives UNABLE_TO_ANALYZE, and REGULAR is
                        // reached only when there are no LUNGS entries.
                        isAnalyzing -> InsightsButtonState.ANALYZING
                        isFailed -> InsightsButtonState.UNABLE_TO_ANALYZE
                        isFinished -> InsightsButtonState.NO_WHEEZE_DETECTED
                        else -> InsightsButtonState.REGULAR
                    }
                )
            }

            override fun runInsightsFlow(tytoRunFlowData: TytoRunFlowData) {
                flowBuilder {
                    // REGULAR runs only the results step, ANALYZING runs the analyzing step and
                    // then view results, and every other state, including DETECTED and GONE, runs
                    // only view results.
                    when (value) {
                        InsightsButtonState.REGULAR -> step { InsightsResultsStep() }
                        InsightsButtonState.ANALYZING -> {
                            step { InsightsAnalyzingStep() }
                            step { InsightsViewResultsStep() }
                        }
                        else -> step { InsightsViewResultsStep() }
                    }
                }.runFlow(tytoRunFlowData)
            }

            override fun setValue(value: InsightsButtonState?) {
                if (this.value != value) {
                    super.setValue(value)
                    // Vibrates once for 400 ms, only when the state changes into DETECTED, not on
                    // repeated DETECTED updates.
                    if (allowVibration && value == InsightsButtonState.DETECTED)
                        ringtoneHelper.vibrateOneShot(400L)
                }
            }
        }
    }

    object NoInsights : Insights {
        override fun updateInsightsButtonState(attachments: List<Attachment>) {}
        override fun updateInsightsButtonStateByEntry(attachments: List<AttachmentEntry>) {}
        override fun runInsightsFlow(tytoRunFlowData: TytoRunFlowData) {}
        override fun isAnalyzing(): Boolean = false
        /**
         * Each call returns a new LiveData fixed at GONE, so nothing set later reaches an earlier
         * observer.
         */
        override fun getInsightsButtonStateLiveData(): LiveData<InsightsButtonState> =
            MutableLiveData(InsightsButtonState.GONE)
    }
}
