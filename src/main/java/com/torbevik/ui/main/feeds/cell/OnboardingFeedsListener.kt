/*
 * An onboarding listener for feed cells that also supplies the onboarding modules.
 */
package com.torbevik.ui.main.feeds.cell

import com.torbevik.flows.feature.onboarding.OnboardingModule

interface OnboardingFeedsListener : BaseOnboardingListener<FeedsCellTypeIModel> {
    fun getOnboardingModules(): List<OnboardingModule>
}
