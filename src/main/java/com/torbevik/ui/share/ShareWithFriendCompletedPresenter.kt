/*
 * Backs the completion screen with the ShareWithFriendStep held by its base presenter. It forwards
 * completion to the step, reports the done click, and exposes the recipient name. With no step
 * set, completion does nothing and the name is empty.
 */
package com.torbevik.ui.share

import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.steps.share.ShareWithFriendStep

class ShareWithFriendCompletedPresenter :
	NavigationStepPresenter<ShareWithFriendCompletedPresenter.View, ShareWithFriendStep>() {

	interface View : NavigationStepView

	fun completeFlow() {
		step?.completeFlow()
	}

	fun trackDone() {
		analyticsReporter.analyticsClick(
			AnalyticsCategoryNames.SHARE_WITH_FRIEND,
			AnalyticsActionNames.DONE,
			AnalyticsScreenNames.SHARE_WITH_FRIEND,
		)
	}

	fun getRecipientName(): String {
		return step?.recipient ?: ""
	}
}
