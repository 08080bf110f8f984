/*
 * Shows the post-exam screen where the user picks what to do with an exam, and turns each pick
 * into analytics plus a step action. onCreate builds a service-lines manager from the visit stored
 * in the step model. onTakeView asks that manager for either the single share line or the full
 * list, depending on a flow-model flag, hands the result to the view and logs an impression.
 * onServiceLineSelected records the chosen line id in the shared data holder, then routes by
 * option type to a private handler that logs a click and calls the step. The menu and dialog
 * helpers read user privileges and params from the settings manager.
 */
package com.torbevik.ui.exam

import android.os.Bundle

import com.torbevik.R
import com.torbevik.domain.exam.forward_exam.ForwardExamServiceLinesManager
import com.torbevik.domain.exam.forward_exam.ForwardExamServiceLinesManagerFactory
import com.torbevik.domain.exam.forward_exam.ForwardExamStep
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.generated.MyPhysicianCategoryNames
import com.torbevik.domain.interfaces.AnalyticsScreenNameProvider
import com.torbevik.domain.models.PatientEntry
import com.torbevik.domain.models.ServiceTypesFlow
import com.torbevik.domain.models.UserEntry
import com.torbevik.domain.models.Visit
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder
import com.torbevik.domain.service_type_manager.TytoServiceOptionsManager
import com.torbevik.domain.settings.SettingsController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.domain.what_to_do.WhatToDoController
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.playTutorial
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.service_selection.service_line_card.TytoServiceLineCardCell
import com.torbevik.ui.service_selection.service_line_card.TytoServiceLineData
import com.torbevik.ui.service_selection.service_option.TytoServiceOption
import com.torbevik.ui.service_selection.service_option.TytoServiceOptionType

import javax.inject.Inject

/**
 * onCreate must run before onTakeView, because onTakeView reads forwardExamServiceLinesManager,
 * which is only assigned in onCreate.
 */
class ForwardExamPresenter : NavigationStepPresenter<ForwardExamPresenter.View, ForwardExamStep>() {
    /**
     * The view receives the prepared service lines and also supplies the screen name used by every
     * click event.
     */
    interface View : NavigationStepView, AnalyticsScreenNameProvider {
        fun setServiceLines(serviceLines: List<TytoServiceLineData>)
    }

    @Inject
    internal lateinit var forwardExamServiceLinesManagerFactory: ForwardExamServiceLinesManagerFactory

    @Inject
    lateinit var stateHolder: StateHolder

    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var settingsController: SettingsController

    @Inject
    lateinit var tytoServiceOptionsManager: TytoServiceOptionsManager

    @Inject
    lateinit var tytoServiceLinesDataHolder: TytoServiceLinesDataHolder

    @Inject
    lateinit var whatToDoController: WhatToDoController

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    /**
     * This is re-read from the state holder on each access: TRAINING when IsTrainingFlow is set,
     * otherwise DEFAULT. It chooses which lines the holder returns for the help dialog and for the
     * impression parameters.
     */
    private val currentFlowType
        get() = if (stateHolder.getState(StateKey.IsTrainingFlow)) {
            ServiceTypesFlow.TRAINING
        } else {
            ServiceTypesFlow.DEFAULT
        }

    /**
     * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var forwardExamServiceLinesManager: ForwardExamServiceLinesManager

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        // The value is null when there is no step or model, or when the key is absent. A stored
        // value of another type would make the cast throw ClassCastException.
        val selectedVisit =
            step?.modelSafe?.get("FlowModelConsts_PATIENT_HISTORY_SELECTED_VISIT") as Visit?
        forwardExamServiceLinesManager =
            forwardExamServiceLinesManagerFactory.createForwardExamServiceLinesManagerInstance(selectedVisit)
    }

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        // When the flag is missing, or the flow model itself is null, the result is false, so the
        // full list is shown.
        val imNotControllerFlow =
            flowModel?.get("IS_TYTO_SHARE_SERVICE_LINE_SELECTED", false) ?: false
        val serviceLines: List<TytoServiceLineData> =
            if (imNotControllerFlow) {
                // In the share-only case the list holds at most one line, and it is empty when the
                // manager returns no share line.
                forwardExamServiceLinesManager.getShareTytoServiceLine()?.let {
                    listOf(it)
                } ?: listOf()
            } else {
                forwardExamServiceLinesManager.getTytoServiceLinesData()
            }
        view.setServiceLines(serviceLines)
        // The impression parameters come from the holder's lines for the current flow type, not
        // from the serviceLines list just sent to the view.
        reportServiceLinesAnalytics()
    }

    private fun reportServiceLinesAnalytics() {
        analyticsReporter.analyticsImpression(
            category = AnalyticsCategoryNames.EXAM,
            actionName = AnalyticsActionNames.POST_EXAM_SERVICE_LINE_IMPRESSION,
            screenName = analyticsScreenName,
            extraParams = extraParamsForSerivceLinesAnalytics
        )
    }

    fun onServiceLineSelected(option: TytoServiceOption) {
        // The id is stored before the switch, so it is recorded even for option types that fall
        // into the empty else branch and trigger nothing else.
        tytoServiceLinesDataHolder.setSelectedServiceLineId(option.serviceLineId)
        when (option.serviceOptionType) {
            TytoServiceOptionType.SEND_TO_CLINICIAN -> sendToClinician()
            TytoServiceOptionType.SEE_CLINICIAN_ONLINE -> seeClinician()
            TytoServiceOptionType.ONLINE_SUPPORT -> onlineSupport()
            TytoServiceOptionType.SHARE -> share()
            TytoServiceOptionType.STORE -> save()
            TytoServiceOptionType.PUBLISH -> publish()
            // Only this type passes its own value on to the step. Its click is logged with the
            // same action name that seeClinician uses.
            TytoServiceOptionType.OFFLINE_EXAM_TO_CONVERGE -> visitIntakeWebView(
                TytoServiceOptionType.OFFLINE_EXAM_TO_CONVERGE
            )
            TytoServiceOptionType.OFFLINE_EXAM_TO_TELADOC -> runTeladocFlow()
            else -> {}
        }
    }

    /**
     * The dialog is built from the holder's lines for the current flow type, which may hold more
     * than the single share line the view is showing.
     */
    fun showHelpDialog(selectedServiceLineId: Int?) {
        val serviceLinesDataDefaultCase = tytoServiceLinesDataHolder.getServiceLines(currentFlowType)
        TytoServiceLineCardCell.showHelpDialog(
            dispatcher = dispatcher,
            settingsManager = settingsManager,
            dialogRegistry = dialogRegistry,
            serviceLines = serviceLinesDataDefaultCase,
            selectedServiceLineId = selectedServiceLineId
        )
    }

    fun getPatient(): PatientEntry? = step?.getPatient()

    fun canUsePatientsSearch(): Boolean = settingsController.canUsePatientSearch()

    fun getCachedUser(): UserEntry? = step?.getCachedUser()

    /**
     * Returns true only when the user has both patient search and skipGuidedFlow.
     */
    fun shouldShowTutorialMenuOption(): Boolean {
        val userPrivileges = settingsManager.getUserPrivileges()
        if (!userPrivileges.usePatientSearch) return false
        return userPrivileges.skipGuidedFlow
    }

    fun playTutorial() {
        val playTutorialKey = "patient_unguided_send"
        // The fixed key selects which tutorial URL the settings manager returns.
        val videoTutorialUrl = settingsManager.getVideoTutorialUrl(playTutorialKey)
        playTutorial(dispatcher, videoTutorialUrl)
    }

    /**
     * This needs patient search to be off, while shouldShowTutorialMenuOption needs it on, so for
     * the same privileges the two menu options are never both shown.
     */
    fun shouldShowCloseMenuOption(): Boolean {
        if (settingsManager.getUserPrivileges().usePatientSearch) {
            return false
        }

        return settingsManager.getUserParams().enableDecisionScreenExitOption
    }

    fun onCloseMenuSelected() {
        // The builder sets the title, message, button labels and analytics names, and then the
        // registry displays the dialog.
        DialogUrlBuilder("tyto://showAlert") {
            title(R.string.DECISION_SCREEN_POPUP_TITLE)
            message(R.string.DECISION_SCREEN_POPUP_DESCRIPTION)
            positiveButton(R.string.DECISION_SCREEN_POPUP_POSITIVE)
            negativeButton(R.string.DECISION_SCREEN_POPUP_NEGATIVE)
            analyticsDialogInfo(AnalyticsScreenNames.DECISION_SCREEN_EXIT_DIALOG)
            analyticsPositiveButtonActionName(AnalyticsActionNames.EXIT)
            analyticsNegativeButtonActionName(AnalyticsActionNames.STAY)
        }.also { dialog ->
            dialogRegistry.show(dialog) {
                // Only the positive (exit) button advances the flow with next(); the negative
                // (stay) choice does nothing, so the user stays on this screen.
                if (it == DialogStepAction.POSITIVE) next()
            }
        }
    }

    private fun visitIntakeWebView(tytoServiceOptionType: TytoServiceOptionType) {
        // The screen name comes from the attached view and is null when no view is attached at the
        // time of the click.
        analyticsReporter.analyticsClick(
            category = MyPhysicianCategoryNames.MY_PHYSICIAN_OFFLINE_DECISIONS_CATEGORY_NAME,
            actionName = AnalyticsActionNames.SEND_TO_CLINICIAN_ONLINE,
            screenName = this.view?.getAnalyticsScreenName()
        )
        // The step call is null-safe, so with no step the click is still logged but nothing
        // happens.
        step?.proceedVisitIntakeWebView(tytoServiceOptionType)
    }

    private fun sendToClinician() {
        analyticsReporter.analyticsClick(
            category = MyPhysicianCategoryNames.MY_PHYSICIAN_OFFLINE_DECISIONS_CATEGORY_NAME,
            actionName = AnalyticsActionNames.SEND_TO_CLINICIAN,
            screenName = this.view?.getAnalyticsScreenName()
        )
        // Each handler below uses the same pattern: first log a click under the offline-decisions
        // category, then delegate to the matching step method.
        step?.sendToClinician()
    }

    private fun seeClinician() {
        analyticsReporter.analyticsClick(
            category = MyPhysicianCategoryNames.MY_PHYSICIAN_OFFLINE_DECISIONS_CATEGORY_NAME,
            actionName = AnalyticsActionNames.SEND_TO_CLINICIAN_ONLINE,
            screenName = this.view?.getAnalyticsScreenName()
        )
        step?.seeOnline()
    }

    private fun onlineSupport() {
        analyticsReporter.analyticsClick(
            category = MyPhysicianCategoryNames.MY_PHYSICIAN_OFFLINE_DECISIONS_CATEGORY_NAME,
            actionName = AnalyticsActionNames.NEED_SUPPORT,
            screenName = this.view?.getAnalyticsScreenName()
        )
        step?.seeOnlineSupport()
    }

    private fun save() {
        analyticsReporter.analyticsClick(
            category = MyPhysicianCategoryNames.MY_PHYSICIAN_OFFLINE_DECISIONS_CATEGORY_NAME,
            actionName = AnalyticsActionNames.SAVE_LOCALLY,
            screenName = this.view?.getAnalyticsScreenName()
        )
        step?.save()
    }

    private fun share() {
        analyticsReporter.analyticsClick(
            category = MyPhysicianCategoryNames.MY_PHYSICIAN_OFFLINE_DECISIONS_CATEGORY_NAME,
            actionName = AnalyticsActionNames.SHARE,
            screenName = this.view?.getAnalyticsScreenName()
        )
        step?.share()
    }

    private fun publish() {
        analyticsReporter.analyticsClick(
            category = MyPhysicianCategoryNames.MY_PHYSICIAN_OFFLINE_DECISIONS_CATEGORY_NAME,
            actionName = AnalyticsActionNames.PUBLISH,
            screenName = this.view?.getAnalyticsScreenName()
        )
        step?.publish()
    }

    /**
     * Unlike the other handlers, this one logs under the TELADOC category.
     */
    private fun runTeladocFlow() {
        analyticsReporter.analyticsClick(
            category = AnalyticsCategoryNames.TELADOC,
            actionName = AnalyticsActionNames.TELADOC_ONLINE,
            screenName = this.view?.getAnalyticsScreenName()
        )
        step?.sendToTeladoc()
    }

    /**
     * The impression event uses this fixed name, while the click handlers use the view's
     * getAnalyticsScreenName().
     */
    val analyticsScreenName: IAnalyticsScreenNames
        get() = AnalyticsScreenNames.POST_EXAM_OPTIONS

    /**
     * This is recomputed on each access, so it reflects the current training state and the
     * holder's contents at the moment of reporting.
     */
    private val extraParamsForSerivceLinesAnalytics: Map<IAnalyticsExtraParamNames, String>
        get() {
            val serviceLinesDataDefaultCase = tytoServiceLinesDataHolder.getServiceLines(currentFlowType)
            return tytoServiceOptionsManager.getExtraParamsForServiceLinesAnalytics(serviceLinesDataDefaultCase)
        }
}
