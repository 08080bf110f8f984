/*
 * Decides whether the consent step is needed and, if so, shows either the general consent screen
 * or a medical disclaimer dialog for the selected patient and exam type. onEnter runs the checks
 * in a fixed order: the skip-consent privilege, a patient lookup, the visit or notification
 * consent state, a stored consent date, and then a choice of disclaimer text. Joined or resumed
 * visits get the dialog, and onNext records that it was seen so later entries pass straight
 * through. The step shares the flow model with its screen for the patient id, exam type and chosen
 * location. It also runs an offline exit survey whose outcomes all end in close, which discards
 * the flow toward the entry-point screen.
 */
package com.torbevik.flows.steps.consent

import androidx.fragment.app.FragmentActivity
import com.torbevik.R
import com.torbevik.core.extensions.safeExtract
import com.torbevik.data.api.model.getTytoHttpErrorData
import com.torbevik.data.api.survey.model.PostSurveyPayload
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.flow.FlowManager
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.main.MainController
import com.torbevik.domain.models.CountryStateEntry
import com.torbevik.domain.models.Exam
import com.torbevik.domain.models.ExamType
import com.torbevik.domain.models.LocationEntry
import com.torbevik.domain.models.Patient
import com.torbevik.domain.models.PatientEntry
import com.torbevik.domain.models.RegistrationCountryEntry
import com.torbevik.domain.models.emptyAttachmentList
import com.torbevik.domain.models.emptyExamsMap
import com.torbevik.domain.models.toPatientEntry
import com.torbevik.domain.patient.PatientController
import com.torbevik.domain.patient.PatientManager
import com.torbevik.domain.public_manager.PublicManager
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.domain.survey.SurveyManager
import com.torbevik.domain.user.UserManager
import com.torbevik.flows.core.flow.toFlow
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.flows.core.step.isForward
import com.torbevik.flows.feature.addAndReport
import com.torbevik.flows.feature.getExamIds
import com.torbevik.flows.feature.survey.PreVisitExamExitReasons
import com.torbevik.flows.feature.survey.SurveyUtils
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.offline_exam.SkipOfflineBottomSheetDialogFragment
import com.torbevik.ui.router.ContextProvider
import com.torbevik.utils.isValidTytoServerId
import java.net.URLEncoder
import java.util.Locale
import javax.inject.Inject

/**
 * Step showing the general consent screen, or the medical disclaimer dialog
 * when joining or resuming a visit. The step is skipped when consent is not
 * required or was already given.
 */
class GeneralConsentStep : DispatchNavigationStep() {

    /**
     * usaEntry lives in the companion, so every instance of the step shares it; the hard-coded
     * entry is used until fetchUSACountryEntry replaces it with the server's country record.
     */
    companion object {
        private const val onlyUSAManualLocationSelection = true
        private var usaEntry =
            RegistrationCountryEntry(237, "US", "United States", "", "", false, arrayListOf())
    }

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var mainController: MainController

    @Inject
    lateinit var flowManager: FlowManager

    @Inject
    lateinit var patientsController: PatientController


    @Inject
    lateinit var contextProvider: ContextProvider

    @Inject
    lateinit var publicManager: PublicManager

    @Inject
    lateinit var patientManager: PatientManager

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    @Inject
    lateinit var userManager: UserManager

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var surveyManager: SurveyManager

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    @Inject
    lateinit var stateHolder: StateHolder

    /**
     * Restored with the flow state under this key; null and false both leave the back button
     * enabled.
     */
    @FlowSerialize(key = "FlowModelConsts_FORWARD_EXAM_OPTION_AUTO_SELECTEDD")
    var isExamOptionAutoSelected: Boolean? = null
        private set

    /**
     * Back is disabled only when the stored flag is exactly true.
     */
    override fun shouldEnableBackButton(): Boolean {
        return isExamOptionAutoSelected != true
    }

    /**
     * Each check below either skips, leaves, or falls through, so the first matching condition
     * wins and the later ones are not evaluated.
     */
    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        // The privilege is checked before the patient lookup, so a user with skip-consent passes
        // even when no patient is selected.
        if (settingsManager.getUserPrivileges().enableSkipConsent) {
            onSkip()
            return
        }

        val modelSafe = this.model
        // A missing patient id becomes -1 and is passed to the lookup; when no patient comes back,
        // the step navigates back instead of showing consent.
        val selectedPatientId = modelSafe.get<Int>("patient_id") ?: -1
        val patient = patientManager.getPatient(selectedPatientId)
        if (patient == null) {
            onBack() //leave the screen
            return
        }

        /*
         * Skip the step when consent was already handled: it is ignored,
         * the visit is active, or a consent date is present.
         */
        val visitData: Map<String, Any?>? = modelSafe.get("FlowModelConsts_ACTIVE_VISIT_DATA")
        val notificationData: Map<String, Any?> =
            modelSafe.get("FlowModelConsts_NOTIFICATION_DATA") ?: emptyMap()
        // Visit data wins: notification data is read only when the visit map is null or empty, and
        // only visit data can mark consent as ignored.
        if (!visitData.isNullOrEmpty()) {
            val isConsentIgnored =
                (visitData.safeExtract("isConsentIgnored") as Boolean?) ?: false
            if (isConsentIgnored) {
                onSkip()
                return
            }
            val status: String =
                (visitData.safeExtract("status") as String?) ?: ""
            if (status == "ACTIVE") {
                onSkip()
                return
            }
            val consentDate: String =
                (visitData.safeExtract("consentDate") as String?) ?: ""
            if (consentDate.isNotEmpty()) {
                onSkip()
                return
            }
        } else {
            val status: String = (notificationData["status"] as String?) ?: ""
            if (status == "ACTIVE") {
                onSkip()
                return
            }
            val consentDate: String = (notificationData["consentDate"] as String?) ?: ""
            if (consentDate.isNotEmpty()) {
                onSkip()
                return
            }
        }

        // A consent date in the model skips the step only when moving forward; on backward
        // navigation the consent is shown again.
        val consentDateStr: String =
            modelSafe.get("FlowModelConsts_CONSENT_DATE_STR") ?: ""
        if (consentDateStr.isNotEmpty() && flowDirection.isForward()) {
            onSkip()
            return
        }

        // With no exam type in the model, this path treats the exam as ONLINE, while the web-view
        // helpers below fall back to OFFLINE.
        val examType =
            modelSafe.get<ExamType>("exam_type") ?: ExamType.ONLINE

        // The fetch is asynchronous and does not block the rest of onEnter; its result only
        // matters later, when changeLocation reads usaEntry.
        fetchUSACountryEntry()

        val defaultDisclaimerData = GeneralConsentStepConsentData(
            content = getTytoString(R.string.MEDICAL_INFO_DISCLAIMER),
            isWebPage = false
        )
        // Starts as the local disclaimer string with isWebPage false; it is replaced only when a
        // server resource is non-empty.
        var disclaimerData = defaultDisclaimerData

        //Setup disclaimer server text
        val organizationAndLanguages = dataStore.organizationAndLanguages
        // Server consent text is read only when organization data is loaded; exam types outside
        // the two groups keep the local text.
        if (organizationAndLanguages != null) {
            when (examType) {
                ExamType.ONLINE, ExamType.ONLINE_SUPPORT -> {
                    val disclaimerContent =
                        settingsManager.getServerResource("ONLINE_CUSTOMIZED_CONSENT")
                    if (disclaimerContent.isNotEmpty()) {
                        disclaimerData = GeneralConsentStepConsentData(
                            content = disclaimerContent,
                            isWebPage = true
                        )
                    }
                }

                ExamType.OFFLINE, ExamType.OFFLINE_FROM_TD, ExamType.HISTORY -> {
                    val disclaimerContent =
                        settingsManager.getServerResource("OFFLINE_CUSTOMIZED_CONSENT")
                    if (disclaimerContent.isNotEmpty()) {
                        disclaimerData = GeneralConsentStepConsentData(
                            content = disclaimerContent,
                            isWebPage = true
                        )
                    }
                }

                else -> {
                }
            }
        }

        // Invite or resume flows get the dialog; every other flow gets the full consent screen
        // with only the content string.
        if (isInviteOrResumeFlow(modelSafe)) {
            showMedicalDisclaimer(disclaimerData, examType, patient)
            return
        }

        showGeneralConsent(disclaimerData.content)
    }

    /**
     * Records the seen flag before advancing, so showMedicalDisclaimer calls onNext directly the
     * next time this exam group reaches it.
     */
    override fun onNext() {
        // Without a model the step does not advance.
        val modelSafe = this.modelSafe ?: return
        if (this.isInviteOrResumeFlow(modelSafe)) {
            val examType = modelSafe.get<ExamType>("exam_type") ?: ExamType.ONLINE
            // ONLINE and ONLINE_SUPPORT share the online flag and every other type sets the
            // offline flag, which is the same grouping showMedicalDisclaimer checks.
            val examDisclaimerFlag =
                if (examType == ExamType.ONLINE || examType == ExamType.ONLINE_SUPPORT) {
                    "FlowModelConsts_USER_SEEN_MEDICAL_DISCLAIMER_FOR_ONLINE"
                } else {
                    "FlowModelConsts_USER_SEEN_MEDICAL_DISCLAIMER_FOR_OFFLINE"
                }

            modelSafe.add(examDisclaimerFlag, true)
        }

        super.onNext()
    }

    fun enableVisitGeolocation(): Boolean {
        val userParams = settingsManager.getUserParams()
        return userParams.enableVisitGeolocation
    }

    /**
     * Returns the location already in the model; otherwise builds a US entry from the cached
     * user's state name and stores it, so later calls return the same entry.
     */
    fun getLastLocation(): LocationEntry? {
        val modelSafe = this.modelSafe ?: return null

        //if some location selected
        val lastLocation: LocationEntry? = modelSafe.get("location_gps")
        if (lastLocation != null) {
            return lastLocation
        }

        //Try to use the state from the cached user profile
        val locationStateName: String? = userManager.getCachedUser()?.stateName
        // Returns null when there is no cached user or the state name is empty.
        if (locationStateName.isNullOrEmpty()) {
            return null
        }

        val entry = LocationEntry("United States", "US", locationStateName, "")
        modelSafe.add("location_gps", entry)
        return entry
    }

    /**
     * A null entry is ignored, so an existing location is never cleared through this method.
     */
    fun setLocation(locationEntry: LocationEntry?) {
        locationEntry?.let { entry ->
            val modelSafe = this.modelSafe
            modelSafe?.add("location_gps", entry)
        }
    }

    /**
     * Runs a nested location flow on a fresh model seeded with the patient and the shared US
     * entry, then copies a valid chosen state back into this step's model.
     */
    fun changeLocation() {
        val modelSafe = this.model
        val selectedPatientId = modelSafe.get<Int>("patient_id") ?: -1
        val locationFlow = flowManager.getGeneralConsentLocationStep(false, true, false)
        // The nested flow gets its own model, so its choices reach this step only through the copy
        // in the completion callback.
        val locationModel = FlowModelImpl().apply {
            addAndReport("patient_id", selectedPatientId)
            val locationEntry: LocationEntry? = modelSafe.get("location_gps")
            add("country_entry", usaEntry)
            add("country_code", usaEntry.code)
        }
        locationFlow.toFlow().runFlow(locationModel) { _, _ ->
            val countryEntry = usaEntry
            var countryState: CountryStateEntry? = locationModel.get("country_state")
            // A missing state becomes a placeholder with an empty name, which fails the name
            // check, so the current location is kept.
            if (countryState == null) {
                countryState = CountryStateEntry(-1, "", "", -1, false)
            }
            // For example, a state with a valid server id and the name "Texas" is stored as a
            // LocationEntry built from usaEntry's name and code plus "Texas".
            if (countryState.id.isValidTytoServerId() && countryState.name.isNotEmpty()) {
                modelSafe.add(
                    "location_gps",
                    LocationEntry(
                        countryEntry.name,
                        countryEntry.code,
                        countryState.name,
                        ""
                    )
                )

            }

            // The consent screen is dispatched again whether or not a location was chosen.
            dispatchScreen("tyto://flow/navigation/general_consent_screen")
        }

    }

    /**
     * Returns null when there is no model or no patient matches the id; a missing id is looked up
     * as -1.
     */
    fun getPatient(): PatientEntry? {
        val modelSafe = this.modelSafe
        val patientId: Int = modelSafe?.get("patient_id") ?: -1
        val patient = patientManager.getPatient(patientId)
        return patient?.toPatientEntry()
    }

    /**
     * Only an exact OFFLINE type reads the offline flag, so OFFLINE_FROM_TD and HISTORY use the
     * online setting here, even though the disclaimer text groups them with OFFLINE.
     */
    fun enableGeneralConsentWebView(): Boolean {
        val examType = (model.get<ExamType>("exam_type") ?: ExamType.OFFLINE)
        return when (examType) {
            ExamType.OFFLINE -> {
                settingsManager.getUserParams().enableOfflineGeneralConsentWebView
            }

            else -> {
                settingsManager.getUserParams().enableGeneralConsentWebView
            }
        }

    }

    /**
     * Uses the same split as enableGeneralConsentWebView, with an absent exam type treated as
     * OFFLINE.
     */
    fun generalConsentWebUrl(): String {
        // Offline exams use their own consent web URL
        val examType = (model.get<ExamType>("exam_type") ?: ExamType.OFFLINE)
        return when (examType) {
            ExamType.OFFLINE -> {
                settingsManager.getUserParams().generalOfflineConsentWebUrl
            }

            else -> {
                settingsManager.getUserParams().generalConsentWebUrl
            }
        }

    }

    /**
     * The privilege makes the step unusable in both directions; otherwise forward is always
     * allowed, and backward is allowed only outside invite or resume flows, so going back passes
     * over the disclaimer dialog.
     */
    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean {
        if (settingsManager.getUserPrivileges().enableSkipConsent) return false

        //General disclaimer data always available
        if (flowDirection.isForward()) return true
        return !isInviteOrResumeFlow(model)
    }

    /**
     * An absent flag counts as a normal flow.
     */
    private fun isInviteOrResumeFlow(model: FlowModel): Boolean {
        return model.get<Boolean>("FlowModelConsts_GENERAL_DISCLAIMER_IS_JOIN_ACTIVE_FLOW") ?: false
    }

    /**
     * The first country whose code is "US" replaces the shared usaEntry; on error only the HTTP
     * error code is logged, and the previous entry stays.
     */
    private fun fetchUSACountryEntry() {
        val activeSubscription =
            publicManager.getFullCountryList().subscribe({ countries ->
                for (country in countries) {
                    if (country.code == "US") {
                        usaEntry = country
                        break
                    }
                }
            }, { err ->
                val tytoAPIError = err.getTytoHttpErrorData()
                TytoLogger.e(
                    TytoModule.TytoModuleGeneral,
                    "GeneralConsentStepController::fetchUSACountryEntry() failed! ${tytoAPIError?.code}"
                )
            })
        // Registering the subscription ties it to the step's disposables instead of leaving it
        // running on its own.
        addDisposable(activeSubscription)
    }

    /**
     * Shows the disclaimer dialog unless it was already seen for this exam group; a cancel on an
     * online exam asks for confirmation before the flow is discarded.
     */
    private fun showMedicalDisclaimer(
        disclaimerData: GeneralConsentStepConsentData, examType: ExamType, patient: Patient,
    ) {

        /*
         * Do not show the disclaimer again when the user already saw it
         * for this kind of exam.
         */
        val modelSafe = this.model
        val userSeenMedicalDisclaimerForOnline =
            (modelSafe.get<Boolean>("FlowModelConsts_USER_SEEN_MEDICAL_DISCLAIMER_FOR_ONLINE") ?: false)

        val userSeenMedicalDisclaimerForOffline =
            modelSafe.get<Boolean>("FlowModelConsts_USER_SEEN_MEDICAL_DISCLAIMER_FOR_OFFLINE") ?: false

        // && binds tighter than ||, so this reads as two grouped cases. For example, a HISTORY
        // exam with the offline flag set advances at once, and so does ONLINE_SUPPORT with the
        // online flag set.
        if (
            userSeenMedicalDisclaimerForOnline && (examType == ExamType.ONLINE || examType == ExamType.ONLINE_SUPPORT)
            || userSeenMedicalDisclaimerForOffline && (examType != ExamType.ONLINE && examType != ExamType.ONLINE_SUPPORT)

        ) {
            onNext()
            return
        }

        // Web content goes to the web dialog and plain text to the message dialog; the same choice
        // decides which content setter is used below.
        val dialogId = if (disclaimerData.isWebPage) {
            "tyto://dialog/dialog_medical_disclaimer_web"
        } else {
            "tyto://dialog/dialog_medical_disclaimer_message"
        }
        val dialogUrl =
            DialogUrlBuilder(dialogId) {
                parameter("positive_button_text", R.string.ACCEPT)
                parameter("negative_button_text", R.string.KEY_CANCEL)
                priority("3")
                analyticsDialogInfo(AnalyticsScreenNames.DIALOG_SEE_CLINICIAN)
                if (disclaimerData.isWebPage) {
                    messageWebViewContent(disclaimerData.content)
                } else {
                    message(disclaimerData.content)
                }
                // Only the two online types and OFFLINE get a title with the patient's name; the
                // other types show the dialog without one.
                when (examType) {
                    ExamType.ONLINE,
                    ExamType.ONLINE_SUPPORT ->
                        title(R.string.SEE_CLINICIAN_TITLE, patient.fullName)
                    ExamType.OFFLINE ->
                        title(R.string.START_EXAM, patient.fullName)
                    else -> Unit
                }
            }
        // Accepting advances through onNext, which sets the seen flag. Declining discards at once
        // for non-online exams; online exams first get a confirmation dialog.
        dialogRegistry.show(dialogUrl) { action ->
            if (action == DialogStepAction.POSITIVE) {
                onNext()
            } else {
                if (examType == ExamType.ONLINE || examType == ExamType.ONLINE_SUPPORT) {
                    val dialogUrl2 = DialogUrlBuilder(
                        "tyto://general/status"
                    ) {
                        title(R.string.ONLINE_CONSENT_CANCEL_SURE_TITLE)
                        message(R.string.ONLINE_CONSENT_CANCEL_SURE_SUBTITLE)
                        positiveButton(R.string.ONLINE_CONSENT_CANCEL_SURE_BACK_TO_CONSENT)
                        negativeButton(R.string.KEY_CANCEL)
                        analyticsDialogInfo(AnalyticsScreenNames.ONLINE_CONSENT_CANCEL_SURE)
                    }
                    // Choosing to return calls showMedicalDisclaimer again with the same data, so
                    // the user can loop between the two dialogs until they accept or discard.
                    dialogRegistry.show(dialogUrl2) { dialogAction ->
                        if (dialogAction == DialogStepAction.POSITIVE) {
                            showMedicalDisclaimer(disclaimerData, examType, patient)
                        } else {
                            onDiscard()
                        }
                    }
                } else {
                    onDiscard()
                }
            }
        }
    }

    /**
     * Reports the offline previsit exit event for the first exam the exams map yields, along with
     * the current attachments; without a model both default to empty collections.
     */
    fun reportSurveyAnalytics() {
        val modelSafe = this.modelSafe
        val examsDic = modelSafe?.get("FlowModelConsts_EXAMS_DIC") ?: emptyExamsMap()
        val surveyAttachmentArray =
            modelSafe?.get("FlowModelConsts_CURRENT_ATTACHMENTS") ?: emptyAttachmentList()
        val exam = examsDic.entries.firstOrNull()?.value as Exam?
        // A missing server id is reported as "null"
        val currentExamIdFirst: String = (exam?.serverId).toString()
        val cartData = SurveyUtils.getAnalyticsForExam(
            currentExamIdFirst,
            surveyAttachmentArray,
            AnalyticsScreenNames.GENERAL_CONSENT,
            PreVisitExamExitReasons.OfflineExamBackFromUA
        )
        analyticsReporter.analyticsSystemEvent(
            AnalyticsCategoryNames.OFFLINE_FLOW, AnalyticsActionNames.PREVISIT_EXIT_FLOW,
            AnalyticsScreenNames.GENERAL_CONSENT, cartData.toMap()
        )
    }

    /**
     * The state is marked as seen before the sheet is shown. A blank choice closes without
     * posting, and a non-blank one posts the survey.
     */
    fun showSurvey() {
        stateHolder.setState(StateKey.didSeeOfflineExitSurvey, true)
        val fragment =
            SkipOfflineBottomSheetDialogFragment.newInstance({ selectedChoice ->
                if (selectedChoice.isNotBlank()) {
                    postSkipSurvey(selectedChoice)
                } else {
                    close()
                }
            }, false)

        // The cast requires the current activity context to be a FragmentActivity for the sheet to
        // be shown.
        val fragmentActivity = contextProvider.activityContext as FragmentActivity
        fragment.show(fragmentActivity.supportFragmentManager, fragment::class.simpleName)
    }

    /**
     * Posts the chosen skip reason under the smallest exam id in the model, or no exam id when
     * there are none. Every outcome, including failure, ends in close.
     */
    private fun postSkipSurvey(selectedChoiceSurveyId: String) {
        dispatchUtilHandler.showProgress()

        // For a choice "X" the id is "SKIP_CONSENT_SCREEN_SURVEY_X", and it is sent as both the
        // answer id and its value.
        val idStr = "SKIP_CONSENT_SCREEN_SURVEY_$selectedChoiceSurveyId"
        val activeSubscription = surveyManager.postSurvey(
            PostSurveyPayload(
                type = "SKIP_CONSENT_SCREEN_SURVEY",
                data = listOf(
                    mapOf(
                        "code" to "SKIP_CONSENT_SCREEN_SURVEY",
                        "id" to idStr,
                        "type" to "singleChoiceText",
                        "value" to idStr
                    )
                ),
                isSurveySkipped = false,
                examId = this.modelSafe?.getExamIds()?.minOrNull()
            )
        ).subscribe({ _ ->
            dispatchUtilHandler.hideProgress()
            reportSelectedImpression(idStr)
            // Only the technical-issues and exam-too-hard choices also file an assistance request;
            // that method then calls close itself on success and on failure.
            if (selectedChoiceSurveyId == "SKIP_OFFLINE_SURVEY_TECHNICAL_ISSUES_MODE" ||
                selectedChoiceSurveyId == "SKIP_OFFLINE_SURVEY_EXAM_TOO_HARD_MODE"
            ) {
                reportSaveAndExitConfirm(idStr)
            } else {
                close()
            }
        }, { err ->
            TytoLogger.e(
                TytoModule.TytoModuleGeneral,
                "GeneralConsentStep.kt postSkipSurvey() failed - ${err.message}"
            )
            dispatchUtilHandler.hideProgress()
            close();
        })
        addDisposable(activeSubscription)
    }

    /**
     * Sends a one-entry map holding the selected answer id as the SELECTED parameter.
     */
    private fun reportSelectedImpression(selectedChoice: String) {
        var cartData = mutableMapOf<AnalyticsExtraParamNames, String>()
        cartData[AnalyticsExtraParamNames.SELECTED] = selectedChoice
        analyticsReporter.analyticsSystemEvent(
            AnalyticsCategoryNames.OFFLINE_FLOW,
            AnalyticsActionNames.PREVISIT_EXIT_FLOW_ANSWER,
            AnalyticsScreenNames.GENERAL_CONSENT, cartData.toMap()
        )

    }

    /**
     * Files an assistance request that carries the user's phone and email and the selected answer,
     * then closes whether the request succeeds or fails.
     */
    private fun reportSaveAndExitConfirm(selectedChoice: String) {
        // With no user in the data store, the template writes the text "null" for phone and email.
        val activeSubscription = patientsController.submitAssistanceRequest(
            "UserPhone=${dataStore.user?.phone}, UserEmail=${dataStore.user?.email}",
            "SKIP_OFFLINE_EXAM_HOME_SURVEY",
            "On ${
                AnalyticsScreenNames.GENERAL_CONSENT.value.uppercase(
                    Locale.ROOT
                )
            }, User selected - $selectedChoice",
            0
        ).subscribe({
            TytoLogger.e(
                TytoModule.TytoModuleLogin,
                "GeneralConsentStep.kt reportSaveAndExitConfirm::sendSupportReport PASS"
            )
            close();

        }, {
            TytoLogger.e(
                TytoModule.TytoModuleLogin,
                "GeneralConsentStep.kt reportSaveAndExitConfirm::sendSupportReport fail"
            )
            close();
        })
        addDisposable(activeSubscription)
    }

    /**
     * Stores the entry-point destination url in the model under "discard_url" before discarding,
     * so the value is in place when onDiscard runs.
     */
    fun close() {
        val modelSafe = this.model
        val entryPointScreen = mainController.getEntryPointDestination(
            modelSafe,
            true
        )
        modelSafe.add(
            "discard_url",
            entryPointScreen.url
        )
        onDiscard()
    }

    /**
     * The consent text is URL-encoded as UTF-8 before it becomes a route parameter, so characters
     * like '&' or '=' cannot break the URL; URLEncoder turns spaces into '+'.
     */
    private fun showGeneralConsent(consentDisclaimer: String) {
        val url = RouteUrlBuilder("tyto://flow/navigation/general_consent_screen") {
            parameter(
                "msg_web_view_content",
                URLEncoder.encode(consentDisclaimer, "UTF-8")
            )

        }
        dispatchScreen(url.prepare())
    }
}
