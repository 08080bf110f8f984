/*
 * Stores the insurer picked on this registration step and writes it into the step when the flow
 * moves on. The view gets the step's list and any earlier selection; if step is null, both are
 * null and the fragment shows nothing. Both tracking calls report against the same category and
 * screen name.
 */
package com.torbevik.ui.registration.choose_insurer

import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.RegistrationCategoryNames
import com.torbevik.domain.models.InsurerEntry
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.core.presentation.RegistrationStepPresenter
import com.torbevik.flows.feature.registration.steps.ChooseInsurerStep

open class ChooseInsurerPresenter : RegistrationStepPresenter<ChooseInsurerPresenter.View, ChooseInsurerStep>() {

    private var selectedInsurer: InsurerEntry? = null

    override fun onTakeView(view: View) {
        super.onTakeView(view)

        // Passing the stored selection lets the field show it again when the user returns to this
        // step.
        view.displayInsurers(step?.insurerList, step?.selectedInsurer)

    }

    override fun next() {
        // This runs before super.next, so the step holds the choice when navigation proceeds; if
        // selectInsurer was never called, it stores null.
        step?.selectedInsurer = selectedInsurer

        super.next()
    }

    fun selectInsurer(insurerName: String) {
        // Matching is exact and case-sensitive, and the first entry wins when names repeat; a
        // missing step, list or match gives null.
        selectedInsurer = step?.insurerList?.firstOrNull {
            it.name == insurerName
        }
    }

    fun trackNext() {
        analyticsReporter.analyticsClick(
            RegistrationCategoryNames.SIGNUP_INSURANCE_UA,
            AnalyticsActionNames.NEXT,
            analyticsScreenName
        )
    }

    fun trackSelect(insurerName: String) {
        analyticsReporter.analyticsSelect(
            RegistrationCategoryNames.SIGNUP_INSURANCE_UA,
            AnalyticsActionNames.SELECT_INSURER,
            analyticsScreenName,
            mapOf(AnalyticsExtraParamNames.SELECTED to insurerName)
        )
    }

    val analyticsScreenName: AnalyticsScreenNames
        get() = AnalyticsScreenNames.REGISTRATION_INSURER_SEL

    interface View : NavigationStepPresenter.NavigationStepView {

        fun displayInsurers(insurers: List<InsurerEntry>?, selectedInsurer: InsurerEntry?)

    }
}
