/*
 * Builds the pre-payment display data from the billing step and pushes it to the view each time a
 * view is attached. The message text comes from the settings controller as a server resource.
 * Missing step values fall back to a price of 0 and empty strings.
 */
package com.torbevik.ui.exam.billing

import com.torbevik.domain.settings.SettingsController
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.steps.billing.BillingPrePaymentStep

import javax.inject.Inject

class BillingPrePaymentPresenter : NavigationStepPresenter<BillingPrePaymentPresenter.View, BillingPrePaymentStep>() {

    @Inject
    lateinit var settingsController: SettingsController

    interface View : NavigationStepView {
        fun display(price: String, organizationName: String, organizationLogo: String, preBillingMessage: String)
    }

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        val price = step?.getPrice() ?: 0.0f
        // Whole-number prices drop the decimal part, so 25.0f shows as "$25", while 25.5f fails
        // the check and shows as "$25.5" via Float.toString.
        val priceString = if (price == price.toInt().toFloat()) {
            "$" + price.toInt()
        } else {
            "$" + price.toString()
        }
        view.display(
            priceString,
            step?.getOrganizationName() ?: "",
            step?.getOrganizationImage() ?: "",
            settingsController.getServerResource("PRE_BILLING_MESSAGE").orEmpty()
        )
    }

    fun getTitle() = step?.getPatientName() ?: ""
}
