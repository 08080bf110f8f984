/*
 * Lets the user pick an insurer from a list fetched for the registration country. canUse decides
 * whether the step appears by checking, in order, the insurer-selection flag in general params, an
 * insurer already chosen, a default organization on the selected state, and last the organization
 * id together with the stored list. On entry the step fetches the list when none is stored and
 * otherwise shows the screen. An empty response skips ahead and a failed request goes back.
 */
package com.torbevik.flows.feature.registration.steps

import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.models.CountryStateEntry
import com.torbevik.domain.models.GeneralParams
import com.torbevik.domain.models.InsurerEntry
import com.torbevik.domain.models.RegistrationCountryEntry
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.feature.registration.getCountryCode
import com.torbevik.flows.feature.registration.getOrganizationId
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress

class ChooseInsurerStep : RegistrationStep() {


    @field:FlowSerialize(key = "FlowModelConsts_INSURER_LIST", allowClear = true)
    var insurerList: List<InsurerEntry>? = null

    /**
     * Read under the same key that ChooseCountryStep writes its selected country to; here it
     * serves only as a fallback source of the country code.
     */
    @field:FlowSerialize(key = "country_entry")
    var selectedCountry: RegistrationCountryEntry? = null

    @field:FlowSerialize(key = "cInsurer", allowClear = true)
    var selectedInsurer: InsurerEntry? = null

    /* -------------------------------------------------------------------------------------------
     *  FlowStep
     * ------------------------------------------------------------------------------------------ */

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        when {
            insurerList == null -> fetchInsurers()
            // Any stored list, including an empty one, goes straight to the screen without a new
            // request.
            insurerList != null -> dispatchCurrentView()
            insurerList?.isEmpty() == true -> {
                if (flowDirection == FlowDirection.FORWARD) {
                    onNext()
                } else {
                    onBack()
                }
            }
            else -> dispatchCurrentView()
        }
    }

    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean {
        // Missing general params do not block the step; only a disabled insurer-selection flag
        // does.
        model.get<GeneralParams>("FlowModelConsts_GENERAL_PARAMS")?.let {
            if (!it.enableInsurerSelection) {
                return false
            }
        }

        // A stored insurer makes the step usable before the state and organization checks run,
        // whatever the direction or list.
        model.get<InsurerEntry>("cInsurer")?.let {
            /* -------------------------------------------------------------------------------------------
             *  an insurer was already selected - the step stays usable
             * ------------------------------------------------------------------------------------------ */
            return true
        }

        model.get<CountryStateEntry>("country_state")?.let {
            // Any value other than -1 counts as a default organization for the state.
            if (it.defaultOrganizationId != -1) {
                /* -------------------------------------------------------------------------------------------
                 *  the state has a default organization, so this step is skipped
                 * ------------------------------------------------------------------------------------------ */
                return false
            } /* else continue later */
        }

        /* -------------------------------------------------------------------------------------------
         *  Outside the forward direction the step is usable only with a stored insurer list
         * ------------------------------------------------------------------------------------------ */
        val insurers: List<InsurerEntry>? = model["FlowModelConsts_INSURER_LIST"]
        val isInsurersEmpty = insurers.isNullOrEmpty()

        // The step is usable only when the organization id is -1. In that case a forward entry is
        // always allowed, and other directions need a non-empty stored list. For example, going
        // back with an organization id of -1 and an empty list returns false.
        return model.getOrganizationId() == -1 && (flowDirection == FlowDirection.FORWARD || isInsurersEmpty.not())
    }

    /* -------------------------------------------------------------------------------------------
     *  FlowStep
     * ------------------------------------------------------------------------------------------ */

    override fun getAnalyticsScreenName(): AnalyticsScreenNames = AnalyticsScreenNames.REGISTRATION_INSURER_SEL

    /* -------------------------------------------------------------------------------------------
     *  ChooseInsurerStep
     * ------------------------------------------------------------------------------------------ */

    fun dispatchCurrentView() {
        dispatchScreen("tyto://registration_flow?extra_screen=CHOOSE_INSURER")
    }

    private fun fetchInsurers() {
        showProgress(dispatcher)

        // A non-empty country code from the model comes first; otherwise the selected country's
        // code is used, or an empty string when there is none.
        val country = model.getCountryCode()?.takeIf { it.isNotEmpty() } ?: selectedCountry?.code.orEmpty()

        addDisposable(publicManager.getInsurers(country).subscribe({ list ->
            hideProgress(dispatcher)

            // An empty or null list skips the screen by moving forward without storing anything.
            if (list.isNullOrEmpty()) {
                onNext()
            } else {
                insurerList = list
                dispatchCurrentView()
            }
        }, {
            TytoLogger.d(TytoModule.TytoModuleGeneral, "ChooseInsurerStep-GET_INSURERS onFail ")
            hideProgress(dispatcher)
            // On failure the step hides progress and returns to the previous step instead of
            // showing the screen.
            onBack()
        }))
    }
}
