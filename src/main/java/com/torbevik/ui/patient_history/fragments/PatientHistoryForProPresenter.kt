/*
 * Loads the current step's patient history and gives it to the view as History cells, with a
 * global progress indicator shown while the load runs. It also sends cell taps to the step and
 * computes the flag that picks the fragment's cell layout.
 */
package com.torbevik.ui.patient_history.fragments

import com.torbevik.R
import com.torbevik.domain.flow.FlowManager
import com.torbevik.domain.main.MainController
import com.torbevik.domain.settings.SettingsController
import com.torbevik.domain.xplatform.isDeepLinkUserWithNoFeeds
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.history.PatientHistoryStep
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import com.torbevik.ui.patient_history.cells.History
import com.torbevik.ui.router.IActionDispatcher
import javax.inject.Inject

open class PatientHistoryForProPresenter :
    NavigationStepPresenter<PatientHistoryForProPresenter.View, PatientHistoryStep>() {

    @Inject
    lateinit var dispatcher: IActionDispatcher
    @Inject
    lateinit var flowManager: FlowManager
    @Inject
    lateinit var mainController: MainController
    @Inject
    lateinit var settingsController: SettingsController

    open fun onViewReady() {
        loadVisits()
    }

    open fun onCellClicked(item: History) {
        // If there is no step, the tap is ignored.
        step?.showItemDetails(item.patientHistoryEntry)
    }

    private fun loadVisits() {
        // A local copy lets the null checks below smart-cast the step property.
        val step = step
        // Without a step or a selected patient, nothing is loaded, no progress is shown and the
        // list keeps its current items.
        if (step == null || step.getSelectedPatient() == null) return
        dispatcher.showProgress()
        // Registering the subscription ties it to the presenter's disposables instead of leaving
        // it running on its own.
        addDisposable(
            step.getPatientHistory().subscribe({
                val cells = it.map { History(it) }
                // Progress is hidden on both success and error, so the indicator never stays on
                // screen after the request ends.
                dispatcher.hideProgress()
                view?.showPatientHistory(cells)
            }, {
                dispatcher.hideProgress()
                view?.showToastOnScreen(R.string.EXAM_CLINICIANS_PLEASE_TRY_AGAIN_LATER)
            })
        )
    }

    /**
     * True only when all three checks pass. For example, feeds enabled but patient search allowed
     * gives false, so the old cells and date sorting are used.
     */
    fun showNewCellUI() =
        mainController.areFeedsEnabled() && !isDeepLinkUserWithNoFeeds() && !settingsController.canUsePatientSearch()

    interface View : NavigationStepPresenter.NavigationStepView {
        fun showPatientHistory(entries: List<History>)
        fun showToastOnScreen(message: Int)
    }
}
