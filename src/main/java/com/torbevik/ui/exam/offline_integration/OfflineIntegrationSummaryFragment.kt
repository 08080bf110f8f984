/*
 * Shows the summary screen that ends an offline integration. It inflates a view binding, fills the
 * toolbar, patient name and formatted date from the presenter, and forwards share and review taps
 * to it. The presenter is created through the RequiresPresenter annotation and reads every value
 * from its step, so the fragment only displays them. The binding exists only between onCreateView
 * and onDestroyView, and using it outside that window throws.
 */
package com.torbevik.ui.exam.offline_integration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentOfflineIntegrationSummaryBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.utils.setSafeOnClickListener

import nucleus.factory.RequiresPresenter

@RequiresPresenter(OfflineIntegrationSummaryPresenter::class)
class OfflineIntegrationSummaryFragment :
    NavigationStepFragment<OfflineIntegrationSummaryPresenter, FragmentComponent>(),
    OfflineIntegrationSummaryPresenter.View {

    companion object {
        fun newInstance() = OfflineIntegrationSummaryFragment()
    }

    private var _binding: FragmentOfflineIntegrationSummaryBinding? = null
    /**
     * Non-null view of _binding. It throws NullPointerException if read before onCreateView or
     * after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentOfflineIntegrationSummaryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title comes from the step's organization name, or an empty string when no step is
        // attached.
        setToolbarTitle(presenter.organizationName)
        binding.apply {

            clShareExam.onClick {
                presenter.shareExam()
            }

            // Review uses setSafeOnClickListener with 500 as its argument, while share uses plain
            // onClick.
            clExamsReview.setSafeOnClickListener(500) {
                presenter.reviewExams()
            }

            tvPatientName.text = presenter.patientName
            tvDate.text = presenter.getDate()
            // The share row is shown only when presenter.isShareEnabled is true, and that needs
            // both sharing settings to be on.
            clShareExam.setVisibleAndGone(presenter.isShareEnabled)

        }
    }

    override fun presenterComponent(): FragmentComponent {
        // Builds the component for this fragment's presenter from the application-wide component.
        return TorbeVikApplication.appComponent.plus().plus()
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        return AnalyticsScreenNames.OFFLINE_INTEGRATION_SUMMARY
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding once the view is destroyed, so the fragment does not keep holding the
        // old view hierarchy while the fragment itself lives on.
        _binding = null
    }
}
