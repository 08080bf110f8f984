/*
 * Presenter for the dashboard screen. It loads the active patient's dashboard from CcmRepository,
 * turns the static cell entries into cell models through feedsParser and feedsController, and
 * pushes them and the floating-button setup to View. It also starts the flows the screen offers:
 * reminders, action plans, onboarding wizard, as-needed exams, diary comments and adding patients.
 * The active patient id lives in dataStore.lastActiveCcmPatientId, and updatePatientPicker may
 * reset it before each load. Each successful load caches dashboardSettings and the as-needed
 * request lists, which addReminder, editReminder, viewActionPlan and the as-needed exam methods
 * read later. onTakeView subscribes to dashboard-update events and starts a load, and onDestroy
 * dismisses any open bottom sheet and disposes that subscription.
 */
package com.torbevik.ui.ccm.dashboard

import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.google.gson.Gson
import com.torbevik.R
import com.torbevik.data.RxBus
import com.torbevik.data.UpdateDashboardEvent
import com.torbevik.data.UpdateFeeds
import com.torbevik.data.api.tasks.model.RequestResponse
import com.torbevik.data.api.tasks.model.TaskResponse
import com.torbevik.data.repository.tasks.CcmRepository
import com.torbevik.domain.ccm.CcmFlowManager
import com.torbevik.domain.condition.ConditionManager
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.exam.ExamController
import com.torbevik.domain.feeds.FeedsController
import com.torbevik.domain.flow.FlowManager
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsCategoryNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.models.AddPatientFlowType
import com.torbevik.domain.models.isOptIn
import com.torbevik.domain.models.DashboardSettings
import com.torbevik.domain.models.DynamicTextEntry
import com.torbevik.domain.models.Patient
import com.torbevik.domain.patient.PatientManager
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.flow.toFlow
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.core.presentation.bottom_sheet.TytoFlowBottomSheetDialogFragment
import com.torbevik.flows.feature.addAndReport
import com.torbevik.flows.feature.add_family_members.ShowAddPatientOptionsStep
import com.torbevik.flows.feature.ccm.action_plan.CcmFetchActionPlanStep
import com.torbevik.flows.feature.ccm.action_plan.CcmPostActionPlanStep
import com.torbevik.flows.feature.ccm.action_plan.CcmViewActionPlanStep
import com.torbevik.flows.feature.ccm.checkups.updateJsonWithPatientInfo
import com.torbevik.flows.feature.ccm.onboarding.CcmOnboardingWizardStep
import com.torbevik.flows.feature.ccm.onboarding.FetchOnboardingSettingsStep
import com.torbevik.flows.feature.ccm.reminders.CcmReminderFrequencyType
import com.torbevik.flows.feature.ccm.reminders.CcmReminderRrulesHelper
import com.torbevik.flows.feature.ccm.reminders.CcmReminderSummaryStep
import com.torbevik.flows.feature.ccm.reminders.PostCcmReminderStep
import com.torbevik.flows.feature.onboarding.OnboardingModule
import com.torbevik.flows.feature.onboarding.OnboardingModuleFactory
import com.torbevik.flows.feature.onboarding.OnboardingModuleManager
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.ActivityUrlBuilder
import com.torbevik.ui.base.ApiCheckPresenter
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.ccm.dashboard.cell.AddReminderModel
import com.torbevik.ui.ccm.dashboard.cell.ReminderType
import com.torbevik.ui.ccm.dashboard.cell.createDefaultReminderFrequency
import com.torbevik.ui.ccm.dashboard.cell.toCcmReminderType
import com.torbevik.ui.ccm.dashboard.cell.writeToFlowModel
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.readRawAsString
import com.torbevik.ui.main.feeds.cell.BaseFeedsCellModel
import com.torbevik.ui.main.feeds.cell.ExacerbationDataModel
import com.torbevik.ui.main.feeds.cell.FeedsCellEmptyModel
import com.torbevik.ui.main.feeds.core.DynamicTextManager
import com.torbevik.ui.main.feeds.core.parser.FeedsParser
import com.torbevik.ui.router.ContextProvider
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.router.command.ccm.openCalendar as openCcmCalendar
import com.torbevik.ui.widget.celladapter.common.SelectableCellModel
import com.torbevik.ui.widget.patient_picker.AddNewPatientCellModel
import com.torbevik.ui.widget.patient_picker.PatientSelectableCellModel

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class DashboardPresenter : ApiCheckPresenter<DashboardPresenter.View>() {

    @Inject
    lateinit var ccmRepository: CcmRepository

    @Inject
    lateinit var patientManager: PatientManager

    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var dynamicTextManager: DynamicTextManager

    @Inject
    lateinit var contextProvider: ContextProvider

    @Inject
    lateinit var examController: ExamController

    @Inject
    lateinit var feedsController: FeedsController

    @Inject
    lateinit var feedsParser: FeedsParser

    @Inject
    lateinit var ccmFlowManager: CcmFlowManager

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    @Inject
    lateinit var dialogStepRegistry: DialogStepRegistry

    @Inject
    lateinit var flowManager: FlowManager

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var stateHolder: StateHolder

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var storageHelper: StorageHelper

    @Inject
    lateinit var conditionManager: ConditionManager

    /**
     * Set only in the success handler of updateDashboard(patient). Until the first load succeeds
     * it stays null, so its readers fall back through ?. (for example, editActionPlan defaults to
     * true and allowedCheckupsToCreate goes into flow models as null).
     */
    var dashboardSettings: DashboardSettings? = null
    /**
     * Replaced on every successful load. While preventAddingReminders is true, whether it is empty
     * decides if the log-medication button is shown.
     */
    var asNeededMedications: List<RequestResponse>? = null
    /**
     * Read by the as-needed exam methods to pick requests for analytics and to find a checkup's
     * program. While it is null, startAsNeededExam returns without doing anything.
     */
    private var asNeededCheckups: List<RequestResponse>? = null

    /**
     * Tracks the one open diary-comment sheet, so it can be dismissed before another opens and
     * when the presenter is destroyed.
     */
    private var currentBottomSheetFlow: TytoFlowBottomSheetDialogFragment? = null

    /**
     * Holds only the RxBus subscription made in onTakeView. It is separate from the disposables
     * handed to addDisposable.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        // clear() disposes the old subscription but keeps the container usable, so taking the view
        // again never leaves two listeners active.
        compositeDisposable.clear()
        // The event does not reload at once. It only asks the view to refresh on resume, and it is
        // observed on the main thread because the handler touches the view.
        compositeDisposable.add(
            RxBus.listen(UpdateDashboardEvent::class.java).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view.setRefreshOnResume() })
        )
        // Every view attach starts a full reload, which also rebuilds the patient picker.
        updateDashboard()
    }

    override fun onDestroy() {
        // The sheet is dismissed first, while the presenter still holds its reference.
        stopCurrentBottomSheetFlow()
        // dispose() is final. In RxJava, anything added to a disposed CompositeDisposable is
        // disposed at once, so this container cannot be reused after onDestroy.
        compositeDisposable.dispose()
        super.onDestroy()
    }

    fun logImpression() {
        analyticsReporter.analyticsScreenImpression(
            getAnalyticsCategory(),
            null,
            getAnalyticsScreenName()
        )
    }

    private fun getAnalyticsCategory(): IAnalyticsCategoryNames {
        // Uses CCM when there is no view or when the view returns null.
        return view?.getAnalyticsCategory() ?: AnalyticsCategoryNames.CCM
    }

    fun getAnalyticsScreenName() = AnalyticsScreenNames.CCM_DASHBOARD_SCREEN

    fun reportAnalytics(
        actionName: IAnalyticsActionNames,
        action: String,
        extraParams: Map<IAnalyticsExtraParamNames, String>?
    ) {
        analyticsReporter.trackInfo(
            getAnalyticsCategory(),
            actionName,
            action,
            getAnalyticsScreenName(),
            extraParams = extraParams
        )
    }

    /**
     * The URL goes into the video_url parameter exactly as given, and the dispatcher opens the
     * video player route with it.
     */
    fun playVideo(url: String) {
        dispatcher.dispatchUrl(
            ActivityUrlBuilder("tyto://video_player").parameter("video_url", url).prepare())
    }

    fun startOnboardingModule(module: OnboardingModule) {
        // The module id is saved in settings before its flow starts, so it is already recorded
        // while the module runs.
        settingsManager.setModuleIdInProgress(module.onboardingModuleData.moduleId)
        module.runModuleFlow()
    }

    fun getOnboardingModuleManager(
        programId: Int?,
        actScore: String?
    ): OnboardingModuleManager? {
        // Returns null unless there is both an active patient and a program id. In that case
        // nothing is parsed.
        val patient = getActivePatient()
        if (patient == null || programId == null) {
            return null
        }
        // A missing ACT score becomes an empty string, which is both stored in the flow model and
        // substituted into the module JSON.
        val score = actScore ?: ""
        val flowModel =
            FlowModelImpl().apply {
                add("patient_id", patient)
                add("CcmFlowModelConsts_PROGRAM_ID", programId)
                add("CcmFlowModelConsts_ACT_SCORE", score)
            }
        val onboardingModuleFactory = OnboardingModuleFactory.CcmDefault(
            dataStore, dispatcher, stateHolder, analyticsReporter, ccmFlowManager, flowModel, null
        )
        val onboardingModuleManager = OnboardingModuleManager.Default(
            gson, feedsParser, onboardingModuleFactory,
            toolbarManager
        )

        // Modules first come from the user params JSON, after updateJsonWithPatientInfo merges in
        // the patient and score.
        onboardingModuleManager.parseAndSaveOnboardingModules(
            settingsManager.getUserParams().asthmaHubModules.updateJsonWithPatientInfo(patient, score)
        )

        // Fall back to the bundled modules when the user params provide none
        if (!onboardingModuleManager.hasModules()) {
            // The bundled raw resource is read and parsed on every call that reaches this
            // fallback.
            onboardingModuleManager.parseAndSaveOnboardingModules(
                readRawAsString(R.raw.ccm_asthma_hub)
                    .updateJsonWithPatientInfo(patient, score)
            )
        }
        return onboardingModuleManager
    }

    /**
     * Null or empty conditions count as satisfied without asking feedsController, so a cell with
     * no conditions is always kept.
     */
    fun validateConditions(conditions: List<String>?): Boolean {
        if (conditions == null) {
            return true
        }
        if (conditions.isEmpty()) {
            return true
        }
        return feedsController.validateConditions(conditions)
    }

    fun handleDynamicText(
        dynamicText: DynamicTextEntry,
        textView: TextView,
        compositeDisposable: CompositeDisposable?
    ) {
        dynamicTextManager.handleDynamicText(textView, dynamicText, compositeDisposable)
    }

    fun reportTaskStatus(taskId: Int, done: Boolean) {
        // The task is reported with the literal "YES". The callback then publishes
        // UpdateFeeds(false) and reloads this dashboard with the active patient.
        addDisposable(ccmRepository.handleTaskAction(taskId, done, "YES") {
            RxBus.publishEventObj(UpdateFeeds(false))
            updateDashboard()
        })
    }

    fun openCalendar(patientId: Int) {
        // The calendar command receives the patient id as a string under the key "patientId".
        openCcmCalendar(mapOf("patientId" to patientId.toString()), dataStore, dispatcher)
    }

    fun showOnboardingHowToWizard(programId: Int) {
        // This flow model carries only the program id. The patient is not added.
        val flowModel = FlowModelImpl().apply { add("CcmFlowModelConsts_PROGRAM_ID", programId) }
        // The medicalCondition analytics state is added only when an active patient and a
        // condition exist, but the end callback removes it for every end reason.
        addMedicalConditionFlowState(programId)
        flowBuilder {
            step { FetchOnboardingSettingsStep() }
            step { CcmOnboardingWizardStep() }
        }.runFlow(flowModel) { model, flowEndReason ->
            analyticsReporter.removeFlowState("medicalCondition")
            // Whatever the end reason, the user is sent back to the dashboard tab.
            dispatcher.dispatchUrl("tyto://main?active_feeds_tab=dashboardTab")
        }
    }

    fun addReminder(reminderModel: AddReminderModel) {
        val flowModel = FlowModelImpl()

        // The model writes its own fields first. The frequency is then the default for its
        // reminder type, not a value taken from the model.
        reminderModel.writeToFlowModel(flowModel)
        val reminderFrequency = reminderModel.reminderType.createDefaultReminderFrequency()

        flowModel.add("CcmFlowModelConsts_REMINDER_FREQUENCY", reminderFrequency)
        // Every add-reminder flow is asked to check notifications.
        flowModel.add("CcmFlowModelConsts_CHECK_NOTIFICATIONS_ENABLED", true)
        flowModel.add(
            "CcmFlowModelConsts_ALLOWED_CHECKUPS_TO_CREATE",
            dashboardSettings?.allowedCheckupsToCreate
        )

        // Counts as not opted in when the model has no patient or the patient has no programs.
        val patientShowOptIn = reminderModel.patient?.ccmPrograms?.isOptIn() ?: false
        ccmFlowManager.getAddReminderFlow(
            reminderModel.reminderType, patientShowOptIn,
            false
        )
            .runFlow(flowModel) { model, flowEndReason ->
                when (flowEndReason) {
                    // A completed flow opens the medication list for the patient. The patient_id
                    // parameter gets the patient's serverId, or -1 when reminderModel has no
                    // patient.
                    FlowEndReason.COMPLETED -> {
                        val patientId = reminderModel.patient?.serverId ?: -1

                        val url =
                            RouteUrlBuilder("tyto://dashboard_view_medications/{patient_id}")
                                .parameter("patient_id", patientId)
                                .prepare()
                        dispatcher.dispatchUrl(url)
                    }
                    else -> {
                        // Cancelled or failed flows return to the dashboard tab instead.
                        dispatcher.dispatchUrl("tyto://main?active_feeds_tab=dashboardTab")
                    }
                }
            }
    }

    fun viewActionPlan(model: ExacerbationDataModel) {
        val programId = model.programId
        // The patient id is added with addAndReport, while the program id is added with a plain
        // add.
        val flowModel = FlowModelImpl()
            .apply { addAndReport("patient_id", model.patientId) }
            .apply { add("CcmFlowModelConsts_PROGRAM_ID", programId) }

        // Takes the first document for this program with non-null instructions. When settings are
        // not loaded or programId is null and no document matches, document is null.
        val document = dashboardSettings?.documents?.firstOrNull {
            it.programId == programId && it.actionPlanInstructions != null
        }

        val customInstructions = document?.actionPlanInstructions

        // A matching document with empty instructions adds no instructions, but its editActionPlan
        // flag below is still used.
        if (!customInstructions.isNullOrEmpty()) {
            flowModel.add("CcmFlowModelConsts_ACTION_PLAN_INSTRUCTIONS", customInstructions)
        }

        // Editing is allowed unless a matching document explicitly sets editActionPlan to false.
        val editActionPlan = document?.editActionPlan ?: true
        flowModel.add("CcmFlowModelConsts_EDIT_ACTION_PLAN", editActionPlan)

        // Analytics state is added only for a known program, yet removeFlowState runs at every
        // flow end.
        if (programId != null) {
            addMedicalConditionFlowState(programId)
        }
        flowBuilder {
            step { CcmFetchActionPlanStep() }
            step { CcmViewActionPlanStep() }
            step { CcmPostActionPlanStep() }
        }.runFlow(flowModel) { model, flowEndReason ->
            analyticsReporter.removeFlowState("medicalCondition")
            dispatcher.dispatchUrl("tyto://main")
        }
    }

    fun startExam(patientId: Int, task: TaskResponse) {
        // The exam returns to the dashboard tab when it finishes.
        examController.startExamCcm(
            patientId,
            task,
            "tyto://main?active_feeds_tab=dashboardTab"
        )
    }

    fun editReminder(patientId: Int, request: RequestResponse) {
        // Nothing opens for requests the patient may not edit, or when loaded settings explicitly
        // turn viewReminders off. Null settings do not block editing.
        if (request.preventEditByPatient == true) {
            return
        }
        if (dashboardSettings?.viewReminders == false) {
            return
        }
        // With no recurrence rules, both frequency and duration stay null. Otherwise each is
        // parsed from the same rule string.
        val frequency = if (request.recurrenceRules == null) {
            null
        } else {
            request.recurrenceRules?.let { CcmReminderRrulesHelper.parseRule(it) }
        }

        val duration = if (request.recurrenceRules == null) {
            null
        } else {
            request.recurrenceRules?.let { CcmReminderRrulesHelper.parseDuration(it) }
        }

        // Request types that cannot be mapped are edited as MEDICATION.
        val requestType = request.requestType.toCcmReminderType()

        val editReminderType = requestType ?: ReminderType.MEDICATION
        // For medication, prescription, checkup and visit, the request's flag decides, and null
        // means false. Every other type may only have its times edited.
        val editTimeOnly =
            when (editReminderType) {
                ReminderType.MEDICATION,
                ReminderType.PRESCRIPTION,
                ReminderType.CHECKUP,
                ReminderType.VISIT -> request.editRemindersTimesOnly == true
                else -> true
            }
        // A request without a parsed frequency is treated as as-needed and starts from its type's
        // default frequency, for example a CHECKUP with no rules gets CHECKUP's default.
        val reminderFrequencyType =
            if (frequency == null) CcmReminderFrequencyType.AS_NEEDED
            else CcmReminderFrequencyType.REGULARLY

        val reminderFrequency =
            if (frequency == null) editReminderType.createDefaultReminderFrequency() else frequency

        val flowModel = FlowModelImpl()
            .apply { add("CcmFlowModelConsts_REQUEST_ID", request.id) }
            .apply { add("CcmFlowModelConsts_REMINDER_TYPE", editReminderType) }
            .apply { add("CcmFlowModelConsts_REMINDER_NAME", request.title) }
            .apply { add("CcmFlowModelConsts_REMINDER_DOSAGE", request.dosage) }
            .apply { add("CcmFlowModelConsts_REMINDER_CLINICIAN_NAME", request.clinicianName) }
            .apply {
                // The checkup type is taken from request.details, and only for CHECKUP reminders.
                if (editReminderType == ReminderType.CHECKUP) {
                    this.add("CcmFlowModelConsts_REMINDER_CHECKUP_TYPE", request.details)
                }
            }
            .apply { add("CcmFlowModelConsts_REMINDER_EDIT_TIME_ONLY", editTimeOnly) }
            .apply { add("CcmFlowModelConsts_REMINDER_FREQUENCY_TYPE", reminderFrequencyType) }
            .apply { add("CcmFlowModelConsts_REMINDER_FREQUENCY", reminderFrequency) }
            .apply { add("CcmFlowModelConsts_REMINDER_COMMENT", request.comment) }
            .apply { add("CcmFlowModelConsts_REMINDER_DURATION", duration) }
            .apply {
                // The as-needed option is disabled only when settings explicitly say false. Null
                // settings leave the key unset.
                if (dashboardSettings?.supportAsNeededMedicationRequests == false) {
                    this.add("CcmFlowModelConsts_DISABLE_AS_NEEDED_MEDICATION", true)
                }
                // Passed even when null, in which case the flow receives no allowed checkup list.
                this.add(
                    "CcmFlowModelConsts_ALLOWED_CHECKUPS_TO_CREATE",
                    dashboardSettings?.allowedCheckupsToCreate
                )
            }
            .apply { addAndReport("patient_id", patientId) }
        flowBuilder {
            // Summary step, then post step. The flow always returns to the dashboard tab, whatever
            // the end reason.
            step { CcmReminderSummaryStep("", null, null) }
            step { PostCcmReminderStep() }
        }
            .runFlow(flowModel) { model, flowEndReason ->
                dispatcher.dispatchUrl("tyto://main?active_feeds_tab=dashboardTab")
            }
    }

    /**
     * Multi-type variant. The types are joined with commas, so ["a", "b"] gives checkupTypes=a,b
     * on the route.
     */
    fun selectAsNeededCheckup(
        patientId: Int,
        programId: Int,
        checkupTypes: List<String>,
        showFlareUpScreen: Boolean = false
    ) {
        val baseUrlBuilder = buildBaseAsNeededUrl(patientId, programId)

        // An empty list adds no checkupTypes parameter. Because the filter below uses contains, an
        // empty list also matches no requests, so no analytics click is sent.
        if (checkupTypes.isNotEmpty()) {
            baseUrlBuilder.urlParameter("checkupTypes", checkupTypes.joinToString(","))
        }

        // The flag is added only when true. Otherwise it is left out entirely.
        if (showFlareUpScreen) {
            baseUrlBuilder.urlParameter("showFlareUpScreen", "true")
        }

        // Analytics covers only cached requests of this program whose details are among the chosen
        // types. The route is dispatched either way.
        val requests = this.asNeededCheckups?.filter {
            it.program?.id == programId
        }?.filter {
            checkupTypes.contains(it.details)
        }
        if (!requests.isNullOrEmpty()) {
            val types = requests.map { it.details }
            reportExamSelected(types)
        }
        dispatcher.dispatchUrl(baseUrlBuilder.prepare())
    }

    /**
     * Single-type variant. A null or empty checkupType adds no parameter, and every cached request
     * of the program is counted in the analytics event.
     */
    fun selectAsNeededCheckup(
        patientId: Int,
        programId: Int,
        checkupType: String? = null
    ) {
        val baseUrlBuilder = buildBaseAsNeededUrl(patientId, programId)

        if (!checkupType.isNullOrEmpty()) {
            baseUrlBuilder.urlParameter("checkupType", checkupType)
        }

        val requests = this.asNeededCheckups?.filter {
            it.program?.id == programId
        }?.filter {
            checkupType.isNullOrEmpty() || it.details == checkupType
        }
        if (!requests.isNullOrEmpty()) {
            val types = requests.map { it.details }
            reportExamSelected(types)
        }
        dispatcher.dispatchUrl(baseUrlBuilder.prepare())
    }
    
    private fun buildBaseAsNeededUrl(patientId: Int, programId: Int): RouteUrlBuilder {
        val url = "tyto://start_as_needed_exam/{programId}/{patientId}"
            .replace("{programId}", programId.toString())
            .replace("{patientId}", patientId.toString())
        return RouteUrlBuilder(url) {
            urlParameter("useCache", "true")
            urlParameter("finish_url", "tyto://main?active_feeds_tab=dashboardTab")
        }
    }

    /**
     * Finds the program from the first cached request whose details equal checkupType. It returns
     * silently when no such request exists or that request has no program id.
     */
    fun startAsNeededExam(patientId: Int, checkupType: String) {
        val requests = this.asNeededCheckups?.filter {
            it.details == checkupType
        }
        if (requests.isNullOrEmpty()) {
            return
        }
        val programId = requests.first().program?.id ?: return
        selectAsNeededCheckup(patientId, programId, checkupType)
    }

    /**
     * Types are joined with commas, and joinToString writes a null detail as "null".
     */
    private fun reportExamSelected(checkupTypes: List<String?>) {
        val extraParams: MutableMap<IAnalyticsExtraParamNames, String> =
            mutableMapOf(
                AnalyticsExtraParamNames.TYPE to checkupTypes.joinToString(","),
            )

        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.CCM,
            AnalyticsActionNames.CLICK_EXAM,
            getAnalyticsScreenName(),
            extraParams
        )
    }

    private fun getMedicalCondition(programId: Int): String? {
        // Returns null when there is no active patient. Otherwise the condition comes from
        // patientManager for that patient and program.
        val patientId = getActivePatient() ?: return null
        return getMedicalCondition(patientId, programId)
    }

    private fun getMedicalCondition(patientId: Int, programId: Int): String? {
        return patientManager.getMedicalCondition(patientId, programId)
    }

    /**
     * Adds nothing when there is no active patient or no condition for the program.
     */
    private fun addMedicalConditionFlowState(programId: Int) {
        val medicalCondition = getMedicalCondition(programId) ?: return
        analyticsReporter.addFlowState("medicalCondition", medicalCondition)
    }

    private fun showWellDoneDialog() {
        val dialog =
            DialogUrlBuilder("tyto://dialog_ccm_well_done") { analyticsDialogInfo(AnalyticsScreenNames.DIALOG_CCM_WELL_DONE) }
        dispatcher.dispatchUrl(dialog.prepare())
    }

    /**
     * Dismisses the sheet, then drops the reference so a later call does nothing.
     */
    private fun stopCurrentBottomSheetFlow() {
        currentBottomSheetFlow?.dismiss()
        currentBottomSheetFlow = null
    }

    fun updateDashboard() {
        // The list is cleared before loading. If there is no active patient, or getPatient finds
        // none, it returns early and the list stays empty.
        view?.setDashboardItems(emptyList())
        // Must run before getActivePatient, because it may replace a stale or missing active id
        // with a fallback patient.
        updatePatientPicker()
        val activePatientId = getActivePatient() ?: return
        val activePatient = patientManager.getPatient(activePatientId) ?: return
        updateDashboard(activePatient)
    }

    /**
     * Runs the add-patient options flow, with both the finish URL and the external navigation URL
     * pointing at the dashboard tab. Nothing happens when the flow ends.
     */
    fun addNewPatient() {
        val openAddPatientOptionsFlow = flowBuilder {
            step { ShowAddPatientOptionsStep() }
        }
        val flowModel = FlowModelImpl()
        flowModel.add(
            "finish_url",
            "tyto://main?active_feeds_tab=dashboardTab"
        )
        flowModel.add(
            "FlowModelConsts_EXTERNAL_URL_TO_NAVIGATE",
            "tyto://main?active_feeds_tab=dashboardTab"
        )
        flowModel.add("FlowModelConsts_IS_IN_ADD_PATIENT_FLOW", true)
        flowModel.add(
            "FlowModelConsts_ADD_PATIENT_FLOW_TYPE", AddPatientFlowType.DASHBOARD
        )
        openAddPatientOptionsFlow.runFlow(flowModel) { model, flowEndReason ->
        }
    }

    private fun updatePatientPicker() {
        var activePatientId = getActivePatient()
        val patients = patientManager.patients
        // The stored id only counts if it still belongs to one of the current patients.
        val containsActivePatient = activePatientId != null && patients.any { it.serverId == activePatientId }
        if (!containsActivePatient) {
            // Set first opt in user, if exist, else first patient
            activePatientId = patients.firstOrNull { it.ccmPrograms.isOptIn() }?.serverId
                ?: patients.firstOrNull()?.serverId
            // The fallback is saved so that updateDashboard loads the same patient. It becomes
            // null when there are no patients.
            dataStore.lastActiveCcmPatientId = activePatientId
        }
        // At most one cell is selected, the one whose serverId equals the active id. None is
        // selected when the id is null.
        val patientsModel = patients.map {
            PatientSelectableCellModel(
                it,
                isSelected = activePatientId != null && activePatientId == it.serverId
            )
        }.toMutableList<SelectableCellModel>()

        // The add-new cell is appended after every patient cell, only when one of the two settings
        // in canAddPatient allows it.
        if (canAddPatient()) {
            patientsModel.add(
                AddNewPatientCellModel(getTytoString(R.string.KEY_ADD_NEW))
            )
        }
        view?.setPatientPickerItems(patientsModel)
    }

    private fun canAddPatient(): Boolean {
        // Either adding patients directly or being prompted to add them from an external source
        // enables the add-new cell.
        return settingsManager.canAddPatient() || settingsManager.getUserParams().promptUserToAddPatientsFromExternalSource
    }

    fun getActivePatient(): Int? {
        return dataStore.lastActiveCcmPatientId
    }

    fun reportLogMedicationAnalytics() {
        val action = AnalyticsActionNames.LOG_MEDICATION
        analyticsReporter.analyticsClick(
            category = getAnalyticsCategory(),
            actionName = action,
            screenName = getAnalyticsScreenName()
        )
    }

    /**
     * The patient is saved as active before the request, so the picker and later calls use it even
     * if this load fails.
     */
    fun updateDashboard(patient: Patient) {
        dataStore.lastActiveCcmPatientId = patient.serverId
        view?.changeProgressState(true)
        // The progress indicator is turned on here and turned off on success, on error, or when
        // the subscription is disposed first.
        addDisposable(ccmRepository.getDashboard(patient.serverId)
            .doOnDispose {
                view?.changeProgressState(false)
            }
            .subscribe({
                view?.changeProgressState(false)
                // The nullable flags showDiary, showTrends and hasPreviousHealthProfileData become
                // false unless the response says true. The other fields are copied as they are.
                val settings = DashboardSettings().apply {
                    viewReminders = it.viewReminders
                    preventAddingReminders = it.preventAddingReminders
                    calendarUrl = it.calendarLink
                    documents = it.documents
                    supportAsNeededMedicationRequests = it.supportAsNeededMedicationRequests
                    allowedCheckupsToCreate = it.allowedUserCreateCheckups
                    asNeededExacerbationRequests = it.asNeededExacerbationRequests
                    showDiary = it.showDiary == true
                    showTrends = it.showTrends == true
                    hasPreviousHealthProfileData = it.hasPreviousHealthProfileData == true
                }
                // The same settings object is kept both in dataStore and in this presenter.
                dataStore.dashboardSettings = settings
                dashboardSettings = settings

                asNeededMedications = it.asNeededMedicationRequests
                asNeededCheckups = it.asNeededExacerbationRequests
                // A response without static entries gives an empty dashboard.
                val static = it.static ?: listOf()
                // Entries are parsed, filtered by their conditions, and each one expands into zero
                // or more cell models for this patient.
                val dashboard = feedsParser.parseCells(static)
                    .filter { validateConditions(it.conditions) }
                    .flatMap { entry ->
                        feedsController.cellEntryToDashboardCellModel(
                            entry,
                            patient
                        )
                    }
                    .toMutableList()
                // The log flag defaults to true. Example: preventAddingReminders true with no
                // as-needed medications gives false, and preventAddingReminders null or false
                // gives just the log flag.
                val log = it.supportAsNeededMedicationRequests ?: true
                val showLogMedication = if (it.preventAddingReminders == true) {
                    asNeededMedications.isNullOrEmpty().not() && log
                } else {
                    log
                }
                val showAddComment = it.showAddComment ?: false
                // Only opted-in patients get floating buttons. An empty cell is appended to the
                // list whenever either button is shown.
                if (patient.ccmPrograms.isOptIn()) {
                    if (showLogMedication || showAddComment) {
                        dashboard += FeedsCellEmptyModel()
                    }
                    view?.configureFloatingButton(showLogMedication, showAddComment)
                } else {
                    view?.configureFloatingButton(false, false)
                }
                view?.setDashboardItems(dashboard)
            }, {
                // A failed load is only logged and the progress is hidden. The list keeps whatever
                // was set before, which is empty when called from the no-argument updateDashboard.
                TytoLogger.e(TytoModule.TytoModuleCcm, "Failed to update dashboard: ${it.message}")
                view?.changeProgressState(false)
            })
        )
    }

    fun openDiaryComment(fragmentManager: FragmentManager) {
        analyticsReporter.analyticsClick(
            category = getAnalyticsCategory(),
            actionName = AnalyticsActionNames.CCM_DIARY_COMMENT,
            screenName = getAnalyticsScreenName()
        )

        // Any sheet that is already open is dismissed so only one is tracked at a time.
        this.stopCurrentBottomSheetFlow()

        // The patient id is reported even when there is no active patient, in which case it is
        // null.
        val flowModel = FlowModelImpl().apply { addAndReport("patient_id", getActivePatient()) }
        // The reference is set inside apply before execute, and again by the outer assignment to
        // the same instance.
        currentBottomSheetFlow = TytoFlowBottomSheetDialogFragment().apply {
            this.isDraggable = false
            currentBottomSheetFlow = this
            execute(
                fragmentManager,
                ccmFlowManager.getDiaryCommentStep().toFlow(),
                flowModel
            ) { model, flowEndReason ->
                stopCurrentBottomSheetFlow()
                // The toast is shown only when the comment flow completes. Every end reason first
                // dismisses and forgets the sheet.
                when (flowEndReason) {
                    FlowEndReason.COMPLETED -> {
                        this@DashboardPresenter.view?.addToast("CCM_COMMENT_LOGGED_IN_DIARY", R.drawable.ic_calendar)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * Implemented by the screen. The presenter reaches it through the nullable view, except for
     * the bus handler, which uses the view passed to onTakeView.
     */
    interface View {
        fun getAnalyticsCategory(): IAnalyticsCategoryNames?
        fun setDashboardItems(models: List<BaseFeedsCellModel>)
        fun setPatientPickerItems(items: List<SelectableCellModel>)
        fun setRefreshOnResume()
        fun addToast(textId: String, icon: Int?)
        fun configureFloatingButton(
            showLogMedication: Boolean,
            showAddComment: Boolean
        )

        fun changeProgressState(isVisible: Boolean)
    }
}
