/*
 * Connects the insurance plan screen to its navigation step. When a view attaches, it receives the
 * step's plans and current choice, and a picked plan is stored in the step before moving on. With
 * no step, the view gets an empty list and no selection, and the patient name is an empty string.
 */
package com.torbevik.ui.exam.health_insurance_plan

import com.torbevik.domain.models.HealthInsurancePlanEntry
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.steps.billing.ChooseHealthInsuranceStep

open class ChooseHealthInsurancePlanPresenter :
    NavigationStepPresenter<ChooseHealthInsurancePlanPresenter.View, ChooseHealthInsuranceStep>() {

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        view.displayHealthInsurancePlans(step?.getHealthInsurancePlanEntries() ?: listOf(), step?.getSelectedHealthInsurancePlan())
    }

    fun selectHealthInsurancePlan(healthInsurancePlan: HealthInsurancePlanEntry) {
        step?.selectHealthInsurancePlan(healthInsurancePlan)
        // Runs after the choice is stored, and runs even when step is null.
        next()
    }

    fun getPatientName() = step?.getSelectedPatientName().orEmpty()

    interface View : NavigationStepView {
        fun displayHealthInsurancePlans(
            healthInsurancePlans: List<HealthInsurancePlanEntry>,
            selectedInsurancePlan: HealthInsurancePlanEntry?
        )
    }
}
