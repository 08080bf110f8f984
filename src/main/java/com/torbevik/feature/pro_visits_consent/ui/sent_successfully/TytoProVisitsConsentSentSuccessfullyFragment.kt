/*
 * Shows the confirmation screen that follows a consent submission. The view binding exists only
 * between onCreateView and onDestroyView. Once the view is created, the screen clears the toolbar
 * title. When the primary button is tapped, it logs an analytics click and then asks the presenter
 * to move to the next step.
 */
package com.torbevik.feature.pro_visits_consent.ui.sent_successfully

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentTytoProVisitsConsentSentSuccessfullyBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.onClick

import nucleus.factory.RequiresPresenter

/**
 * The annotation names the presenter class, so the nucleus base creates and attaches that
 * presenter instead of this fragment building it.
 */
@RequiresPresenter(TytoProVisitsConsentSentSuccessfullyPresenter::class)
class TytoProVisitsConsentSentSuccessfullyFragment : NavigationStepFragment<TytoProVisitsConsentSentSuccessfullyPresenter, FragmentComponent>(),
    TytoProVisitsConsentSentSuccessfullyPresenter.View {


    companion object {
        fun newInstance(): TytoProVisitsConsentSentSuccessfullyFragment {
            return TytoProVisitsConsentSentSuccessfullyFragment()
        }
    }

    private var _binding: FragmentTytoProVisitsConsentSentSuccessfullyBinding? = null
    /**
     * Reading this before onCreateView or after onDestroyView throws, because _binding is null at
     * those times.
     */
    private val binding get() = _binding!!

    /**
     * The component is built from the application component through two successive plus() calls.
     */
    override fun presenterComponent(): FragmentComponent = TorbeVikApplication
        .appComponent
        .plus()
        .plus()

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames =
        AnalyticsScreenNames.CONSENT_SENT_SUCCESS

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentTytoProVisitsConsentSentSuccessfullyBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarTitle("")

        binding.buttonHolder.primaryButton().onClick {
            // The click is reported before navigation, so it is still recorded if moving to the
            // next step tears this screen down.
            presenter.analyticsReporter.analyticsClick(AnalyticsCategoryNames.PRO_CONSENT_FLOW, AnalyticsActionNames.GO_TO_DASHBOARD, getAnalyticsScreenName())
            presenter.next()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be released while the fragment instance
        // itself lives on.
        _binding = null
    }
}
