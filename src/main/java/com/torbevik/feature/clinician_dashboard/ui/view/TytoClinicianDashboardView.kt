/*
 * Shows a refreshable clinician dashboard list and turns taps on its items into patient,
 * visit-summary or exam-review navigation. Every constructor runs init, which injects
 * dependencies, inflates the layout and binds the adapter only to the manager's dashboard stream.
 * It then starts the refresh triggers: pull-to-refresh, selected push events, optional polling and
 * one initial load. A tap loads the patient from the local store or the server before branching on
 * the item type. All subscriptions live in compositeDisposable or refreshingDisposable, and
 * destroy releases both.
 */
package com.torbevik.feature.clinician_dashboard.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.core.extensions.applyUiThreadSchedulers
import com.torbevik.core.extensions.isSafeDisposed
import com.torbevik.core.extensions.safeDispose
import com.torbevik.core.extensions.safeExtract
import com.torbevik.core.extensions.safeSubscribe
import com.torbevik.data.PushNotificationReceivedEvent
import com.torbevik.databinding.ViewClinicianDashboardBinding
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.exam.ExamManager
import com.torbevik.domain.flow.FlowManager
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.toAnalyticsExtraParamName
import com.torbevik.domain.interfaces.TytoBus
import com.torbevik.domain.models.Exam
import com.torbevik.domain.models.Patient
import com.torbevik.domain.models.PatientEntry
import com.torbevik.domain.models.toPatientHistoryEntry
import com.torbevik.domain.models.toPatientEntry
import com.torbevik.domain.models.Visit
import com.torbevik.domain.patient.PatientController
import com.torbevik.domain.patient.PatientManager
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.feature.clinician_dashboard.domain.TytoClinicianDashboard
import com.torbevik.feature.clinician_dashboard.domain.TytoClinicianDashboardItem
import com.torbevik.feature.clinician_dashboard.domain.TytoClinicianDashboardItemCategory
import com.torbevik.feature.clinician_dashboard.domain.TytoClinicianDashboardManager
import com.torbevik.feature.clinician_dashboard.domain.toVisit
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.isCompleted
import com.torbevik.flows.core.flow.isDiscarded
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.RouteUrlBuilder
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.visible
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.widget.SpacingItemDecoration
import com.torbevik.ui.widget.celladapter.CellAdapter
import com.torbevik.utils.isNotValidTytoServerId
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class TytoClinicianDashboardView : FrameLayout {

    private lateinit var binding: ViewClinicianDashboardBinding

    /**
     * The RecyclerView and the dashboard subscription share this adapter, and each dashboard
     * emission replaces its whole item list.
     */
    private val adapter = CellAdapter()

    /**
     * Handle of the fetch in progress. refresh returns early unless isSafeDisposed reports this
     * handle as disposed, so only one fetch runs at a time.
     */
    private var refreshingDisposable: Disposable? = null

    /**
     * Holds the long-lived stream subscriptions and each tap's network request. RxJava's clear
     * disposes them but leaves the container usable for later adds.
     */
    private var compositeDisposable = CompositeDisposable()

    /**
     * Set by the host and invoked only for Consent items. While it is null, tapping a consent item
     * loads the patient and then does nothing.
     */
    var onPatientSelected: ((patient: PatientEntry) -> Unit)? = null

    @Inject
    lateinit var dashboardManager: TytoClinicianDashboardManager

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    @Inject
    lateinit var patientController: PatientController

    @Inject
    lateinit var patientManager: PatientManager

    @Inject
    lateinit var dataStore: DataStore

    @Inject
    lateinit var tytoBus: TytoBus

    @Inject
    lateinit var examManager: ExamManager

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var flowManager: FlowManager

    @Inject
    lateinit var dispatcher: IActionDispatcher

    @Inject
    lateinit var dispatchUtilHandler: DispatchUtilHandler

    /**
     * Every constructor calls this. Injection must come first because the lateinit managers are
     * read a few lines below.
     */
    private fun init() {
        TorbeVikApplication.appComponent.view().inject(this)

        // Passing true attaches the inflated layout directly to this FrameLayout.
        binding = ViewClinicianDashboardBinding.inflate(LayoutInflater.from(context), this, true)
        binding.rvDashboard.adapter = adapter
        binding.rvDashboard.addItemDecoration(SpacingItemDecoration(context, R.dimen.spacing_smaller))
        // Clicks on a TytoClinicianDashboardCell arrive here. Any other model type, or a model
        // without a tiedModel, is ignored.
        adapter.registerCell(
            TytoClinicianDashboardCellModel::class.java,
            TytoClinicianDashboardCell::class.java
        ) { model ->
            (model as? TytoClinicianDashboardCellModel)?.tiedModel?.let { onClinicianDashboardItemSelected(it) }
        }
        BrandingHelper.getInstance().checkRecyclerViews(binding.rvDashboard)
        // Pull-to-refresh passes no source, so it sends no analytics impression.
        binding.srlDashboard.setOnRefreshListener { refresh() }

        // The list is filled only from this stream and never from the result of fetchDashboard in
        // refresh.
        compositeDisposable.add(dashboardManager.currentDashboardObservable.doOnNext { dashboard ->
            adapter.items = dashboard.items.map { item ->
                TytoClinicianDashboardCellModel.fromTytoClinicianDashboardItem(
                    item,
                    settingsManager
                )
            }
            updateEmptyState(adapter.items.isNullOrEmpty())
        }.safeSubscribe())

        // refresh the list when a relevant push notification arrives
        compositeDisposable.add(tytoBus
            .listen(PushNotificationReceivedEvent::class.java)
            .applyUiThreadSchedulers()
            .doOnEach { event ->
                val pushEventCode = (event.value as? PushNotificationReceivedEvent)?.data?.safeExtract("EVENT_CODE", "") ?: ""
                if (PUSH_EVENT_CODES_TO_REFRESH_ON.contains(pushEventCode)) {
                    // For example, VISIT_CREATED is reported with the source "push_visit_created".
                    refresh("push_${pushEventCode.lowercase()}")
                }
            }
            .safeSubscribe())

        // A missing interval setting becomes 0, which turns polling off.
        val refreshInterval = settingsManager.getUserParams().assistingClinicianDashboardRefreshIntervalSeconds ?: 0
        // When polling is on, the first tick comes after 1 s and then every
        // configured number of seconds.
        if (refreshInterval * 1000L > 0) {
            // refresh the dashboard periodically, without any user action
            compositeDisposable.add(Observable
                .interval(1000L, refreshInterval * 1000L, TimeUnit.MILLISECONDS)
                .applyUiThreadSchedulers()
                .doOnEach { refresh() }
                .safeSubscribe())
        }

        // Only this first load and push-driven refreshes produce an analytics impression.
        refresh("screen_loaded")
    }

    /**
     * Starts a fetch unless one is already running. A non-blank source means a successful fetch is
     * reported to analytics under that source.
     */
    fun refresh(reportDashboardSource: String? = null) {
        if (!refreshingDisposable.isSafeDisposed()) {
            return
        }

        // The spinner turns on before the fetch, and doFinally turns it off after success, error
        // or disposal.
        setRefreshing(true)
        refreshingDisposable = dashboardManager
            .fetchDashboard()
            .doOnSuccess { dashboard ->
                if (!reportDashboardSource.isNullOrBlank()) {
                    reportDashboard(dashboard, reportDashboardSource)
                }
            }
            .doFinally { setRefreshing(false) }
            .safeSubscribe()
    }

    /**
     * After this call the dashboard, push and polling subscriptions are gone, and nothing in this
     * class adds them again. The view stops updating until a new instance is created.
     */
    fun destroy() {
        refreshingDisposable?.safeDispose()
        refreshingDisposable = null
        compositeDisposable.clear()
    }

    /**
     * The values are in pixels and go straight to the RecyclerView.
     */
    fun setRecyclerViewPaddingPx(left: Int, top: Int, right: Int, bottom: Int) {
        binding.rvDashboard.setPadding(left, top, right, bottom)
    }

    private fun setRefreshing(refreshing: Boolean) {
        binding.srlDashboard.isRefreshing = refreshing
    }

    private fun onClinicianDashboardItemSelected(item: TytoClinicianDashboardItem) {
        // The click is reported before the id check, so taps on items with an invalid patient id
        // are still counted.
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.PRO_DASHBOARD,
            AnalyticsActionNames.DASHBOARD_ITEM_SELECTED,
            AnalyticsScreenNames.PRO_HOME_DASHBOARD,
            mapOf(AnalyticsExtraParamNames.TYPE to item.category.name),
        )

        val patientId = item.patientId
        if (patientId == null || patientId.isNotValidTytoServerId()) {
            TytoLogger.e(TytoModule.TytoModuleGeneral, "TytoClinicianDashboardView onClinicianDashboardItemSelected patient id is not valid")
            return
        }

        // This runs once a Patient is available, either right away from the local store or after
        // the server fetch below.
        val onPatientReadyCallback: ((patient: Patient) -> Unit) = { patient ->
            when (item) {
                is TytoClinicianDashboardItem.Consent -> {
                    onPatientSelected?.invoke(patient.toPatientEntry())
                }
                is TytoClinicianDashboardItem.Visit -> {
                    when (item.category) {
                        // Pending and active visits both resume the visit for this patient.
                        TytoClinicianDashboardItemCategory.VISIT_PENDING -> {
                            patientController.resumeVisit(patientId = patientId)
                        }
                        TytoClinicianDashboardItemCategory.VISIT_ACTIVE -> {
                            patientController.resumeVisit(patientId = patientId)
                        }
                        TytoClinicianDashboardItemCategory.VISIT_CANCELLED -> {
                            // nothing to show for a cancelled visit
                        }
                        else -> {
                            // Every remaining visit category opens the visit summary.
                            handleShowVisitSummary(item)
                        }
                    }
                }
                is TytoClinicianDashboardItem.Exam -> {
                    handleExamsSelected(item)
                }
            }
        }

        // Consent items always fetch fresh patient data from the server, even when a local copy
        // exists. Other item types use the local copy when there is one.
        val shouldGetPatientDetails = item is TytoClinicianDashboardItem.Consent
        val patient = patientManager.getPatient(patientId)
        if (shouldGetPatientDetails || patient == null) {
            // Both the success and the error callbacks hide the progress indicator.
            dispatchUtilHandler.showProgress()
            compositeDisposable.add(patientManager
                .getPatientByIdForServer(patientId)
                .subscribe({ patientReceived ->
                    dispatchUtilHandler.hideProgress()
                    onPatientReadyCallback(patientReceived)
                }, { error ->
                    TytoLogger.e(TytoModule.TytoModuleGeneral, "TytoClinicianDashboardView onClinicianDashboardItemSelected failed to get patient by id ${item.patientId} with error ${error.message}")
                    dispatchUtilHandler.hideProgress()
                }))
        } else {
            onPatientReadyCallback(patient)
        }
    }

    /**
     * Loads the patient's history, resolves the visit and its history entry, then runs the
     * visit-summary flow and routes to a URL based on how the flow ended.
     */
    private fun handleShowVisitSummary(item: TytoClinicianDashboardItem.Visit) {
        val patientId = item.patientId

        if (patientId == null || patientId.isNotValidTytoServerId()) {
            TytoLogger.e(TytoModule.TytoModuleGeneral, "TytoClinicianDashboardView handleShowVisitSummary patient id is not valid")
            return
        }

        dispatchUtilHandler.showProgress()
        compositeDisposable.add(examManager.getPatientHistory(patientId).subscribe({ patientHistory ->
            dispatchUtilHandler.hideProgress()
            // A locally stored visit is used when there is one. Otherwise the visit is built from
            // the dashboard item.
            val visit: Visit = dataStore.getVisit(item.visitId) ?: item.toVisit()

            // The entry is null when the history is null or no entry matches by serverId. It is
            // still passed to the flow.
            val selectedEntry = patientHistory
                ?.firstOrNull { it.visit?.serverId == visit.serverId }
                ?.toPatientHistoryEntry()

            flowManager.getVisitSummaryFlow(false, false).runFlow(
                FlowModelImpl().apply {
                    add("FlowModelConsts_PATIENT_HISTORY_SELECTED_VISIT", visit)
                    add("FlowModelConsts_PATIENT_HISTORY_SELECTED_PATIENT_HISTORY_ENTRY", selectedEntry)
                },
                { flowModel: FlowModel, flowEndReason: FlowEndReason ->
                    val onFinishUrl: String = flowModel.get("finish_url") ?: ""
                    val onDiscardUrl: String = flowModel.get("discard_url") ?: ""

                    if (onFinishUrl.isNotEmpty() && flowEndReason.isCompleted) {
                        dispatcher.dispatchUrl(onFinishUrl)
                    } else if (onDiscardUrl.isNotEmpty() && flowEndReason.isDiscarded) {
                        dispatcher.dispatchUrl(onDiscardUrl)
                    } else {
                        dispatcher.dispatchUrl("tyto://main")
                    }
                }
            )
        }, { error ->
            TytoLogger.e(TytoModule.TytoModuleGeneral, "TytoClinicianDashboardView handleShowVisitSummary failed to get patient history")
            dispatchUtilHandler.hideProgress()
        }))
    }

    /**
     * Opens exam review for the item's exam, taking it from the local store or fetching it from
     * the server.
     */
    private fun handleExamsSelected(item: TytoClinicianDashboardItem.Exam) {
        val onPatientReadyCallback: ((exams: List<Exam>) -> Unit) = onPatientReadyCallback@{ exams ->
            if (exams.isEmpty()) {
                return@onPatientReadyCallback
            }

            // Exam server ids are joined with commas, so one exam with serverId 12 gives "12". A
            // missing patient id is sent as -1.
            val route = RouteUrlBuilder("tyto://history_action_exams_review")
                .parameter("exam_ids", exams.map { it.serverId }.joinToString(","))
                .parameter("patient_id", item.patientId ?: -1)
                .parameter("PREFERRED_FLOW_RETURN_URL", "tyto://main")
                .prepare()
            dispatcher.dispatchUrl(route)
        }

        val existingExam = dataStore.getExam(item.examId)
        // An exam missing from the store is fetched from the server. A null result only logs, and
        // no route is dispatched.
        if (existingExam == null) {
            dispatchUtilHandler.showProgress()
            compositeDisposable.add(examManager.getExam(item.examId).subscribe({ exam ->
                dispatchUtilHandler.hideProgress()

                if (exam != null) {
                    onPatientReadyCallback(listOf(exam))
                } else {
                    TytoLogger.e(TytoModule.TytoModuleGeneral, "TytoClinicianDashboardView handleExamsSelected exam not found")
                }
            }, { _ ->
                TytoLogger.e(TytoModule.TytoModuleGeneral, "TytoClinicianDashboardView handleExamsSelected failed to fetch exam")
                dispatchUtilHandler.hideProgress()
            }))
        } else {
            onPatientReadyCallback(listOf(existingExam))
        }
    }

    /**
     * Only one of the empty-state layout and the list is visible at a time.
     */
    private fun updateEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            // The empty-state asset is set again each time the list becomes empty.
            binding.tuvEmptyState.setAsset("pro_clinician_dashboard_list_empty_state", false, true)
            binding.llEmptyState.visible()
            binding.rvDashboard.gone()
        } else {
            binding.llEmptyState.gone()
            binding.rvDashboard.visible()
        }
    }

    private fun reportDashboard(dashboard: TytoClinicianDashboard, reportSource: String) {
        // Counts the items in each category. For example, two VISIT_ACTIVE items and one
        // VISIT_PENDING item give type_visit_active=2 and type_visit_pending=1. Categories with no
        // items are left out.
        val dashboardParams =
            dashboard.items
                .groupingBy { it.category }
                .eachCount()
                .map { (category, count) -> "type_${category.name.lowercase()}".toAnalyticsExtraParamName() to count.toString() }
                .toMap()

        analyticsReporter.analyticsImpression(
            AnalyticsCategoryNames.PRO_DASHBOARD,
            AnalyticsActionNames.DASHBOARD_ITEMS,
            AnalyticsScreenNames.PRO_HOME_DASHBOARD,
            dashboardParams + mapOf(
                AnalyticsExtraParamNames.TOTAL_ITEMS_COUNT to dashboard.items.size.toString(),
                AnalyticsExtraParamNames.REFRESH_ITEMS_SOURCE to reportSource,
            ),
        )
    }

    /**
     * All three constructors call init, so the view is fully set up whether it is built in code or
     * inflated from XML.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    companion object {
        /**
         * Push event codes that trigger a refresh. The match is exact and case-sensitive against
         * the extracted EVENT_CODE.
         */
        private val PUSH_EVENT_CODES_TO_REFRESH_ON = setOf(
            "CONSENT_STATUS_UPDATED",
            "ASSISTING_CLINICIAN_REPLACEMENT",

            "VISIT_CREATED",
            "VISIT_STARTED",
            "VISIT_ASSIGNED",
            "VISIT_REASSIGNED",
            "VISIT_CANCELLED",
            "VISIT_COMPLETED",
        )
    }
}
