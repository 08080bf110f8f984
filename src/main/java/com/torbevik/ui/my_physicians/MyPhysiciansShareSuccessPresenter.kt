/*
 * Feeds the share-success screen. It reads the target clinician and the expiration hours from the
 * current MyPhysiciansStep and pushes them to the view. It also forwards the completion and the
 * Done analytics click.
 */
package com.torbevik.ui.my_physicians

import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.my_physician.MyPhysiciansStep

class MyPhysiciansShareSuccessPresenter: NavigationStepPresenter<MyPhysiciansShareSuccessPresenter.View, MyPhysiciansStep>() {
    interface View : NavigationStepView {
        fun fillUIWith(clinicianName: String, expirationHours: Int)
    }

    fun fillUI(){
        val targetClinicianToShare = step?.getTargetClinicianToShare()
        // With no step or no clinician, the name falls back to "?" and the hours fall back to 0,
        // which the fragment shows as "0" hours.
        val targetClinician = targetClinicianToShare?.let { it.firstName + " " + it.lastName } ?: "?"
        getView()?.fillUIWith(targetClinician, step?.getExpirationHours() ?: 0)
    }

    fun completeFlow(){
        // With no step attached this does nothing.
        step?.completeFlow()
    }

    fun trackDone(){
        analyticsReporter.analyticsClick(AnalyticsCategoryNames.SHARE_WITH_FRIEND, AnalyticsActionNames.DONE, AnalyticsScreenNames.SHARE_WITH_FRIEND)
    }
}
