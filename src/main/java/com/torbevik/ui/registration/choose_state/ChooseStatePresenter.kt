/*
 * Backs the choose-state screen, using the step's state list as the only reference for valid
 * names. When it takes a view it sends that list and the name of any earlier choice. The fragment
 * then calls isValid on each edit and selectStateAndGoNext on submit, and both resolve text
 * through the same exact name lookup. Only a matched entry is stored on the step before the step
 * reports and advances. It also sends analytics events and shows a help dialog.
 */
package com.torbevik.ui.registration.choose_state

import android.content.Context
import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.models.RegistrationStateEntry
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.core.presentation.RegistrationStepPresenter
import com.torbevik.flows.feature.registration.steps.ChooseStateStep
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import javax.inject.Inject

open class ChooseStatePresenter : RegistrationStepPresenter<ChooseStatePresenter.View, ChooseStateStep>() {

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    interface View : NavigationStepPresenter.NavigationStepView {
        fun displayStates(states: List<RegistrationStateEntry>?, selectedState: String?)
        fun getContextFromView(): Context?
    }

    private var selectedState = ""

    override fun onTakeView(view: View) {
        super.onTakeView(view)

        // Passing the earlier choice by name pre-fills the field; a null step yields null values,
        // which the view ignores.
        view.displayStates(step?.states, step?.tmpSelectedState?.name)
    }

    // region UI methods

    fun isEditableMode() : Boolean {
        // Comparing with true maps a null step or flag to false.
        return step?.isEditableMode == true
    }

    fun isConfirmMode() : Boolean {
        return step?.isConfirmMode == true
    }

    fun selectStateAndGoNext(stateName: String) {
        this.selectedState = stateName
        val stateEntry = getStateByName(stateName)
        // An unmatched name leaves the step untouched and does not advance.
        if (stateEntry != null) {
            step?.tmpSelectedState = stateEntry
            step?.reportAndGoNext()
        }
    }

    fun isValid(stateName: String) : Boolean {
        return getStateByName(stateName) != null
    }

    private fun getStateByName(stateName: String): RegistrationStateEntry? {
        // The first entry wins if names repeat; a null step or list gives null, so isValid returns
        // false.
        return step?.states?.firstOrNull {
            it.name == stateName
        }
    }

    // endregion

    // region analytics

    fun trackNext() {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.REGISTRATION,
            AnalyticsActionNames.NEXT,
            getAnalyticsScreenName()
        )
    }

    /**
     * Receives the display name taken from the fragment's adapter, not a state entry.
     */
    fun trackSelect(state: String) {
        analyticsReporter.analyticsSelect(
            AnalyticsCategoryNames.REGISTRATION,
            AnalyticsActionNames.SELECT_STATE,
            getAnalyticsScreenName(),
            mapOf(AnalyticsExtraParamNames.SELECTED to state)
        )
    }

    fun getAnalyticsScreenName(): AnalyticsScreenNames {
        return AnalyticsScreenNames.REGISTRATION_STATE_SEL
    }

    // endregion

    fun help() {
        // The trailing lambda given to show is empty, so this presenter does nothing further
        // there.
        dialogRegistry.show(
            DialogUrlBuilder("tyto://general/status") {
                analyticsDialogInfo(getAnalyticsScreenName())

                title(R.string.REGISTRATION_WHY_LOCATION_TITLE)
                message(R.string.REGISTRATION_WHY_LOCATION_MESSAGE)

                parameter("positive_button_text", R.string.REGISTRATION_WHY_LOCATION_BUTTON)
            }
        ) {

        }
    }
}
