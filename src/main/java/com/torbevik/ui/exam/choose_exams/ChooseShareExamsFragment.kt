/*
 * Shows recent exams as a multi-select list for sharing and hands the user's actions (refresh,
 * proceed, skip, open an exam) to ChooseShareExamsPresenter. The presenter pushes the list through
 * setHistoryItems and drives the loading spinner and exam-progress view. Selection lives in the
 * adapter by position and is read back through getCurrentSelectedItems, which is passed along with
 * most presenter calls. Device connection updates hide or show a pairing banner and, once
 * connected, start exam updates. The view binding is usable only between onCreateView and
 * onDestroyView.
 */
package com.torbevik.ui.exam.choose_exams

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DividerItemDecoration
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentChooseShareExamsBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.collection.OnSetChangedListener
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.ui.base.DeviceStateNavigationStepFragment
import com.torbevik.ui.base.UpdateableProgressView
import com.torbevik.ui.base.progress.SimpleUpdateableProgressView
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.visible
import com.torbevik.ui.main.feeds.cell.OptInCell
import com.torbevik.ui.main.feeds.cell.OptInCellModel
import com.torbevik.ui.widget.celladapter.select.SelectableCellAdapter
import com.torbevik.ui.widget.celladapter.select.mode.MultiSelectionManager
import com.torbevik.ui.widget.device_connection.DeviceConnectionState
import nucleus.factory.RequiresPresenter

@RequiresPresenter(ChooseShareExamsPresenter::class)
class ChooseShareExamsFragment : DeviceStateNavigationStepFragment<ChooseShareExamsPresenter, FragmentComponent>(),
    ChooseShareExamsPresenter.View{
    private var _binding: FragmentChooseShareExamsBinding? = null
    /**
     * Throws once onDestroyView has cleared _binding, so any callback that touches the views must
     * run while the view exists.
     */
    private val binding get() = _binding!!
    /**
     * Created once per fragment, so it outlives each view; onDestroyView detaches it from the
     * RecyclerView and removes its listeners.
     */
    private val adapter = SelectableCellAdapter(MultiSelectionManager())

    /**
     * Lazy because requireContext needs an attached fragment; the view is created on first use.
     */
    private val examsProgress: UpdateableProgressView by lazy { SimpleUpdateableProgressView(requireContext()) }
    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus().plus()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChooseShareExamsBinding.inflate(inflater, container, false)
        return binding.root
    }




    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        examsProgress.setMessage(R.string.Processing)
        // Setup swipe refresh layout
        binding.srl.setOnRefreshListener {
            presenter.refresh(getCurrentSelectedItems())
        }

        // Setup primary button
        binding.buttonHolder.primaryButton().onClick {
            presenter.proceed(getCurrentSelectedItems())
        }

        // Setup secondary button
        binding.buttonHolder.secondaryButton().onClick {
            presenter.skipRecentExams()
        }

        // Observe selection changes
        adapter.addOnSelectedItemsSetChangedListener(object : OnSetChangedListener<Int> {
            override fun invoke(newSet: Set<Int>) {
                // The primary button is enabled only while at least one position is selected.
                binding.buttonHolder.primaryButton().isEnabled = newSet.isNotEmpty()
            }
        })

        // Setup recycler view
        binding.rvExamsHistory.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        binding.rvExamsHistory.adapter = adapter

        // apply branding to the recycler view
        getBrandingHelperInstance().checkRecyclerViews(binding.rvExamsHistory)

        // Register cells
        adapter.registerCell(ChooseExamCellModel::class.java, ChooseExamCell::class.java, object: ChooseExamCellListener {
            // Reads currentDeviceState at call time, so cells pick up the latest state when
            // rebound, as after the notifyDataSetChanged in updateDeviceState.
            override fun isDeviceConnected() = currentDeviceState == DeviceConnectionState.CONNECTED

            override fun onCellClicked(item: ChooseExamCellModel) {
                // Cells whose examId is -1 are not opened.
                if (item.examId != -1) {
                    presenter.viewExam(item.examId, getCurrentSelectedItems())
                }
            }
        })
        adapter.registerCell(OptInCellModel::class.java, OptInCell::class.java) {
            presenter.showPairingScreen()
        }

        // Hide close button from banner
        binding.connectTdBanner.closeImageView.gone()

        // Setup banner for connecting TD
        binding.connectTdBanner.moreTextView.text = getTytoString(R.string.CHOOSE_AVAILABLE_EXAMS_CONNECT_TD_BANNER_CTA)
        binding.connectTdBanner.titleTextView.text = getTytoString(R.string.CHOOSE_AVAILABLE_EXAMS_CONNECT_TD_BANNER_TITLE)
        binding.connectTdBanner.subtitleTextView.text = getTytoString(R.string.CHOOSE_AVAILABLE_EXAMS_CONNECT_TD_BANNER_SUBTITLE)
        binding.connectTdBanner.iconUniversalVisual.setAsset("ic_pair_tyto", false, true)
        binding.connectTdBanner.rootLayout.background = null

        binding.connectTdBannerLayout.onClick {
            presenter.showPairingScreen()
        }
    }

    override fun setHistoryItems(items: List<ChooseExamCellModel>, selectedExamIds: List<Int>) {
        // Selection is stored by position, so it is captured as exam ids before setItems replaces
        // the list and the old positions stop matching.
        val previousSelectedIds = getCurrentSelectedItems().map { it.examId }.toSet()
        // add the previous selected and next selected to the set
        val newSelectedIds = previousSelectedIds + selectedExamIds.toSet()
        adapter.setItems(items)
        // re-apply the selection by exam id after replacing the items
        adapter.clearSelections(true)
        items.forEachIndexed { index, model ->
            if (model.examId in newSelectedIds) {
                adapter.setSelection(index, true)
            }
        }

        if (items.isEmpty()) {
            binding.rvExamsHistory.gone()
            binding.tvNoExams.visible()
        } else {
            binding.rvExamsHistory.visible()
            binding.tvNoExams.gone()
        }

        // Recomputed here so the button matches the final selection, including when nothing was
        // reselected.
        binding.buttonHolder.primaryButton().isEnabled = (adapter.getSelectedItemCount() > 0)
    }

    override fun showLoading(isLoading: Boolean) {
        binding.srl.isRefreshing = isLoading
    }

    override fun updateDeviceState(state: DeviceConnectionState, isUpdated: Boolean) {
        super.updateDeviceState(state, isUpdated)
        // Banner and refresh handling run only when the presenter asks for it.
        if (presenter.shouldRefreshExams()) {
            if (state == DeviceConnectionState.CONNECTED) {
                adapter.notifyDataSetChanged()
                binding.connectTdBannerLayout.gone()
                presenter.updateExamsUntilNoPending()
            } else {
                // The GONE check reports the impression once per hide-to-show change rather than
                // on every repeated disconnected update.
                if (binding.connectTdBannerLayout.visibility == View.GONE) {
                    presenter.reportBannerImpression()
                    binding.connectTdBannerLayout.visible()
                }
            }
        }
    }

    override fun updateExamsProgress(value: Int) {
        // Progress calls can come from any thread and are posted to the UI thread; with no
        // activity attached, the update is dropped.
        activity?.runOnUiThread {
            // Values are ignored unless the progress view is already showing.
            if (examsProgress.isShowing()) {
                examsProgress.setProgress(value)
            }
        }
    }

    override fun showExamsProgress() {
        activity?.runOnUiThread {
            // The check stops a second show call while the progress view is already visible.
            if (!examsProgress.isShowing()) {
                examsProgress.showProgress()
            }
        }
    }
    override fun hideExamsProgress() {
        activity?.runOnUiThread {
            examsProgress.hideProgress()
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // The selection listener reads binding, so it is removed before binding becomes null.
        adapter.clearOnSelectedItemsSetChangedListeners()
        // Unhooks the long-lived adapter from the RecyclerView that is being destroyed.
        binding.rvExamsHistory.adapter = null
        _binding = null
    }

    override fun getCurrentSelectedItems(): List<ChooseExamCellModel> {
        // getOrNull skips positions past the end of the item list, and filterIsInstance drops
        // OptInCellModel and any other non-exam rows.
        return adapter.selectedPositions.mapNotNull { adapter.items.getOrNull(it) }
            .filterIsInstance(ChooseExamCellModel::class.java)
    }

    override fun setPatientInfo(patientTitle: String) {
        binding.tvHeader.text = patientTitle
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.ADD_RECENT_EXAMS_TO_VISIT_SCREEN
}
