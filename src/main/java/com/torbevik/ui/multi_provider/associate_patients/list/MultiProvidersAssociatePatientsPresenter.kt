/*
 * Links the patient list fragment to a MultiProviderAssociatePatientsStep. When a view is attached
 * it shows the step's patients, and it forwards the start and selection calls to the step. When no
 * step is set, the view gets an empty list and the forwarded calls do nothing.
 */
package com.torbevik.ui.multi_provider.associate_patients.list

import androidx.fragment.app.FragmentManager
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.interfaces.AnalyticsScreenNameProvider
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.multi_provider.associate_patients.MultiProviderAssociatePatientData
import com.torbevik.flows.feature.multi_provider.associate_patients.MultiProviderAssociatePatientsStep

open class MultiProvidersAssociatePatientsPresenter :
    NavigationStepPresenter<MultiProvidersAssociatePatientsPresenter.View, MultiProviderAssociatePatientsStep>() {

    interface View : NavigationStepView, AnalyticsScreenNameProvider {

        fun setPatients(patients: List<MultiProviderAssociatePatientData>)
    }

    override fun onTakeView(view: View) {
        super.onTakeView(view)

        // A null step yields an empty list, so the view is always given a non-null list.
        view.setPatients(step?.patients ?: listOf())
    }

    fun startPatientAssociation(fragmentManager: FragmentManager){
        step?.startPatientAssociation(fragmentManager)
    }

    fun onSelectPatient(fragmentManager: FragmentManager, data: MultiProviderAssociatePatientData){
        // The click is logged before delegating; the screen name is null if no view is attached at
        // that moment.
        analyticsReporter.analyticsClick(AnalyticsCategoryNames.MULTI_PROVIDERS, AnalyticsActionNames.SELECT_PATIENT, view?.getAnalyticsScreenName())
        step?.onSelectPatient(fragmentManager, data)
    }
}
