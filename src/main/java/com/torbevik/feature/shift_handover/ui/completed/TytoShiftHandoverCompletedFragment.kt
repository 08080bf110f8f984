/*
 * Shows the end screen of a shift handover, with a title and subtitle that depend on whether
 * shifts were transferred or received. After the view attaches, the presenter calls setupUI with
 * the flow type and the chosen user. This fragment then fills the texts from string resources. The
 * primary button reports an analytics click, using the presenter's extra params, and then asks the
 * presenter to advance. The view binding is valid only between onCreateView and onDestroyView.
 */
package com.torbevik.feature.shift_handover.ui.completed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentTytoShiftHandoverCompletedBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.feature.shift_handover.TytoShiftHandoverFlowType
import com.torbevik.feature.shift_handover.TytoShiftHandoverUser
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.getTytoString
import nucleus.factory.RequiresPresenter

@RequiresPresenter(TytoShiftHandoverCompletedPresenter::class)
class TytoShiftHandoverCompletedFragment :
    NavigationStepFragment<TytoShiftHandoverCompletedPresenter, FragmentComponent>(),
    TytoShiftHandoverCompletedPresenter.View {

    private var _binding: FragmentTytoShiftHandoverCompletedBinding? = null
    /**
     * Throws if used outside onCreateView–onDestroyView, because _binding is cleared on destroy to
     * avoid holding the old view.
     */
    private val binding get() = _binding!!

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent
            .plus()
            .plus()
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames =
        AnalyticsScreenNames.SHIFT_HANDOVER_COMPLETED

    /**
     * The same params are sent with the CTA click below, so screen-load and click events carry
     * matching FLOW_TYPE values.
     */
    override fun viewLoadExtraParams(): Map<IAnalyticsExtraParamNames, String> =
        presenter.getAnalyticsExtraParams()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTytoShiftHandoverCompletedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The completion screen is shown without a toolbar or title.
        setToolbarTitle("")
        showOrHideToolbar(false)
        // Analytics is reported before presenter.next(), so the click is logged before the flow
        // moves on.
        binding.buttonHolder.primaryButton().setOnClickListener {
            presenter.analyticsReporter.analyticsClick(
                AnalyticsCategoryNames.SHIFT_HANDOVER,
                AnalyticsActionNames.CTA,
                getAnalyticsScreenName(),
                presenter.getAnalyticsExtraParams())
            presenter.next()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * If the presenter lacks data, this is never called and the texts stay as the layout defines
     * them.
     */
    override fun setupUI(
        flowType: TytoShiftHandoverFlowType,
        handoverUser: TytoShiftHandoverUser
    ) {
        when (flowType) {
            TytoShiftHandoverFlowType.TRANSFER -> {
                binding.tvTitle.setText(getTytoString(R.string.SHIFT_HANDOVER_COMPLETED_SCREEN_TRANSFER_TITLE))
                binding.tvSubtitle.setText(
                    getTytoString(R.string.SHIFT_HANDOVER_COMPLETED_SCREEN_TRANSFER_SUBTITLE, 
                        handoverUser.fullName
                    )
                )
            }

            TytoShiftHandoverFlowType.RECEIVE -> {
                binding.tvTitle.setText(getTytoString(R.string.SHIFT_HANDOVER_COMPLETED_SCREEN_RECEIVE_TITLE))
                binding.tvSubtitle.setText(
                    getTytoString(R.string.SHIFT_HANDOVER_COMPLETED_SCREEN_RECEIVE_SUBTITLE, 
                        handoverUser.visitsCount ?: 0,
                        handoverUser.fullName
                    )
                )
            }
        }
    }

    companion object {
        fun newInstance() = TytoShiftHandoverCompletedFragment()
    }

}
