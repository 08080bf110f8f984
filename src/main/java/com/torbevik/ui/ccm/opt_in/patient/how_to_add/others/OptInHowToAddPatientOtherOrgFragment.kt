/*
 * Shows a static screen in the opt-in flow whose only interactive control, the contact-support
 * button, is handed to the presenter. The view binding is created in onCreateView, used in
 * onViewCreated and cleared in onDestroyView, so it is valid only between those calls. The
 * presenter does the analytics and navigation work.
 */
package com.torbevik.ui.ccm.opt_in.patient.how_to_add.others

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentOptInHowToAddPatientOtherOrgBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.onClick

import nucleus.factory.RequiresPresenter

@RequiresPresenter(OptInHowToAddPatientOtherOrgPresenter::class)
class OptInHowToAddPatientOtherOrgFragment :
    NavigationStepFragment<OptInHowToAddPatientOtherOrgPresenter, FragmentComponent>(),
    OptInHowToAddPatientOtherOrgPresenter.View {
    private var _binding: FragmentOptInHowToAddPatientOtherOrgBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentOptInHowToAddPatientOtherOrgBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar title is set to empty text for this step.
        setToolbarTitle("")
        // Only forwards the tap; the presenter does the analytics report and navigation.
        binding.contactSupportButton.onClick { presenter.openSupportScreen() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }

    override fun presenterComponent(): FragmentComponent = TorbeVikApplication.appComponent.plus().plus()

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames =
        AnalyticsScreenNames.OPT_IN_FLOW_HOW_TO_ADD_PATIENT_OTHER
}
