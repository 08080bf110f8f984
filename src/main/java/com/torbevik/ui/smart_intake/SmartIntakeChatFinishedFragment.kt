/*
 * Shows the finished step of the smart intake chat as a NavigationStepFragment backed by
 * SmartIntakeChatFinishedPresenter. It inflates a view binding, passes false to showOrHideToolbar,
 * loads the smart_intake asset into tuvImage and forwards the primary button tap to the presenter.
 * The analytics screen name comes from the presenter.
 */
package com.torbevik.ui.smart_intake

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentSmartIntakeChatFinishedBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.onClick

import nucleus.factory.RequiresPresenter

@RequiresPresenter(SmartIntakeChatFinishedPresenter::class)
class SmartIntakeChatFinishedFragment
    : NavigationStepFragment<SmartIntakeChatFinishedPresenter, FragmentComponent>(), SmartIntakeChatFinishedPresenter.View {

    // Holds the binding only between onCreateView and onDestroyView; reading binding outside that
    // window throws.
    private var _binding: FragmentSmartIntakeChatFinishedBinding? = null
    private val binding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentSmartIntakeChatFinishedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        showOrHideToolbar(false)

        // The click only reaches the presenter; analytics reporting and navigation both happen in
        // continueClicked.
        binding.buttonHolder.primaryButton() onClick {
            presenter.continueClicked()
        }
        binding.tuvImage.setAsset(
            "smart_intake",
            false,
            true,
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the view hierarchy be released while the fragment itself stays
        // alive, for example on the back stack.
        _binding = null
    }

    override fun presenterComponent(): FragmentComponent = TorbeVikApplication.appComponent.plus().plus()

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = presenter.getAnalyticsScreenName()
}
