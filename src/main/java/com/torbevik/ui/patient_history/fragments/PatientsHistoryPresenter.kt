/*
 * Connects the patient history screen to a PatientsHistoryService. When a view is attached, the
 * presenter asks the service for the patient list and then the visit list, passing itself as the
 * LoadVisitsCallBack. The service answers through the override methods, which forward to the view
 * while one is attached. User actions are reported to analytics and then handed to the service. An
 * UpdateExamsEvent on RxBus triggers the same two reloads on the main thread until the view is
 * dropped.
 */
package com.torbevik.ui.patient_history.fragments

import com.torbevik.data.RxBus
import com.torbevik.data.UpdateExamsEvent
import com.torbevik.domain.analytics.AnalyticsSessionController
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.models.PatientEntry
import com.torbevik.domain.online.OnlineSessionManager
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.ApiCheckPresenter
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import com.torbevik.ui.patient_history.cells.HistoryItem
import com.torbevik.ui.patient_history.cells.TytoHistoryItem
import com.torbevik.ui.router.IActionDispatcher

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class PatientsHistoryPresenter : ApiCheckPresenter<PatientsHistoryPresenter.View>(),
    LoadVisitsCallBack {

    @Inject lateinit var analyticsReporter: AnalyticsEventsManager
    @Inject lateinit var analyticsSessionController: AnalyticsSessionController

    @Inject lateinit var dispatcher: IActionDispatcher

    @Inject lateinit var onlineSessionManager: OnlineSessionManager

    @Inject lateinit var patientsHistoryService: PatientsHistoryService

    /**
     * Screen contract, reached in this code only through the matching callback overrides below.
     */
    interface View {
        fun hideProgress()
        fun setPatients(entries: List<PatientEntry>)
        fun showPatientsHistory(entries: List<HistoryItem>)
        fun showProgress()
        fun showSelectedPatient(patient: PatientEntry?)
        fun showToastOnScreen(message: Int)
    }

    /**
     * Holds the bus subscription made in onTakeView; it is cleared rather than disposed, so a
     * later onTakeView can add a fresh subscription.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onTakeView(view: PatientsHistoryPresenter.View) {
        super.onTakeView(view)
        // Patients are loaded before visits because the service looks up display names in its
        // cached patient list when visit items arrive; if that list is still empty, entries keep
        // their stored names.
        patientsHistoryService.refreshPatients(this)
        patientsHistoryService.loadVisits(this)
        compositeDisposable.add(RxBus.listen(UpdateExamsEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    TytoLogger.w(TytoModule.TytoModuleGeneral, "PatientsHistoryPresenter: received update exams event")
                    refreshPatients()
                    refreshVisits()
                }))
        analyticsReporter.trackViewLoad(AnalyticsScreenNames.SESSION_HISTORY)
    }

    override fun onDropView() {
        super.onDropView()
        // Stops bus-triggered reloads once no view is attached; without it, each re-attach would
        // stack another listener and reload once more per event.
        compositeDisposable.clear()
        analyticsReporter.analyticsClick(AnalyticsCategoryNames.SESSION_HISTORY,
                AnalyticsActionNames.CLOSE_HISTORY, analyticsScreenName)
    }

    /**
     * The callback methods from here down forward service results to the view; the null-checked
     * call drops a result that arrives after the view was dropped.
     */
    override fun setPatients(entries: List<PatientEntry>) {
        view?.setPatients(entries)
    }

    override fun showSelectedPatient(patient: PatientEntry?) {
        view?.showSelectedPatient(patient)
    }

    override fun showPatientsHistory(filteredItems: List<HistoryItem>) {
        view?.showPatientsHistory(filteredItems)
    }

    override fun showToastOnScreen(message: Int) {
        view?.showToastOnScreen(message)
    }

    override fun showProgress() {
        view?.showProgress()
    }

    override fun hideProgress() {
        view?.hideProgress()
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }

    fun onCellClicked(item: HistoryItem) {
        reportAnalytics(item.analyticsAction, "Click")
        patientsHistoryService.onCellClicked(item)
    }

    fun onDirectShareClicked(item: TytoHistoryItem) {
        // A visitId of -1 means the entry has no visit on the server yet. An existing id is shared
        // at once; otherwise a visit is created from the entry's patientId and examIds, and its
        // returned serverId is shared.
        if (item.entry.visitId != -1) return patientsHistoryService.onDirectShareClicked(item, item.entry.visitId)
        showProgress(dispatcher)
        onlineSessionManager.createVisit(item.entry.patientId, -1, false, false, true, false, false, null, ""
                , null
                , item.entry.examIds, null, null, null, null, null
                , null, false, null, null, null)
                .subscribe({
                    hideProgress(dispatcher)
                    patientsHistoryService.onDirectShareClicked(item, it.serverId)
                },
                        {
                            // On failure, progress is hidden and a log line is written; nothing is
                            // shared and the user gets no message.
                            hideProgress(dispatcher)
                            TytoLogger.e(TytoModule.TytoModuleGeneral, "onDirectShareClicked Error storing exam")
                        }).let(this::addDisposable)
    }

    fun refreshPatients() {
        patientsHistoryService.refreshPatients(this)
    }

    fun selectPatient(patient: PatientEntry?) {
        // A null patient means the filter was cleared and is reported as CLEAR_FILTER; any other
        // value is reported as SELECT_FILTER.
        reportAnalytics(if (patient == null)
            AnalyticsActionNames.CLEAR_FILTER
        else
            AnalyticsActionNames.SELECT_FILTER, "Click")
        patientsHistoryService.selectPatient(patient, this)
    }

    fun reportAnalytics(actionName: IAnalyticsActionNames, action: String) {
        analyticsReporter.trackInfo(AnalyticsCategoryNames.MY_EXAMS_CATEGORY, actionName, action, analyticsScreenName)
    }

    fun refreshVisits() {
        patientsHistoryService.loadVisits(this)
    }

    /**
     * Screen name sent with the close and click analytics events; the view-load event uses
     * SESSION_HISTORY instead.
     */
    val analyticsScreenName: AnalyticsScreenNames
        get() = AnalyticsScreenNames.PATIENT_HISTORY
}
