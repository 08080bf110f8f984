/*
 * Decides whether a pre-payment screen applies and, on entry, preloads the partner organization
 * image before dispatching it. The step is usable only when the model holds a health insurance
 * plan without `skipPayment` and the clinician's payment rate is above 0. On entry, a progress
 * indicator is shown while the image loads at 135dp height. Both load outcomes hide progress and
 * dispatch the same screen, so the image affects only timing. The public getters feed price,
 * organization and patient details to that screen, resolving the patient and clinician from ids in
 * the model.
 */
package com.torbevik.flows.steps.billing

import com.torbevik.TorbeVikApplication
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.models.HealthInsurancePlan
import com.torbevik.domain.models.PartnerOrganization
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.ui.helper.dpToPx
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import com.torbevik.ui.router.ContextProvider
import com.torbevik.utils.imageloader.TytoImageListener
import com.torbevik.utils.imageloader.TytoImageLoader
import javax.inject.Inject

class BillingPrePaymentStep: DispatchNavigationStep() {
    @Inject lateinit var contextProvider: ContextProvider
    @Inject lateinit var dataStore: DataStore

    override fun onEnter(flowDirection: FlowDirection) {
        super.onEnter(flowDirection)

        val imageUrl = getOrganizationImage()
        // An empty URL means no patient, no organization or no image source, so the screen is
        // dispatched at once without showing progress.
        if (imageUrl.isEmpty()) {
            dispatchScreen("tyto://exam?extra_screen=BILLING_PRE_PAYMENT")
            return
        }

        dispatcher.showProgress()
        TytoImageLoader.Builder(imageUrl)
            .resize(
                width = 0,
                height = TorbeVikApplication.instance.dpToPx(135)
            ).build().preload(contextProvider.context,
                TytoImageListener.Base(
                    {
                        onImageSuccess()
                    },
                    {
                        onImageFail()
                    }
                ))
    }

    /**
     * Example: no plan gives false; `skipPayment` true gives false; an unknown clinician id gives
     * price 0f and therefore false.
     */
    override fun canUse(model: FlowModel, flowDirection: FlowDirection): Boolean {
        val plan: HealthInsurancePlan = model.get("FlowModelConsts_HEALTH_INSURANCE_PLAN") ?: return false
        if (plan.skipPayment) return false
        return getPrice(model) > 0f
    }

    /**
     * Public variant that reads the step's current model; `canUse` calls the private overload with
     * the model it is given.
     */
    fun getPrice(): Float = getPrice(model)
    fun getOrganizationImage(): String = getPartnerOrganization()?.imageSource ?: ""
    fun getOrganizationName(): String = getPartnerOrganization()?.name ?: ""
    /**
     * A missing `patient_id` becomes -1 for the lookup; an unknown patient yields an empty name.
     */
    fun getPatientName(): String =
        dataStore.getPatient(model["patient_id", -1])?.fullName ?: ""

    fun onImageSuccess() {
        dispatcher.hideProgress()
        dispatchScreen("tyto://exam?extra_screen=BILLING_PRE_PAYMENT")
    }

    /**
     * Same result as success: a failed preload still shows the screen, just without a cached
     * image.
     */
    fun onImageFail() {
        dispatcher.hideProgress()
        dispatchScreen("tyto://exam?extra_screen=BILLING_PRE_PAYMENT")
    }

    private fun getPrice(model: FlowModel): Float =
        dataStore.getClinician(
            model.get("FlowModelConsts_CLINICIAN_ID") ?: -1
        )?.paymentRate ?: 0f

    /**
     * Only the first of the patient's organizations is used; a null or empty list yields null.
     */
    private fun getPartnerOrganization(): PartnerOrganization? =
        dataStore.getPatient(model["patient_id"] ?: -1)?.let { patient ->
            patient.organizations?.firstOrNull()
        }
}
