/*
 * Onboarding username step showing the username read-only: canChangeUsername is false, no top hint
 * is shown, the title and bottom hint come from the display-username strings, and back is
 * disabled.
 */
package com.torbevik.domain.onboarding.username

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.feature.registration.steps.UsernameStep
import com.torbevik.ui.helper.getTytoString

class OnBoardingUserNameStep : UsernameStep() {

    /**
     * Null removes the top hint. The strings below are looked up on each access rather than
     * cached.
     */
    override val topHint: String?
        get() = null

    override val title: String
        get() = getTytoString(R.string.DL_USER_WITH_CREDENTIALS_DISPLAY_USERNAME_TITLE)

    override val bottomHint: String
        get() = getTytoString(R.string.DL_USER_WITH_CREDENTIALS_DISPLAY_USERNAME_HINT)

    override fun canChangeUsername(): Boolean {
        return false
    }

    override fun getAnalyticsScreenName(): AnalyticsScreenNames {
        return AnalyticsScreenNames.FTU_ONBOARDING_USERNAME
    }

    override fun shouldEnableBackButton(): Boolean {
        return false
    }
}
