/*
 * Backs the partner-organization consent screen with CreateOfflineVisitStep, pushing the
 * organization and consent text into each view it takes and passing agree and cancel to the step.
 */
package com.torbevik.ui.exam

import com.torbevik.domain.models.PartnerOrganizationEntry
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.steps.offline.CreateOfflineVisitStep

open class ConfirmAuthPartnerOrganizationPresenter : NavigationStepPresenter<ConfirmAuthPartnerOrganizationPresenter.View, CreateOfflineVisitStep>() {

    interface View : NavigationStepPresenter.NavigationStepView {
        fun setOrganization(
            organization: PartnerOrganizationEntry,
            offlineIntegrationConsent: String?
        )
    }

    /**
     * If the step or its partner organization is null, setOrganization is never called and the
     * view stays blank.
     */
    override fun onTakeView(view: View) {
        super.onTakeView(view)
        step?.getPartnerOrg()?.let { partnerOrg ->
            view.setOrganization(partnerOrg, step?.getOfflineIntegrationConsent())
        }
    }

    fun agree() = step?.agree()

    fun cancel() = step?.cancel()

}
