/*
 * Decides which service options (online visits, offline exam outcomes, practice, Teladoc, sharing,
 * publishing and patient history) are available for a service line, and builds analytics
 * parameters that describe a list of service lines. Most checks pair a privilege or user parameter
 * with checkIfEnabled, which looks the option up in the service-types-flow map. The privilege or
 * parameter comes from the service line's own settings, or from the global settingsManager when
 * the line or its settings are null. The flow key, training or default, is read from the shared
 * stateHolder on every call, so the same check can give different answers as that state changes.
 * Composite checks such as isOfflineEnabled and offlineExamsAreForOnlineOnly are built from the
 * single-option checks.
 */
package com.torbevik.domain.service_type_manager

import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.models.GeneralParams
import com.torbevik.domain.models.ServiceTypesFlow
import com.torbevik.domain.models.ServiceTypesFlow.Option
import com.torbevik.domain.models.UserParams
import com.torbevik.domain.models.Visit
import com.torbevik.domain.models.WhatToDoOption
import com.torbevik.domain.models.service_selection.TytoServiceLine
import com.torbevik.domain.privileges.UserPrivileges
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.utils.isValidTytoServerId

class TytoServiceOptionsManagerImpl(
    private val settingsManager: SettingsManager,
    private val stateHolder: StateHolder,
    private val dataStore: DataStore,
) : TytoServiceOptionsManager {

    override fun isOnlineExamEnabled(tytoServiceLine: TytoServiceLine?) =
        getUserPrivileges(tytoServiceLine).enableOnline && checkIfEnabled(
            Option.ONLINE_VISIT,
            tytoServiceLine
        )

    /**
     * Overload that checks the option against the flow the caller passes, instead of the flow
     * derived from the training state.
     */
    override fun isOnlineExamEnabled(
        serviceTypesFlow: ServiceTypesFlow,
        tytoServiceLine: TytoServiceLine?
    ) = getUserPrivileges(tytoServiceLine).enableOnline && checkIfEnabled(
        serviceTypesFlow,
        Option.ONLINE_VISIT,
        tytoServiceLine
    )

    override fun isOnlineAfterOfflineEnabled(tytoServiceLine: TytoServiceLine?) =
        getUserPrivileges(tytoServiceLine).enableOnlineAfterOffline && checkIfEnabled(
            Option.OFFLINE_EXAM_TO_ONLINE_VISIT,
            tytoServiceLine
        )

    override fun isOnlineAfterOfflineEnabled(
        serviceTypesFlow: ServiceTypesFlow,
        tytoServiceLine: TytoServiceLine?
    ) = getUserPrivileges(tytoServiceLine).enableOnlineAfterOffline && checkIfEnabled(
        serviceTypesFlow,
        Option.OFFLINE_EXAM_TO_ONLINE_VISIT,
        tytoServiceLine
    )


    override fun isSendToClinicianEnabled(tytoServiceLine: TytoServiceLine?) =
        getUserPrivileges(tytoServiceLine).enableStoreAndForward && checkIfEnabled(
            Option.OFFLINE_EXAM_SEND_TO_CLINICIAN,
            tytoServiceLine
        )

    /**
     * Only the exact string "true" enables online support, and no flow option is consulted for it.
     */
    override fun isOnlineSupportEnabled(tytoServiceLine: TytoServiceLine?) =
        getGeneralParams(tytoServiceLine).showOnlineSupport == "true"

    override fun isPracticeModeEnabled(tytoServiceLine: TytoServiceLine?) =
        getUserPrivileges(tytoServiceLine).enablePracticeMode && checkIfEnabled(
            Option.PRACTICE_MODE,
            tytoServiceLine
        )

    override fun isOnlineExternalEnabled(tytoServiceLine: TytoServiceLine?) =
        getUserPrivileges(tytoServiceLine).enableExternalOnline && checkIfEnabled(
            Option.EXTERNAL_ONLINE_VISIT,
            tytoServiceLine
        )

    /**
     * With shouldIgnoreServiceLineSettings set, the result comes only from
     * settingsManager.getUserPrivileges(true); the line's own privileges and the flow-option map
     * are skipped.
     */
    override fun isStoreEnabled(
        tytoServiceLine: TytoServiceLine?,
        shouldIgnoreServiceLineSettings: Boolean,
    ) = if (shouldIgnoreServiceLineSettings) {
        settingsManager.getUserPrivileges(true).enableStore
    } else {
        getUserPrivileges(tytoServiceLine).enableStore && checkIfEnabled(
            Option.OFFLINE_EXAM_SAVE_TO_MY_EXAMS,
            tytoServiceLine
        )
    }


    override fun isTeladocDirectToOnlineEnabled(tytoServiceLine: TytoServiceLine?): Boolean {
        getUserPrivileges(tytoServiceLine)
        // Needs the Teladoc integration to be enabled and the OFFLINE_EXAM_TO_TELADOC option to be
        // allowed in the current flow.
        return isTeladocEnabled(tytoServiceLine) && checkIfEnabled(
            Option.OFFLINE_EXAM_TO_TELADOC,
            tytoServiceLine
        )
    }

    /**
     * A null service line or missing info gives false, because the safe-call chain yields null and
     * null is not equal to true.
     */
    override fun isTeladocEnabled(tytoServiceLine: TytoServiceLine?) =
        getUserParams(tytoServiceLine).enableTeladocIntegration &&
                tytoServiceLine?.serviceLineInfo?.isTeladoc == true

    /**
     * The ignore-settings branch takes params and privileges from settingsManager with argument
     * true and skips the OFFLINE_EXAM_SHARE_EXAM flow check.
     */
    override fun isShareEnabled(
        tytoServiceLine: TytoServiceLine?,
        visit: Visit?,
        shouldIgnoreServiceLineSettings: Boolean,
    ) = if (shouldIgnoreServiceLineSettings) {
        isInternalAllowed(settingsManager.getUserParams(true),
            settingsManager.getUserPrivileges(true), visit)
    } else {
        isInternalAllowed(getUserParams(tytoServiceLine), getUserPrivileges(tytoServiceLine), visit) &&
                checkIfEnabled(Option.OFFLINE_EXAM_SHARE_EXAM, tytoServiceLine)
    }

    /**
     * Sharing needs both store and mobile-share privileges. When
     * forceOfflineExamToEndInInternalVisit is set, a visit must also be present: with the flag
     * true and visit null the result is false.
     */
    private fun isInternalAllowed(
        userParams: UserParams,
        userPrivileges: UserPrivileges,
        visit: Visit?
    ) =
        userPrivileges.enableStore && userPrivileges.enableShareVisitViaMobile &&
                (!userParams.forceOfflineExamToEndInInternalVisit || visit != null)

    /**
     * One-argument variant used by the composite checks below; it never looks at a visit or at
     * forceOfflineExamToEndInInternalVisit.
     */
    private fun isShareEnabled(tytoServiceLine: TytoServiceLine?) =
        with(getUserPrivileges(tytoServiceLine)) {
            enableStore && enableShareVisitViaMobile && checkIfEnabled(
                Option.OFFLINE_EXAM_SHARE_EXAM,
                tytoServiceLine
            )
        }

    override fun isPublishEnabled(tytoServiceLine: TytoServiceLine?) =
        getUserPrivileges(tytoServiceLine).enablePublishExam &&
                checkIfEnabled(Option.OFFLINE_EXAM_PUBLISH, tytoServiceLine)

    override fun isTeladocPublishEnabled(tytoServiceLine: TytoServiceLine?) =
        getUserPrivileges(tytoServiceLine).enablePublishExam &&
                isTeladocEnabled(tytoServiceLine) && checkIfEnabled(
            Option.OFFLINE_EXAM_TO_TELADOC,
            tytoServiceLine
        )

    override fun getWtdOptionsOrder(tytoServiceLine: TytoServiceLine?): List<WhatToDoOption> =
        getUserParams(tytoServiceLine).wtdOptionsOrder

    /**
     * The service line's privileges take precedence; the global privileges are used when the line
     * or its settings are null.
     */
    private fun getUserPrivileges(tytoServiceLine: TytoServiceLine?) =
        tytoServiceLine?.serviceLineSettings?.privileges ?: settingsManager.getUserPrivileges()

    private fun getUserParams(tytoServiceLine: TytoServiceLine?) =
        tytoServiceLine?.serviceLineSettings?.userParams ?: settingsManager.getUserParams()

    private fun getGeneralParams(tytoServiceLine: TytoServiceLine?): GeneralParams =
        tytoServiceLine?.serviceLineSettings?.generalParams ?: settingsManager.getGeneralParams()

    /**
     * Picks TRAINING when the IsTrainingFlow state is set and DEFAULT otherwise, the same rule
     * currentFlowType uses.
     */
    private fun checkIfEnabled(
        serviceTypeFlowOption: ServiceTypesFlow.Option,
        tytoServiceLine: TytoServiceLine? = null
    ) = checkIfEnabled(
        if (isTrainingFlow) ServiceTypesFlow.TRAINING else ServiceTypesFlow.DEFAULT,
        serviceTypeFlowOption,
        tytoServiceLine
    )

    /**
     * Any option counts as enabled when the map is empty, when it has no entry for this flow, or
     * when that entry is empty; only a non-empty list that lacks the option disables it. For
     * example, with {DEFAULT: [ONLINE_VISIT]}, ONLINE_VISIT is true and PRACTICE_MODE is false in
     * DEFAULT, while every option is true in TRAINING.
     */
    private fun checkIfEnabled(
        serviceTypesFlow: ServiceTypesFlow,
        serviceTypeFlowOption: ServiceTypesFlow.Option,
        tytoServiceLine: TytoServiceLine? = null
    ): Boolean = with(settingsManager.getServiceTypesFlowOptions(tytoServiceLine)) {
        if (isEmpty()) return true
        return this[serviceTypesFlow]?.let { if (it.isEmpty()) true else serviceTypeFlowOption in it }
            ?: true
    }

    /**
     * True as soon as any one offline outcome is available; evaluation stops at the first true
     * check.
     */
    override fun isOfflineEnabled(tytoServiceLine: TytoServiceLine?) = isStoreEnabled(tytoServiceLine)
            || isShareEnabled(tytoServiceLine)
            || isSendToClinicianEnabled(tytoServiceLine)
            || isOnlineAfterOfflineEnabled(tytoServiceLine)
            || isPublishEnabled(tytoServiceLine)
            || isTeladocPublishEnabled(tytoServiceLine)

    /**
     * Unlike the other checks, there is no global fallback here: a null line, settings or
     * userParams gives false.
     */
    override fun isVisitIntakeEnabled(tytoServiceLine: TytoServiceLine?) =
        tytoServiceLine?.serviceLineSettings?.userParams?.enableConvergeEmbeddedIntegration == true
                && checkIfEnabled(Option.OFFLINE_EXAM_TO_CONVERGE,tytoServiceLine)

    /**
     * Practice counts only when practice mode is on and the same privilege set grants none of
     * store, store-and-forward or online-after-offline.
     */
    override fun isPracticeEnabled(tytoServiceLine: TytoServiceLine?) =
        with(getUserPrivileges(tytoServiceLine)) {
            isPracticeModeEnabled(tytoServiceLine)
                    && !enableStore
                    && !enableStoreAndForward
                    && !enableOnlineAfterOffline
        }

    override fun isVideoTraining(tytoServiceLine: TytoServiceLine?): Boolean =
        getGeneralParams(tytoServiceLine).trainingVisitWithVideoAtTheEnd

    override fun canUsePatientsSearch(tytoServiceLine: TytoServiceLine?): Boolean =
        getUserPrivileges(tytoServiceLine).usePatientSearch

    /**
     * Returns false early when the patient-history privilege or patient search is off; otherwise
     * history is hidden when the deep link's visit id passes isValidTytoServerId.
     */
    override fun isPatientHistoryEnabled(tytoServiceLine: TytoServiceLine?): Boolean {
        if (!getUserPrivileges(tytoServiceLine).enablePatientHistory) return false
        if (!canUsePatientsSearch(tytoServiceLine)) return false
        val deepLinkInfo = dataStore.deepLinkInfo
        return !deepLinkInfo?.visitId.isValidTytoServerId()
    }

    /**
     * True only when, of these four outcomes, online-after-offline is the one available, so an
     * offline exam can only move on to an online visit.
     */
    override fun offlineExamsAreForOnlineOnly(tytoServiceLine: TytoServiceLine?): Boolean =
        !isStoreEnabled(tytoServiceLine)
                && !isShareEnabled(tytoServiceLine)
                && !isSendToClinicianEnabled(tytoServiceLine)
                && isOnlineAfterOfflineEnabled(tytoServiceLine)

    /**
     * Exposes the same flow choice that the one-argument checkIfEnabled applies internally.
     */
    override val currentFlowType: ServiceTypesFlow
        get() = if (isTrainingFlow) ServiceTypesFlow.TRAINING else ServiceTypesFlow.DEFAULT

    /**
     * Read from stateHolder on each access and never cached.
     */
    private val isTrainingFlow: Boolean
        get() = stateHolder.getState(StateKey.IsTrainingFlow)

    /**
     * Joins ids and names in list order with "; " between entries. For example, lines with ids 7
     * and 9 give "7; 9". An empty list puts KEY_NO_SERVICES into both values.
     */
    override fun getExtraParamsForServiceLinesAnalytics(serviceLines: List<TytoServiceLine>): Map<IAnalyticsExtraParamNames, String> {
        if (serviceLines.isNotEmpty()) {
            var serviceLineIdsStr = ""
            var serviceLineNamesStr = ""
            for (serviceLine in serviceLines) {
                // The separator is added only once the string already holds text, so there is no
                // leading "; ".
                if (serviceLineIdsStr.isNotEmpty()) {
                    serviceLineIdsStr += "; "
                }
                serviceLineIdsStr += serviceLine.serviceLineInfo.serviceLineId
                if (serviceLineNamesStr.isNotEmpty()) {
                    serviceLineNamesStr += "; "
                }
                serviceLineNamesStr += serviceLine.serviceLineInfo.name
            }
            return mapOf(
                AnalyticsExtraParamNames.SERVICE_LINE_IDS to serviceLineIdsStr,
                AnalyticsExtraParamNames.SERVICE_LINE_NAMES to serviceLineNamesStr
            )
        } else {
            return mapOf(
                AnalyticsExtraParamNames.SERVICE_LINE_IDS to KEY_NO_SERVICES,
                AnalyticsExtraParamNames.SERVICE_LINE_NAMES to KEY_NO_SERVICES
            )
        }
    }

    companion object {
        /**
         * Placeholder used for both analytics values when no service lines are given.
         */
        const val KEY_NO_SERVICES: String = "No Services"
    }
}
