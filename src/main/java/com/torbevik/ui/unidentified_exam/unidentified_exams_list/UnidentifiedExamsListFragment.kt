/*
 * Shows unidentified exams as a list of date groups, each with its own nested exam list. The
 * fragment owns the outer adapter and gets its data from the presenter through
 * `setUnidentifiedExamsGroupedByDate`. Selections and swipes from inner rows reach it through the
 * group cell's listener, and it forwards them to the presenter. A swipe asks the presenter for
 * confirmation. Cancelling restores the row, and confirming removes the group if it is now empty.
 * Image taps open a bottom sheet, which is dismissed when the view is destroyed.
 */
package com.torbevik.ui.unidentified_exam.unidentified_exams_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentUnidentifiedExamsListBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.unidentified_exams.UnidentifiedExam
import com.torbevik.domain.models.unidentified_exams.UnidentifiedExamsGroupedByDate
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.unidentified_exam.ImageBottomSheetFragment
import com.torbevik.ui.widget.celladapter.CellAdapter

import nucleus.factory.RequiresPresenter

@RequiresPresenter(UnidentifiedExamsListPresenter::class)
class UnidentifiedExamsListFragment :
    NavigationStepFragment<UnidentifiedExamsListPresenter, FragmentComponent>(),
    UnidentifiedExamsListPresenter.View {
    private var _binding: FragmentUnidentifiedExamsListBinding? = null
    /**
     * Valid only between `onCreateView` and `onDestroyView`. Reading it outside that window
     * throws, because the backing field is null there.
     */
    private val binding get() = _binding!!

    /**
     * Held by the fragment rather than the view, so it persists across view recreation and is
     * reattached in `onViewCreated`.
     */
    private val adapter = CellAdapter()
    private var imageBottomSheetFragment: ImageBottomSheetFragment? = null

    override fun presenterComponent(): FragmentComponent =
        TorbeVikApplication.appComponent.plus().plus()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentUnidentifiedExamsListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle("")
        setupUnidentifiedExamsGroupsAdapter()
    }

    private fun setupUnidentifiedExamsGroupsAdapter() {
        BrandingHelper.getInstance().checkRecyclerViews(binding.rvUnidentifiedExamsGroupedByDate)

        adapter.registerCell(
            UnidentifiedExamsGroupedByDate::class.java,
            UnidentifiedExamsGroupedByDateCell::class.java,
            object : UnidentifiedExamsGroupedByDateCellListener<UnidentifiedExamsGroupedByDate> {
                // Tapping a group header does nothing; only the exams inside a group react to
                // taps.
                override fun onCellClicked(item: UnidentifiedExamsGroupedByDate?) = Unit

                override fun onUnidentifiedExamImageClicked(exam: UnidentifiedExam) {
                    showImageBottomSheet(exam)
                }

                override fun onUnidentifiedExamSelected(unidentifiedExam: UnidentifiedExam) {
                    presenter.onUnidentifiedExamSelected(unidentifiedExam)
                }

                override fun onUnidentifiedExamSwiped(
                    unidentifiedExam: UnidentifiedExam,
                    isLast: Boolean,
                    groupDate: String,
                    cancelDelete: () -> Unit,
                ) {
                    // The first lambda restores the swiped row if the user backs out. The trailing
                    // block runs after the user confirms.
                    presenter.showAreYouSureDialog(unidentifiedExam, cancelDelete) {
                        // The whole date group goes once its last exam is deleted
                        if (isLast) {
                            // Finds the group by its date string. With `first`, a missing match
                            // throws rather than returning null.
                            val groupToRemove = adapter.items.first { unidentifiedExamsGroupedByDate ->
                                (unidentifiedExamsGroupedByDate as? UnidentifiedExamsGroupedByDate)?.date == groupDate
                            }
                            adapter.remove(groupToRemove)
                        }
                    }
                }
            }
        )

        binding.rvUnidentifiedExamsGroupedByDate.adapter = adapter
    }

    private fun showImageBottomSheet(exam: UnidentifiedExam) {
        // Analytics are recorded before the sheet is shown, on every image tap.
        presenter.onImageClickedAnalytics(exam)

        // The sheet is kept in a field so `onDestroyView` can dismiss it together with the view.
        imageBottomSheetFragment = ImageBottomSheetFragment.newInstance(
            exam.unidentifiedPatientNumber,
            exam.imageUrl ?: ""
        ).apply {
            show(requireFragmentManager(), "image_bottom_sheet_fragment")
        }
    }

    override fun setUnidentifiedExamsGroupedByDate(unidentifiedExamsGroupedByDate: List<UnidentifiedExamsGroupedByDate>) {
        // Replacing the items rebinds each date group, which in turn refreshes its nested exam
        // list.
        adapter.items = unidentifiedExamsGroupedByDate
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = presenter.analyticsScreenName
    override fun viewLoadExtraParams(): Map<IAnalyticsExtraParamNames, String> = presenter.getViewLoadExtraParams()

    override fun onDestroyView() {
        // The open sheet is dismissed and the binding released before the superclass call, so
        // neither outlives the view.
        imageBottomSheetFragment?.dismiss()
        _binding = null
        super.onDestroyView()
    }
}
