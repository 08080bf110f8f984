/*
 * Base class for the add-reminder steps. It holds the step's position in the flow and the reminder
 * type bound from the flow model. From these it derives the title shown to the user and the
 * analytics parameters.
 */
package com.torbevik.flows.feature.ccm.reminders

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.ui.ccm.dashboard.cell.ReminderType
import com.torbevik.ui.helper.getTytoString

abstract class CcmBaseAddReminderStep(
    private val rawTitle: String?,
    val stepNumber: Int?,
    val stepCount: Int?
) :
    DispatchNavigationStep() {

    /**
     * Same model key that CcmFetchSettingsStep binds and that CcmFetchMedicationNamesStep reads
     * directly.
     */
    @FlowSerialize(key = "CcmFlowModelConsts_REMINDER_TYPE", serialize = false)
    var reminderType: ReminderType? = null

    // optional predefined title, if it's null than the title will be created from step number and step count
    val title: String
        get() {
            return rawTitle ?: buildTitle()
        }

    /**
     * Example: stepNumber 2 and stepCount 3 fill the progress-title resource with 2 and 3. If
     * either value is null, the title is an empty string.
     */
    private fun buildTitle(): String {
        val stepNumber = stepNumber
        val stepCount = stepCount
        return if (stepNumber != null && stepCount != null) {
            getTytoString(R.string.PROGRESS_INDICATION_TITLE, stepNumber, stepCount)
        } else {
            ""
        }
    }

    /**
     * A new map is built on each read. REMINDER_TYPE is always present, as an empty string when
     * the type is null, while STEP and COUNT appear only when set. Example: type null, step 1,
     * count null gives {REMINDER_TYPE:"", STEP:"1"}.
     */
    val analyticsExtraParams: Map<IAnalyticsExtraParamNames, String>
        get() {
            val result = mutableMapOf<IAnalyticsExtraParamNames, String>()
            result[AnalyticsExtraParamNames.REMINDER_TYPE] = reminderType?.toString() ?: ""
            stepNumber?.let {
                result[AnalyticsExtraParamNames.STEP] = it.toString()
            }
            stepCount?.let {
                result[AnalyticsExtraParamNames.COUNT] = it.toString()
            }
            return result
        }
}
