/*
 * Shows the shift handover screen, where the user picks one of two cards, transfer or receive, and
 * each tap is passed to the presenter. The presenter that `@RequiresPresenter` names pushes an
 * hour count through `display`, which fills the subtitle. The view binding exists only from
 * `onCreateView` until `onDestroyView`, so any code that touches views must run inside that
 * window.
 */
package com.torbevik.feature.shift_handover.ui.handover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentTytoShiftHandoverHandoverBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.getTytoString

import nucleus.factory.RequiresPresenter

@RequiresPresenter(TytoShiftHandoverHandoverPresenter::class)
class TytoShiftHandoverHandoverFragment :
    NavigationStepFragment<TytoShiftHandoverHandoverPresenter, FragmentComponent>(),
    TytoShiftHandoverHandoverPresenter.View {

    private var _binding: FragmentTytoShiftHandoverHandoverBinding? = null
    /**
     * The `!!` makes any read before `onCreateView` or after `onDestroyView` throw a
     * `NullPointerException`. Touch views only while they exist.
     */
    private val binding get() = _binding!!

    override fun presenterComponent(): FragmentComponent = TorbeVikApplication.appComponent.plus().plus()
    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.SHIFT_HANDOVER

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTytoShiftHandoverHandoverBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty string leaves the toolbar with no title text on this step.
        setToolbarTitle("")
        binding.cvTransfer.setOnClickListener { presenter.onTransferShift() }
        binding.cvReceive.setOnClickListener { presenter.onReceiveShift() }
        binding.ivTransferImage.setAsset("shift_handover_transfer_image", false, true)
        binding.ivReceiveImage.setAsset("shift_handover_receive_image", false, true)
    }

    /**
     * The presenter calls this from `onTakeView`, so the binding must already be inflated. For
     * example, a value of 24 is formatted into the subtitle string as 24.
     */
    override fun display(
        maxTimeHoursForVisitsHadover: Int
    ) = with(binding) {
        tvSubtitle.text = getTytoString(
            R.string.SHIFT_HANDOVER_SCREEN_SUBTITLE,
            maxTimeHoursForVisitsHadover
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here stops the fragment from keeping the destroyed view hierarchy
        // alive. It also makes later reads of `binding` fail fast.
        _binding = null
    }

    companion object {

        fun newInstance() = TytoShiftHandoverHandoverFragment()
    }
}
