/*
 * Drives the profile preview screen from the current navigation step. When it takes a view, it
 * reads the edit flag and the user entry from the step and pushes them to the view, together with
 * whether editing is allowed. The cached flag defaults to false before that point, and it drives
 * shouldEdit and the analytics screen name. Cancel and organization-code edits are forwarded to
 * the step or to the superclass.
 */
package com.torbevik.ui.profile

import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.models.UserEntry
import com.torbevik.domain.patient.PatientController
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.profile.steps.UserProfilePreviewStep
import javax.inject.Inject

class UserProfilePreviewPresenter : ProfilePresenter<UserProfilePreviewPresenter.View, UserProfilePreviewStep>() {

    @Inject
    lateinit var patientsController: PatientController

    private var isEditFlow = false

    override fun onTakeView(view: UserProfilePreviewPresenter.View) {
        super.onTakeView(view)

        // If there is no step, the flag stays as it was and the view receives no data.
        step?.let { step ->
            isEditFlow = step.isEditFlow()
            view.onUserDataChanged(step.getUserEntry(), isEditFlow, shouldEdit())
        }
    }

    override fun dispatchEditOrganizationCode() {
        step?.let {
            it.getUserEntry()?.let { userEntry ->
                if (userEntry.organizationId == null || userEntry.organizationId!! <= 0) {
                    super.dispatchEditOrganizationCode()
                }
            }
        }
    }

    fun cancel() {
        step?.cancel()
    }

    fun isEditFlow(): Boolean {
        return isEditFlow
    }

    fun enableSSO() = settingsManager.getUserPrivileges().enableSSO

    /**
     * In the edit flow the patient controller decides; outside it, editing is always allowed.
     */
    override fun shouldEdit(): Boolean = if (isEditFlow) {
        patientsController.canEditUser()
    } else true

    override fun getAnalyticsScreenName(): AnalyticsScreenNames {
        return if (isEditFlow) {
            AnalyticsScreenNames.USER_UPDATE
        } else {
            AnalyticsScreenNames.USER_DETAILS
        }
    }

    interface View : NavigationStepPresenter.NavigationStepView {
        fun onUserDataChanged(user: UserEntry, isEditFlow: Boolean, shouldEdit: Boolean)
    }
}
