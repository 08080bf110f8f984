/*
 * Shows the history list in a RecyclerView with the newest items first, and adds pull-to-refresh,
 * a patient filter drawer and scroll analytics that fire once per session. The presenter drives
 * the screen through the View callbacks. setPatients fills the drawer, showPatientsHistory fills
 * the adapter, and showSelectedPatient switches the filter labels and icons. Choices made in the
 * drawer go back through presenter.selectPatient. refreshContent only sets a flag, and the reload
 * runs at the next onResume. The binding and the progress wrapper are valid only between
 * onCreateView and onDestroyView.
 */
package com.torbevik.ui.patient_history.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentPatientsHistoryBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.interfaces.DONT_USE_createAnalyticsAction
import com.torbevik.domain.models.PatientEntry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.ProgressView
import com.torbevik.ui.base.progress.RefreshProgressView
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.isLastCellVisible
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.showToast
import com.torbevik.ui.helper.visible
import com.torbevik.ui.main.feeds.BaseFeedFragment
import com.torbevik.ui.patient_history.cells.HistoryItem
import com.torbevik.ui.patient_history.cells.TytoHistoryCell
import com.torbevik.ui.patient_history.cells.TytoHistoryItem
import com.torbevik.ui.patient_history.fragments.filter.PatientsHistoryFilterDrawerView
import com.torbevik.ui.widget.celladapter.CellAdapter
import nucleus.factory.RequiresPresenter

@RequiresPresenter(PatientsHistoryPresenter::class)
class PatientsHistoryFragment : BaseFeedFragment<PatientsHistoryPresenter, FragmentComponent>(), PatientsHistoryPresenter.View {

    companion object {
        /**
         * Puts the title in the arguments bundle under the "title" key; nothing in this class
         * reads it back.
         */
        fun newInstance(title: String): PatientsHistoryFragment {
            val fragment = PatientsHistoryFragment()
            val args = Bundle().apply {
                putString("title", title)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun presenterComponent(): FragmentComponent = TorbeVikApplication.appComponent.plus().plus()

    private var _binding: FragmentPatientsHistoryBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    private var filterView: PatientsHistoryFilterDrawerView? = null
    private var _progress: ProgressView? = null
    private val progress: ProgressView
        get() = _progress ?: RefreshProgressView(binding.historyRefreshLayout).also { _progress = it }

    /**
     * These flags mirror the analytics session controller, so each scroll event is reported at
     * most once per session even across view recreation.
     */
    private var wasScrolled = false
    private var wasLastCellSeen = false
    /**
     * The keys start empty and are rebuilt in updateScrollAnalytics during onViewCreated, before
     * any scroll callback can run.
     */
    private var wasScrolledKey: IAnalyticsActionNames = DONT_USE_createAnalyticsAction("")
    private var wasLastCellSeenKey: IAnalyticsActionNames = DONT_USE_createAnalyticsAction("")
    /**
     * Set by refreshContent and consumed in onResume, which defers the reload until the fragment
     * is visible again.
     */
    private var needRefresh = false

    private var adapter: CellAdapter = CellAdapter()

    private var wasInited = false

    override fun showToastOnScreen(message: Int) = showToast(getTytoString(message))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentPatientsHistoryBinding.inflate(inflater, container, false)
        // The drawer is built only when a context exists. It is attached to a container looked up
        // in the activity, outside this fragment's layout, so onDestroyView has to remove it
        // explicitly.
        context?.let {
            filterView = PatientsHistoryFilterDrawerView(it)
            filterView?.addToContainer(activity?.findViewById<ViewGroup>(R.id.overlay_full_container))
            filterView?.hide(false)
            wasInited = true
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        wasInited = false
        // The drawer lives outside the fragment's view tree, so it is not torn down along with
        // binding.root.
        filterView?.destroy()
        _progress = null
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            // The flag is cleared before the calls, so a failed refresh is logged once and not
            // retried on every later resume.
            needRefresh = false
            try {
                presenter.refreshPatients()
                presenter.refreshVisits()
            } catch (e: Exception) {
                TytoLogger.e(TytoModule.TytoModuleGeneral, "PatientsHistoryFragment Failed to refreshContent: ", e)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter and scroll listener are set up before the keys are built; both steps run
        // synchronously here, so no scroll event falls between them.
        createAdapter()
        updateScrollAnalytics()

        binding.historyRefreshLayout.setOnRefreshListener {
            presenter.reportAnalytics(AnalyticsActionNames.REFRESH_MY_EXAMS, "pull_refresh")
            // A pull-to-refresh reloads only the visits; the patient list reloads only through the
            // deferred onResume path.
            presenter.refreshVisits()
        }

        filterView?.selectionChanged = {
            presenter.selectPatient(it)
        }

        binding.ivFilter.onClick {
            presenter.reportAnalytics(AnalyticsActionNames.FILTER_BUTTON, "Click")
            filterView?.show()
        }

        // Both icons open the drawer, but only the unselected-state icon reports the filter click.
        binding.ivFilterSelected.onClick {
            filterView?.show()
        }

    }

    private fun updateIcon(selected: Boolean) {
        // Exactly one of the two filter icons is visible at any time.
        if (selected) {
            binding.ivFilterSelected.visible()
            binding.ivFilter.gone()
        } else {
            binding.ivFilter.visible()
            binding.ivFilterSelected.gone()
        }
    }

    private fun createAdapter() {
        adapter.registerCell(
                TytoHistoryItem::class.java,
                TytoHistoryCell::class.java,
                object : TytoHistoryCell.TytoHistoryCellListener {
                    override fun onCellClicked(item: TytoHistoryItem) {
                        presenter.onCellClicked(item)
                    }

                    override fun onDirectShareClicked(item: TytoHistoryItem) {
                        presenter.onDirectShareClicked(item)
                    }
                }
        )

        binding.rvPatientHistory.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        binding.rvPatientHistory.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvPatientHistory.adapter = adapter

        binding.rvPatientHistory.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // RecyclerView can call onScrolled with zero deltas after a layout pass, so only
                // real vertical movement counts as the user scrolling.
                if (dy == 0) {
                    return
                }
                if (!wasScrolled) {
                    reportUserScrolledAnalytics()
                }

                // The flag check keeps the end-of-list impression from being reported again on
                // every later scroll.
                if (!wasLastCellSeen && binding.rvPatientHistory.isLastCellVisible(false)) {
                    reportSeenLastCellAnalytics()
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}
        })

        getBrandingHelperInstance().checkRecyclerViews(binding.rvPatientHistory)

    }

    override fun showPatientsHistory(entries: List<HistoryItem>) {
        // An empty list shows the no-exams label and still clears the adapter through setItems.
        if (entries.isEmpty()) {
            binding.tvNoExams.visible()
        } else {
            binding.tvNoExams.gone()
        }
        // Sorts a copy by date with the latest first, e.g. dates 3, 9, 5 are shown as 9, 5, 3.
        adapter.setItems(entries.sortedByDescending { it.date() })
    }

    override fun refreshContent() {
        // Only marks the screen as stale; the reload runs in onResume.
        needRefresh = true
    }

    override fun showProgress() {
        progress.showProgress()
    }

    override fun hideProgress() {
        progress.hideProgress()
    }

    override fun setPatients(entries: List<PatientEntry>) {
        filterView?.setPatients(entries)
    }

    override fun showSelectedPatient(patient: PatientEntry?) {
        // A null patient hides both labels and switches back to the unselected filter icon.
        if (patient == null) {
            binding.tvFilterName.gone()
            binding.tvSelectedPatient.gone()
        } else {
            binding.tvFilterName.visible()
            binding.tvSelectedPatient.visible()
            binding.tvSelectedPatient.text = patient.firstName
        }
        updateIcon(patient != null)
    }

    private fun updateScrollAnalytics() {
        // Each key joins two action values with an underscore, scoping the scroll events to this
        // tab.
        wasScrolledKey = DONT_USE_createAnalyticsAction(AnalyticsActionNames.USER_SCROLLED_TABLE.value + "_" + AnalyticsActionNames.LAST_EXAMS_TAB.value)
        wasLastCellSeenKey = DONT_USE_createAnalyticsAction(AnalyticsActionNames.USER_SCROLLED_TO_END.value + "_" + AnalyticsActionNames.LAST_EXAMS_TAB.value)
        // Restoring from the session controller keeps a recreated view from reporting the same
        // events again.
        wasScrolled = presenter.analyticsSessionController.wasAnalyticsReported(wasScrolledKey.value)
        wasLastCellSeen = presenter.analyticsSessionController.wasAnalyticsReported(wasLastCellSeenKey.value)
    }

    private fun reportUserScrolledAnalytics() {
        // The local flag and the session record are both set before the event is sent, so later
        // scroll callbacks skip it.
        wasScrolled = true
        presenter.analyticsSessionController.setAnalyticsWasReported(wasScrolledKey.value)
        presenter.reportAnalytics(wasScrolledKey, "scrolled")
    }

    private fun reportSeenLastCellAnalytics() {
        wasLastCellSeen = true
        presenter.analyticsSessionController.setAnalyticsWasReported(wasLastCellSeenKey.value)
        presenter.reportAnalytics(wasLastCellSeenKey, "Impression")
    }

    override fun getAnalyticsScreenName(): AnalyticsScreenNames = presenter.analyticsScreenName

}
