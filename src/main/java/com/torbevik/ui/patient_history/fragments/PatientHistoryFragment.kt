/*
 * Shows a patient's exam history as a newest-first list, fed by PatientHistoryPresenter. The
 * binding exists from onCreateView to onDestroyView, and the adapter is configured in
 * onViewCreated. This fragment never triggers loading itself: the presenter loads when it takes
 * the view and pushes results into showPatientsHistory. That method toggles the empty-state label
 * and sorts the items. Only TytoHistoryItem rows are registered, rendered by
 * TytoHistoryForPatientCell, and taps on them are forwarded to the presenter.
 */
package com.torbevik.ui.patient_history.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentPatientHistoryBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.showToast
import com.torbevik.ui.helper.visible
import com.torbevik.ui.patient_history.cells.HistoryItem
import com.torbevik.ui.patient_history.cells.TytoHistoryCell
import com.torbevik.ui.patient_history.cells.TytoHistoryForPatientCell
import com.torbevik.ui.patient_history.cells.TytoHistoryItem
import com.torbevik.ui.widget.celladapter.CellAdapter
import nucleus.factory.RequiresPresenter

@RequiresPresenter(PatientHistoryPresenter::class)
internal open class PatientHistoryFragment : NavigationStepFragment<PatientHistoryPresenter, FragmentComponent>(),
	PatientHistoryPresenter.View {

	override fun presenterComponent(): FragmentComponent =
		TorbeVikApplication.appComponent.plus().plus()

	override fun getAnalyticsScreenName(): AnalyticsScreenNames {
		return AnalyticsScreenNames.PATIENT_HISTORY
	}

	private var _binding: FragmentPatientHistoryBinding? = null

	/**
	 * Throws if used before onCreateView or after onDestroyView, because _binding is null outside
	 * that window.
	 */
	private val binding get() = _binding!!

	override fun showToastOnScreen(message: Int) =
		showToast(getTytoString(message))

	//region onCreateView
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		_binding = FragmentPatientHistoryBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		createAdapter()
		setToolbarTitle(getTytoString(R.string.KEY_MY_EXAMS))
	}
	//endregion

	override fun isSecureView() = true

	//region Adapter
	private var adapter: CellAdapter = CellAdapter()

	private fun createAdapter() {
		// The listener type is TytoHistoryCell's, while the registered cell is
		// TytoHistoryForPatientCell.
		adapter.registerCell(
			TytoHistoryItem::class.java,
			TytoHistoryForPatientCell::class.java,
			object : TytoHistoryCell.TytoHistoryCellListener {
				override fun onCellClicked(item: TytoHistoryItem) = presenter.onCellClicked(item)
				// Direct share does nothing on this screen. Only plain taps reach the presenter.
				override fun onDirectShareClicked(item: TytoHistoryItem) {}
			}
		)

		binding.rvPatientHistory.addItemDecoration(
			DividerItemDecoration(
				context,
				DividerItemDecoration.VERTICAL
			)
		)
		binding.rvPatientHistory.layoutManager =
			LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
		binding.rvPatientHistory.adapter = adapter
		getBrandingHelperInstance().checkRecyclerViews(binding.rvPatientHistory)
	}
	//endregion

	//region View
	override fun showPatientsHistory(entries: List<HistoryItem>) {
		// The no-exams label shows only for an empty list. Any item at all hides it again.
		if (entries.isEmpty()) {
			binding.tvNoExams.visible()
		} else {
			binding.tvNoExams.gone()
		}
		// Sorted by date() descending, so the most recent exam comes first whatever order the
		// service delivers.
		adapter.setItems(entries.sortedByDescending { it.date() })
	}
	//endregion

	override fun onDestroyView() {
		super.onDestroyView()
		// Releases the view hierarchy, because the fragment can outlive its view. Later binding
		// access throws.
		_binding = null
	}
}
