/*
 * Shows a dialog explaining the ACT score, built from the string params actScore, taskId, nextDate
 * and lastDate. Whether a score and a task id are present picks one of three states (empty, score
 * or outdated). That state sets the button text, title, message and analytics status. An
 * impression is reported before the dialog opens. The button action, when there is one, reports a
 * click and then either routes to the survey for the task or runs the asthma plan recommendation
 * flow.
 */
package com.torbevik.ui.router.command.ccm

import com.torbevik.R
import com.torbevik.core.extensions.toFormat
import com.torbevik.core.extensions.toTytoServerDate
import com.torbevik.domain.ccm.CcmFlowManager
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.base.dialog.tytodialog.AsthmaWhatIsCtaDialog
import com.torbevik.ui.helper.getDiffYears
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.router.ContextProvider
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.router.command.core.Command
import java.util.Date
import java.util.Locale

class ShowActScoreDialogCommand(
    private val contextProvider: ContextProvider,
    private val ccmFlowManager: CcmFlowManager,
    private val dispatcher: IActionDispatcher,
    private val dataStore: DataStore,
    private val analyticsReporter: AnalyticsEventsManager,
) : Command {

    override fun canExecute(params: Map<String, String>): Boolean {
        return super.canExecute(params)
    }

    override fun execute(params: Map<String, String>) {
        // A missing or non-numeric actScore counts as no score, and taskId is handled the same
        // way.
        val curActTotalScore = params["actScore"]?.toIntOrNull()
        val taskId = params["taskId"]?.toIntOrNull()
        // Blank dates are dropped before parsing, and a dropped date later appears as "--" in the
        // message.
        val nextDate =
            params["nextDate"]?.takeIf { it.isNotBlank() }?.toTytoServerDate()
        val lastDate =
            params["lastDate"]?.takeIf { it.isNotBlank() }?.toTytoServerDate()

        // The button text follows the state. With no score the button starts an assessment, and
        // with a score plus a task it updates. A score without a task gets empty text, so for
        // actScore=18 with no taskId the text is "".
        val buttonText = when {
            curActTotalScore == null -> getTytoString(R.string.ACT_SCORE_START_ASSESSMENT)
            taskId != null -> getTytoString(R.string.ACT_SCORE_UPDATE_ACTION)
            else -> ""
        }

        // The status is checked in order. A missing score wins over the task check, so no score
        // plus taskId=7 is "empty", not "outdated".
        val status = when {
            curActTotalScore == null -> "empty"
            taskId == null -> "score"
            else -> "outdated"
        }
        val extraParams =
            mapOf<IAnalyticsExtraParamNames, String>(AnalyticsExtraParamNames.STATUS to status)

        // A score without a pending task shows the next check-in, otherwise the last update
        val message = if (curActTotalScore != null && taskId == null) {
            // Dates are formatted in the device locale's month names.
            val nextContactDateString =
                nextDate?.toFormat("MMM dd, yyyy", Locale.getDefault()) ?: "--"
            getTytoString(R.string.ACT_SCORE_NEXT_CHECK_IN, nextContactDateString)
        } else {
            val lastDateString =
                lastDate?.toFormat("MMM dd, yyyy", Locale.getDefault()) ?: "--"
            getTytoString(R.string.ACT_SCORE_NEXT_LAST_UPDATE, lastDateString)
        }

        // Only the outdated state, with both a score and a task, gets the update title. The other
        // two states share the explanation title.
        val title =
            if (curActTotalScore != null && taskId != null)
                getTytoString(R.string.ACT_SCORE_UPDATE_TITLE)
            else
                getTytoString(R.string.ACT_EXPLANATION_POPUP_TITLE)

        // The score state has empty button text and so gets no action. In the other states
        // buildAction may still return null.
        val action: Runnable? = if (buttonText.isNotEmpty()) buildAction(params, extraParams) else null

        // The impression is sent on every execute, before the dialog shows, with the same status
        // map the click will carry.
        analyticsReporter.analyticsDialogImpression(
            AnalyticsScreenNames.DIALOG_WHAT_IS_ACT_SCORE,
            AnalyticsScreenNames.CCM_DASHBOARD_SCREEN,
            extraParams
        )

        AsthmaWhatIsCtaDialog(
            contextProvider.context,
            title,
            message,
            buttonText,
            action
        ).show()
    }

    /**
     * The click is always reported under the CCM category with the START action, whichever branch
     * the button runs.
     */
    private fun reportClickAnalytics(extraParams: Map<IAnalyticsExtraParamNames, String>) {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.CCM,
            AnalyticsActionNames.START,
            AnalyticsScreenNames.DIALOG_WHAT_IS_ACT_SCORE,
            extraParams
        )
    }

    /**
     * This re-reads taskId from params. For example, no score with taskId=7 shows the
     * start-assessment text but opens the survey for task 7.
     */
    private fun buildAction(
        params: Map<String, String>,
        extraParams: Map<IAnalyticsExtraParamNames, String>
    ): Runnable? {
        val outdatedACTaskId = params["taskId"]?.toIntOrNull()
        return if (outdatedACTaskId != null) {
            runShowSurveyAction(outdatedACTaskId, extraParams)
        } else {
            runAsthmaPlanRecommendationFlow(params, extraParams)
        }
    }

    private fun runShowSurveyAction(
        taskId: Int,
        extraParams: Map<IAnalyticsExtraParamNames, String>
    ): Runnable {
        // The URL is prepared when the action is built, not when it is clicked. Finishing the
        // survey returns to the dashboard tab.
        val url = RouteUrlBuilder("tyto://show_ccm_survey/{task_id}").apply {
            parameter("task_id", taskId)
            parameter("finish_url", "tyto://main?active_feeds_tab=dashboardTab")
        }.prepare()
        // The click analytics is sent before navigation.
        return Runnable {
            reportClickAnalytics(extraParams)
            dispatcher.dispatchUrl(url)
        }
    }

    private fun runAsthmaPlanRecommendationFlow(
        params: Map<String, String>,
        extraParams: Map<IAnalyticsExtraParamNames, String>
    ): Runnable? {
        // A missing or non-numeric programId or patientId yields a null action, even though the
        // button text is not empty.
        val programId = params["programId"]?.toIntOrNull() ?: return null
        val patientId = params["patientId"]?.toIntOrNull() ?: return null
        val flowModel = FlowModelImpl().apply {
            add("patient_id", patientId)
            add("CcmFlowModelConsts_PROGRAM_ID", programId)
            // Age comes from the stored patient's date of birth at build time. An unknown patient
            // or missing birth date gives null.
            val age = dataStore.getPatient(patientId)?.dateOfBirth?.let { getDiffYears(it, Date()) }
            // Age 3 picks the toddler intake and ages 4 to 11 the child intake. Age 12 and above,
            // and an unknown age, pick the adult intake.
            val surveyKey = when {
                age == null -> "ASTHMA_ADULT_ONBOARDING_INTAKE"
                age < 4 -> "ASTHMA_TODDLER_ONBOARDING_INTAKE"
                age < 12 -> "ASTHMA_CHILD_ONBOARDING_INTAKE"
                else -> "ASTHMA_ADULT_ONBOARDING_INTAKE"
            }
            add("CcmFlowModelConsts_SURVEY_KEY", surveyKey)
        }
        return Runnable {
            reportClickAnalytics(extraParams)
            // The completion callback ignores both of its arguments and always returns to the
            // dashboard tab.
            ccmFlowManager.getAsthmaPlanRecommendationFlow(false).runFlow(flowModel) { _, _ ->
                dispatcher.dispatchUrl("tyto://main?active_feeds_tab=dashboardTab")
            }
        }
    }
}
