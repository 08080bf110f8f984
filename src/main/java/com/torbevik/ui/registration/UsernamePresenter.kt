/*
 * Presenter for the username registration step: it fills the view's title and hints from the
 * current step and exposes the step's mode flags, username and analytics screen to the fragment.
 * Every read goes through the nullable step and falls back to an empty string, false or the
 * create-username screen when no step is attached. Writes go straight to the step's username.
 */
package com.torbevik.ui.registration

import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.core.presentation.RegistrationStepPresenter
import com.torbevik.flows.feature.registration.steps.UsernameStep

class UsernamePresenter : RegistrationStepPresenter<UsernamePresenter.View, UsernameStep>() {

    /**
     * The base class is called first, and only then is the view filled from the step; a missing
     * title becomes an empty string while missing hints stay null.
     */
    override fun onTakeView(view: View) {
        super.onTakeView(view)
        view.setupUi(
            title = step?.title ?: "",
            topHint = step?.topHint,
            bottomHint = step?.bottomHint,
        )
    }

    /**
     * Each of these three flags reads as false while no step is attached.
     */
    fun isEditableMode(): Boolean = step?.isEditableMode ?: false
    fun isConfirmMode(): Boolean = step?.isConfirmMode ?: false
    fun canChangeUserName(): Boolean = step?.canChangeUsername() ?: false

    /**
     * When the username can be changed, only the part before the first "@" is returned, so
     * "abc@def" gives "abc" and a name without "@" comes back whole; otherwise the stored value is
     * returned unchanged.
     */
    fun getUsername(): String {
        return if (canChangeUserName()) {
            step?.username?.split("@")?.firstOrNull() ?: ""
        } else {
            step?.username ?: ""
        }
    }

    fun setUsername(username: String) {
        step?.username = username
    }

    fun trackNext() {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.REGISTRATION,
            AnalyticsActionNames.NEXT,
            getAnalyticsScreenName()
        )
    }

    /**
     * Falls back to the create-username screen when there is no step, so the click tracked in
     * trackNext always carries a screen name.
     */
    fun getAnalyticsScreenName(): AnalyticsScreenNames {
        return step?.getAnalyticsScreenName() ?: AnalyticsScreenNames.REGISTRATION_CREATE_USERNAME
    }

    interface View : NavigationStepPresenter.NavigationStepView {
        fun setupUi(title: String, topHint: String?, bottomHint: String?)
    }
}
