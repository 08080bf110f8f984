/*
 * Asthma hub onboarding listener that adds a lookup for a nullable OnboardingModuleManager.
 */
package com.torbevik.ui.main.feeds.cell

import com.torbevik.flows.feature.onboarding.OnboardingModuleManager

interface AsthmaOnboardingListener : BaseOnboardingListener<FeedsCellAsthmaHubModel>{
    fun getOnboardingModuleManager(programId: Int?, actScore: String?): OnboardingModuleManager?
}
