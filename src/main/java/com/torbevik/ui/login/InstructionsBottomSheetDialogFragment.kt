/*
 * Bottom sheet screen that shows expandable instruction sections for scheduling a visit and for
 * pairing, plus a primary button that opens the partner app. When the view is created it inflates
 * the binding, applies branding, hides the toolbar and back button, and wires the close and
 * primary buttons to the presenter. It then lays out only the sections whose data the presenter's
 * step provides. Last, it tells the presenter loading is done, and the presenter answers through
 * setOpenBtnText. The binding is valid only between onCreateView and onDestroyView.
 */
package com.torbevik.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.DeepLinkInstructionsDialogBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.hideKeyboard
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.visible

import javax.inject.Inject

import nucleus.factory.RequiresPresenter

@RequiresPresenter(InstructionsBottomSheetDialogPresenter::class)
class InstructionsBottomSheetDialogFragment : NavigationStepFragment<InstructionsBottomSheetDialogPresenter, FragmentComponent>(),
    InstructionsBottomSheetDialogPresenter.View {

    @Inject lateinit var analyticsReporter: AnalyticsEventsManager

    // View Binding
    private var _binding: DeepLinkInstructionsDialogBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since the backing field is null
     * then.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = DeepLinkInstructionsDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        BrandingHelper.getInstance().applyBranding(binding.root)

        showOrHideToolbar(false)

        // The keyboard is hidden before discarding so it does not stay open over the screen that
        // follows.
        binding.xClose.onClick {
            hideKeyboard()
            presenter.discard()
        }

        updateLayoutOptions()
        updateBottomButton()

        // This must come after the layout is set up, because the presenter calls back into
        // setOpenBtnText, which uses the binding.
        presenter.viewDidFinishLoading()
    }

    private fun updateBottomButton() {
        binding.buttonHolder.primaryButton().setOnClickListener {
            presenter.openClicked()
        }
    }

    override fun setOpenBtnText(text: String) {
        binding.buttonHolder.primaryButton().text = text
    }

    private fun updateLayoutOptions() {
        setToolbarTitle("")
        showOrHideBackButton(false)

        // Scrolls to the expanded item's view
        val expandListener = { _: String, _: Boolean, itemView: View ->
            scrollToItem(itemView)
        }

        val openScheduleVisitInstructions = presenter.scheduleVisitData
        val openPairingInstructions = presenter.pairingData
        // True only when exactly one section has data: schedule set and pairing null gives true,
        // while both set or both null gives false.
        val shouldOnlyOneExpanded = ((openScheduleVisitInstructions == null && openPairingInstructions != null) ||
                 (openScheduleVisitInstructions != null && openPairingInstructions == null))

        if (openScheduleVisitInstructions != null) {
            binding.scheduleVisitLayout.visible()
            // The listener is set before setInstructions, so any expand event from then on scrolls
            // the content.
            binding.scheduleVisitLayout.expandListener = expandListener
            binding.scheduleVisitLayout.setInstructions(openScheduleVisitInstructions, shouldOnlyOneExpanded)
        } else {
            binding.scheduleVisitLayout.gone()
        }

        if (openPairingInstructions != null) {
            binding.pairingLayout.visible()
            binding.pairingLayout.expandListener = expandListener
            binding.pairingLayout.setInstructions(openPairingInstructions, shouldOnlyOneExpanded)
        } else {
            binding.pairingLayout.gone()
        }
    }

    /**
     * Posting defers the scroll until after the pending layout pass, so the expanded item's bottom
     * edge is measured at its new size.
     */
    private fun scrollToItem(view: View) {
        val svContent = binding.svContent
        svContent.post {
            svContent.smoothScrollTo(0, view.bottom)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding keeps the fragment from holding the destroyed view hierarchy.
        _binding = null
    }

    override fun presenterComponent(): FragmentComponent = TorbeVikApplication.appComponent.plus().plus()

}
