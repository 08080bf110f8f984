/*
 * Drives the profile confirmation screen from the ApproveProfilePreviewStep's model. On attach it
 * builds a UserEntry from that model and hands it to the view. On confirmation it logs an
 * analytics click, then runs a one-step flow with UpdateUserStep, and after a successful run it
 * tells the step that the user approved the details. Editing is refused with an informational
 * dialog for integrated accounts.
 */
package com.torbevik.ui.profile

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.models.UserEntry
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.flow.isSuccess
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.profile.steps.ApproveProfilePreviewStep
import com.torbevik.flows.feature.profile.steps.UpdateUserStep
import com.torbevik.flows.feature.registration.composeUserEntry
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.base.dialog.DialogUrlBuilder

import javax.inject.Inject

class ApproveProfilePreviewPresenter: ProfilePresenter<ApproveProfilePreviewPresenter.View, ApproveProfilePreviewStep>() {
    interface View : NavigationStepPresenter.NavigationStepView {
        fun onUserDataChanged(user: UserEntry)
    }

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        // If there is no step or model, or composeUserEntry gives null, the view receives nothing.
        step?.model?.composeUserEntry()?.let { view.onUserDataChanged(it) }
    }

    fun update() {
        analyticsReporter.analyticsClick(
                AnalyticsCategoryNames.REGISTRATION,
                AnalyticsActionNames.SAVE,
                getAnalyticsScreenName()
        )
        // Without a model only the analytics click is recorded. Any non-success reason is ignored,
        // so the step is not advanced.
        step?.model?.let { model ->
            flowBuilder {
                step { UpdateUserStep() }
            }.runFlow(model) { _, reason ->
                if (reason.isSuccess) {
                    step?.userApprovedDetails()
                }
            }
        }
    }

    override fun shouldEdit(): Boolean {
        // Editing is allowed when there is no model. For example, cIsIntegrationEnabled true with
        // cExternalId "A1" shows the dialog and returns false, while an empty cExternalId returns
        // true.
        val data = step?.model ?: return true
        if (data.get("cIsIntegrationEnabled", false) && data.get("cExternalId", "").isNotEmpty()) {
            dispatchEditPersonalInfo()
            return false
        }
        return true
    }

    private fun dispatchEditPersonalInfo() {
        // Builds a status dialog URL carrying the analytics names, the not-editable message and an
        // OK button label. The dialog result callback does nothing.
        val url = DialogUrlBuilder("tyto://general/status") {
            analyticsDialogInfo(AnalyticsScreenNames.USER_PROFILE_NOT_EDITABLE)
            analyticsPositiveButtonActionName(AnalyticsActionNames.OK)
            message(R.string.USER_DETAILS_NOT_EDITABLE_CONTACT_SERVICE_PROVIDER)
            parameter("positive_button_text", R.string.KEY_OK)
        }
        dialogRegistry.show(url) { }
    }

    override fun dispatchEditOrganizationCode() {
    }

    override fun getAnalyticsScreenName(): AnalyticsScreenNames {
        return AnalyticsScreenNames.REGISTRATION_APPROVE_DATA
    }
}
