/*
 * Supplies the customized-plan screen with its description, button label, plan items and
 * analytics, taking them from the current navigation step and the DataStore user. Each
 * step-derived value falls back to a default when the step or its fields are null. Every analytics
 * event goes through reportAnalytics with a fixed category and screen name; the fragment's button
 * and its cell listener both use that path.
 */
package com.torbevik.ui.ccm.health_profile

import com.torbevik.R
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsCategoryNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.ccm.health_profile.CcmCustomizedPlanStep
import com.torbevik.ui.ccm.health_profile.cell.CcmCustomPlanItem
import com.torbevik.ui.helper.getTytoString

import javax.inject.Inject

class CcmCustomizedPlanPresenter(
) : NavigationStepPresenter<CcmCustomizedPlanPresenter.View, CcmCustomizedPlanStep>() {

    interface View : NavigationStepView

    /**
     * Must be injected before getDescription runs, or the lateinit access throws.
     */
    @Inject
    lateinit var dataStore: DataStore

    val analyticsScreenName: IAnalyticsScreenNames
        get() = AnalyticsScreenNames.HEALTH_PROFILE_SUMMARY_SCREEN

    val analyticsExtraParams: Map<IAnalyticsExtraParamNames, String>
        get() {
            // Example: 4 plan items give "4"; a null step or a null list gives "0".
            val itemCount = step?.customizedPlanItems?.size?.toString() ?: "0"
            return mapOf(
                AnalyticsExtraParamNames.ITEMS_COUNT to itemCount
            )
        }

    val analyticsCategory: IAnalyticsCategoryNames
        get() = AnalyticsCategoryNames.CCM

    fun getDescription(): String {
        // With no user or no first name, an empty string is formatted into the description.
        val firstName = dataStore.user?.firstName ?: ""
        return getTytoString(R.string.CCM_CUSTOMIZED_PLAN_DESCRIPTION, firstName)
    }

    fun getCustomizedPlanItems(): List<CcmCustomPlanItem> {
        return step?.customizedPlanItems ?: emptyList()
    }

    fun getButtonText(): String {
        // Only an explicit true selects the NEXT label; a null step or false gives CONTINUE.
        return if (step?.isFromHub == true) {
            getTytoString(R.string.CCM_CUSTOMIZED_PLAN_NEXT)
        } else {
            getTytoString(R.string.CCM_CUSTOMIZED_PLAN_CONTINUE)
        }
    }

    /**
     * The extra params are recomputed at call time, so they carry the current item count.
     */
    fun reportContinueAnalytics() {
        reportAnalytics(
            AnalyticsActionNames.CONTINUE,
            "Click",
            analyticsExtraParams
        )
    }

    /**
     * extraParams may be null and is passed through unchanged; category and screen name are always
     * the fixed values above.
     */
    fun reportAnalytics(
        actionName: IAnalyticsActionNames,
        action: String,
        extraParams: Map<IAnalyticsExtraParamNames, String>?
    ) {
        analyticsReporter.trackInfo(
            analyticsCategory,
            actionName,
            action,
            analyticsScreenName,
            extraParams = extraParams
        )
    }
}
