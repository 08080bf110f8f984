/*
 * Builds and drives the screen shown after an exam is sent. onEnter asks the dispatcher for the
 * exam UI. getExamSentConfirmationData reads the flow model, user settings, the selected service
 * line and local storage to assemble a title, a message and a list of follow-up actions.
 * dispatchAction runs whichever action the user picks, and leave clears the stored visit before
 * moving the flow forward. Every input is read again on each call to getExamSentConfirmationData,
 * so the result reflects its state at that moment.
 */
package com.torbevik.domain.exam.exam_sent

import com.torbevik.R
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.login.LoginManager
import com.torbevik.domain.models.toPartnerOrganizationEntry
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule.TytoModuleOfflineVisit
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.launchCallIntent
import com.torbevik.ui.router.ActivityMonitor

import javax.inject.Inject

class ExamSentConfirmationStep: DispatchNavigationStep() {

    @Inject
    lateinit var dataStore: DataStore
    @Inject
    lateinit var loginManager: LoginManager
    @Inject
    lateinit var activityMonitor: ActivityMonitor
    @Inject
    lateinit var settingsManager: SettingsManager
    @Inject
    lateinit var storageHelper: StorageHelper
    @Inject
    lateinit var tytoServiceLinesDataHolder: TytoServiceLinesDataHolder
    @Inject
    lateinit var stateHolder: StateHolder

    /**
     * Read only when the single action is PartnerVisitIntake, where true swaps the offline wording
     * for the CCM publish title and message; the private setter keeps Kotlin callers outside the
     * class from assigning it.
     */
    @FlowSerialize(key = "FlowModelConsts_EXAM_CCM_MODE", serialize = false)
    var isCcm: Boolean? = false
        private set

    /**
     * Uses the same model key under which GetShareCodeStep stores the server's share code; nothing
     * in this class reads it.
     */
    @FlowSerialize(key = "PUBLISHED_VISIT_SHARE_CODE", serialize = false)
    var publishedVisitShareCode: String? = ""



    /**
     * Back is disabled on this screen, so leave is the shown way forward.
     */
    override fun shouldEnableBackButton() = false

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)
        // Requests the exam-sent confirmation screen every time the step is entered, whichever
        // direction the flow came from.
        dispatchUi(
            "tyto://exam",
            "EXAM_SENT_CONFIRMATION"
        )
    }

    /*
     * Leaving...
     */
    fun leave() {
        TytoLogger.i(TytoModuleOfflineVisit, "ExamSentConfirmationStep - leave")
        // The visit is reset before onNext, so the following step already sees the cleared visit.
        resetVisit()
        onNext()
    }

    /*
     * Action is taken
     */
    fun dispatchAction(action: ExamSentConfirmationActionModel) {
        // Three of the four action kinds hand their prepared route URL to the dispatcher; the
        // phone action starts a call intent instead.
        when (action) {
            is ExamSentConfirmationActionModel.PartnerAppStoreUrl -> {
                TytoLogger.i(TytoModuleOfflineVisit, "ExamSentConfirmationStep - dispatchAction PartnerAppUrl")
                dispatcher.dispatchUrl(action.actionUrl)
            }
            is ExamSentConfirmationActionModel.PartnerPhone -> {
                TytoLogger.i(TytoModuleOfflineVisit, "ExamSentConfirmationStep - dispatchAction PartnerPhone")
                // When no activity context is available, the safe call makes this a silent no-op.
                activityMonitor.activityContext?.launchCallIntent(action.phoneNumber)
            }
            is ExamSentConfirmationActionModel.ExternalUrl -> {
                TytoLogger.i(TytoModuleOfflineVisit, "ExamSentConfirmationStep - dispatchAction ExternalUrl")
                dispatcher.dispatchUrl(action.actionUrl)
            }
            is ExamSentConfirmationActionModel.PartnerVisitIntake -> {
                TytoLogger.i(TytoModuleOfflineVisit, "ExamSentConfirmationStep - dispatchAction PartnerVisitIntake")
                dispatcher.dispatchUrl(action.actionUrl)
            }
        }
    }

    // region Data
    /*
     * Fill in the data to display
     */
    fun getExamSentConfirmationData(): ExamSentConfirmationModel {
        // A missing model or a missing key both count as not being the publish flow.
        val isPublishFlow = modelSafe?.get<Boolean>("FlowModelConsts_IS_PUBLISH_FLOW") ?: false
        val partnerOrg = partnerOrg
        val partnerAppName = getPartnerAppName()
        // A configured visit-intake app URL means the partner app itself is opened; otherwise the
        // partner organisation's Play Store URL is the fallback target for the same action.
        val isPartnerApp = !settingsManager.getUserParams().androidAppUrlForVisitIntake.isNullOrBlank()
        val partnerVisitIntakeAppUrl = if (!settingsManager.getUserParams().androidAppUrlForVisitIntake.isNullOrBlank()) settingsManager.getUserParams().androidAppUrlForVisitIntake
                                       else partnerOrg?.googlePlayUrl // if no appUrl... google store

        // isPartnerApp already implies a non-blank URL, so this is true exactly when either the
        // settings URL or the partner's store URL is non-blank.
        val hasPartnerVisitIntake = !partnerVisitIntakeAppUrl.isNullOrBlank() || isPartnerApp

        val offlinePostVisitExternalUrl = settingsManager.getUserParams().offlinePostVisitExternalUrl
        val hasExternalUrl = !offlinePostVisitExternalUrl.isNullOrBlank()
        val partnerPhoneNumber = settingsManager.getUserParams().offlinePhoneNumber
        // isNotBlank is called without a null check, so offlinePhoneNumber is a non-null string; a
        // blank value means no phone action.
        val hasPartnerPhone = partnerPhoneNumber.isNotBlank()

        // Build actions
        val actions = arrayListOf<ExamSentConfirmationActionModel>()

        // 1. External URL
        if (hasExternalUrl) {
            // An external URL takes priority: when it is set, no partner-app action is added even
            // if an intake or store URL exists. The URL becomes the external_uri parameter of the
            // internal open_external_app route.
            actions.add(
                ExamSentConfirmationActionModel.ExternalUrl(
                    getTytoString(R.string.OFFLINE_POST_VISIT_OPEN_URL_TITLE),
                    getTytoString(R.string.OFFLINE_POST_VISIT_OPEN_URL_DESCRIPTION),
                    R.drawable.ic_exam_sent_confirmation_action_schedule,
                    RouteUrlBuilder("tyto://open_external_app")
                        .urlParameter("external_uri", offlinePostVisitExternalUrl).prepare()
                )
            )
        }
        // 2.Partner App
        else if (hasPartnerVisitIntake) {
            // Both branches build the same route and texts. Only the action type differs, and it
            // later decides the wording: CCM text applies only to PartnerVisitIntake.
            if(isPartnerApp) {
                actions.add(
                    ExamSentConfirmationActionModel.PartnerVisitIntake(
                        getTytoString(R.string.OFFLINE_POST_VISIT_OPEN_PARTNER_APP_TITLE, partnerAppName),
                        getTytoString(R.string.OFFLINE_POST_VISIT_OPEN_PARTNER_APP_DESCRIPTION),
                        R.drawable.ic_exam_sent_confirmation_action_partner_app,
                        RouteUrlBuilder("tyto://open_external_app")
                            .urlParameter("external_uri", partnerVisitIntakeAppUrl ?: "").prepare()
                    )
                )
            }
            else {
                actions.add(
                    ExamSentConfirmationActionModel.PartnerAppStoreUrl(
                        getTytoString(R.string.OFFLINE_POST_VISIT_OPEN_PARTNER_APP_TITLE, partnerAppName),
                        getTytoString(R.string.OFFLINE_POST_VISIT_OPEN_PARTNER_APP_DESCRIPTION),
                        R.drawable.ic_exam_sent_confirmation_action_partner_app,
                        RouteUrlBuilder("tyto://open_external_app")
                            .urlParameter("external_uri", partnerVisitIntakeAppUrl ?: "").prepare()
                    )
                )
            }
        }

        // 3. Partner Phone
        if (hasPartnerPhone) {
            // Added independently of the branch above, so the list holds at most two actions, one
            // link-type action and then the phone action.
            actions.add(
                ExamSentConfirmationActionModel.PartnerPhone(
                    getTytoString(R.string.OFFLINE_POST_VISIT_CALL_TITLE),
                    getTytoString(R.string.OFFLINE_POST_VISIT_CALL_DESCRIPTION),
                    R.drawable.ic_exam_sent_confirmation_phone_call,
                    partnerPhoneNumber,
                )
            )
        }

        // Title & description
        val titles = when {
            // Publish Flow
            isPublishFlow -> getTytoString(
                R.string.EXAM_SEND_CONFIRMATION_PUBLISH_TITLE) to
                        getTytoString(R.string.EXAM_SEND_CONFIRMATION_PUBLISH_MSG, partnerAppName)

            // The publish flow wins over everything else. Example: an external URL plus a phone
            // number gives two actions, so the multiple-choice instruction replaces the per-action
            // wording.
            actions.size > 1 -> getTytoString(R.string.SETUP_ONLINE_VISIT_TITLE) to getTytoString(R.string.OFFLINE_INTEGRATION_MULTIPLE_CHOICE_INSTRUCTION)
            else -> when(actions.firstOrNull())
            {
                is ExamSentConfirmationActionModel.ExternalUrl ->     // External Url
                            getTytoString(R.string.EXAM_SENT_CONFIRMATION_OFFLINE_TITLE) to getTytoString(R.string.OFFLINE_INTEGRATION_URL_INSTRUCTION, partnerAppName)

                is ExamSentConfirmationActionModel.PartnerAppStoreUrl ->      // Partner App
                            getTytoString(R.string.EXAM_SENT_CONFIRMATION_OFFLINE_TITLE) to getTytoString(R.string.OFFLINE_INTEGRATION_URL_INSTRUCTION, partnerAppName)

                is ExamSentConfirmationActionModel.PartnerVisitIntake ->  // CCM Flow
                            if(isCcm == true)
                                getTytoString(R.string.CCM_EXAM_SEND_CONFIRMATION_PUBLISH_TITLE) to getTytoString(R.string.CCM_EXAM_SEND_CONFIRMATION_PUBLISH_MSG, partnerAppName)
                            else
                                getTytoString(R.string.EXAM_SENT_CONFIRMATION_OFFLINE_TITLE) to getTytoString(R.string.OFFLINE_INTEGRATION_URL_INSTRUCTION, partnerAppName)

                is ExamSentConfirmationActionModel.PartnerPhone ->   // Partner Phone
                            getTytoString(R.string.SETUP_ONLINE_VISIT_TITLE) to getTytoString(R.string.OFFLINE_INTEGRATION_PHONE_INSTRUCTION)

                // With no actions at all, the title is left empty and only the generic exam-sent
                // message is shown.
                null ->                                                         // Default
                            "" to getTytoString(R.string.OFFLINE_POST_VISIT_MESSAGE_EXAM_SENT)
            }
        }

        // The header is always TITLE_EXAM_SENT; the chosen pair fills title and message, and the
        // actions keep their build order, with the link action first and the phone action last.
        return ExamSentConfirmationModel(
            getTytoString(R.string.TITLE_EXAM_SENT),
            titles.first,
            titles.second,
            actions
        )
    }
    // endregion

    // region Helpers

    private val partnerOrg get() = partnerOrganizationId.partnerOrgById()
    /**
     * Falls back to -1 when the model has no partner organisation id. That value is still passed
     * to the data store lookup, and a null result there leaves partnerOrg null.
     */
    private val partnerOrganizationId get() = model["FlowModelConsts_PARTNER_ORGANIZATION_ID"] ?: -1


    fun getPartnerAppName(): String {
        // Prefers the selected service line's app name, then the last partner app name kept in
        // storage; a blank value counts as missing at each step.
        val appName =
            tytoServiceLinesDataHolder.getSelectedServiceLine()?.serviceLineInfo?.appName
                .takeIf { it.isNullOrBlank().not() } ?: storageHelper.lastOrgPartnerApp
        // If both sources are null or blank, the generic health care provider string is used, so
        // the result is never null.
        return appName.takeIf { it.isNullOrBlank().not() } ?: getTytoString(R.string.KEY_HEALTH_CARE_PROVIDER)

    }

    /**
     * Returns null when the data store has no organisation for the id; otherwise converts it to
     * the entry type that exposes googlePlayUrl.
     */
    private fun Int.partnerOrgById() = dataStore.getPartnerOrganization(this)?.toPartnerOrganizationEntry()
    // endregion

    // region Set visit status
    private fun resetVisit() {
        dataStore.resetVisit()
    }
    // endregion
}
