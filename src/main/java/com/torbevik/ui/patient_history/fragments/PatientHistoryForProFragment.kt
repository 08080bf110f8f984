/*
 * Shows a professional user's exam history in a RecyclerView, fed by
 * PatientHistoryForProPresenter. The binding is inflated in onCreateView, the adapter is set up in
 * onViewCreated, and the binding is dropped in onDestroyView. Every onResume asks the presenter to
 * load visits. The presenter then calls showPatientHistory with History cells or shows a toast on
 * failure. The presenter's showNewCellUI flag decides both which cell class renders items and
 * whether the fragment sorts them itself.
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
import com.torbevik.ui.helper.showToast
import com.torbevik.ui.patient_history.cells.History
import com.torbevik.ui.patient_history.cells.HistoryVisitCell
import com.torbevik.ui.patient_history.cells.HistoryVisitCellOld
import com.torbevik.ui.widget.celladapter.CellAdapter
import nucleus.factory.RequiresPresenter

@RequiresPresenter(PatientHistoryForProPresenter::class)
internal open class PatientHistoryForProFragment : NavigationStepFragment<PatientHistoryForProPresenter, FragmentComponent>(),
    PatientHistoryForProPresenter.View {

    override fun presenterComponent(): FragmentComponent =
        TorbeVikApplication.appComponent.plus().plus()

    override fun getAnalyticsScreenName(): AnalyticsScreenNames {
        return AnalyticsScreenNames.PROF_PATIENT_HISTORY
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

    override fun onResume() {
        super.onResume()
        // Loading runs on every resume, not only the first, so returning to this screen refreshes
        // the list and shows the progress indicator again.
        presenter.onViewReady()
    }

    //region Adapter
    private var adapter: CellAdapter = CellAdapter()

    private fun createAdapter() {
        // The cell class is chosen once, when the view is created. Both branches register History
        // items and send taps to the presenter, which opens the entry's details through the step.
        if (presenter.showNewCellUI()) {
            adapter.registerCell(
                History::class.java,
                HistoryVisitCell::class.java,
                object : HistoryVisitCell.HistoryVisitCellListener {
                    override fun onCellClicked(item: History) = presenter.onCellClicked(item)
                }
            )
        } else {
            adapter.registerCell(
                History::class.java,
                HistoryVisitCellOld::class.java,
                object : HistoryVisitCellOld.HistoryVisitCellListener {
                    override fun onCellClicked(item: History) = presenter.onCellClicked(item)
                }
            )
        }

        binding.rvPatientHistory.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )
        binding.rvPatientHistory.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvPatientHistory.adapter = adapter
        // Runs after the adapter and layout manager are attached, so the branding check sees the
        // fully configured list.
        getBrandingHelperInstance().checkRecyclerViews(binding.rvPatientHistory)
    }
    //endregion

    //region View
    override fun showPatientHistory(entries: List<History>) {
        // With the new cell UI, the entries keep the order they arrived in. Otherwise they are
        // sorted newest first by patientHistoryEntry.date, so an entry with a later date shows
        // above an earlier one.
        adapter.setItems(if (presenter.showNewCellUI()) entries else entries.sortedByDescending { it.patientHistoryEntry.date })
    }
    //endregion

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy, because the fragment instance can outlive its view. Any
        // later binding access throws.
        _binding = null
    }
}
