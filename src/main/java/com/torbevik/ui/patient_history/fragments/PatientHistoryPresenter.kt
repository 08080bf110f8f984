/*
 * Hands patient selection, loading and tap handling to PatientsHistoryService, passing itself as
 * the LoadVisitsCallBack. Results come back through that callback. History items and toasts go to
 * the attached view, progress goes to the dispatcher, and the patient list and selected-patient
 * callbacks are ignored.
 */
package com.torbevik.ui.patient_history.fragments

import com.torbevik.domain.models.PatientEntry
import com.torbevik.domain.online.OnlineSessionManager
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.history.PatientHistoryStep
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import com.torbevik.ui.patient_history.cells.HistoryItem
import com.torbevik.ui.router.IActionDispatcher
import javax.inject.Inject

open class PatientHistoryPresenter :
		NavigationStepPresenter<PatientHistoryPresenter.View, PatientHistoryStep>(),
		LoadVisitsCallBack {

	@Inject
	lateinit var dispatcher: IActionDispatcher
	@Inject
	lateinit var onlineSessionManager: OnlineSessionManager
	@Inject
	lateinit var patientsHistoryService: PatientsHistoryService

	override fun onTakeView(view: View) {
		super.onTakeView(view)

		// Runs each time a view is attached. It selects the step's patient, which is null when
		// there is no step, and then asks for visits.
		patientsHistoryService.selectPatient(step?.getSelectedPatient(), this)
		patientsHistoryService.loadVisits(this)
	}

	open fun onCellClicked(item: HistoryItem) = patientsHistoryService.onCellClicked(item)

	/**
	 * Patient pickers have no place on this screen, so these callbacks are deliberately empty.
	 */
	override fun showSelectedPatient(patient: PatientEntry?) = Unit
	override fun setPatients(entries: List<PatientEntry>) = Unit
	/**
	 * With no attached view, the history or message is dropped and Unit is returned.
	 */
	override fun showPatientsHistory(filteredItems: List<HistoryItem>) = view?.showPatientsHistory(filteredItems)?: Unit
	override fun showToastOnScreen(message: Int) = view?.showToastOnScreen(message)?: Unit
	override fun showProgress() = dispatcher.showProgress()
	override fun hideProgress() = dispatcher.hideProgress()


	interface View : NavigationStepPresenter.NavigationStepView {
		fun showPatientsHistory(entries: List<HistoryItem>)
		fun showToastOnScreen(message: Int)
	}
}
