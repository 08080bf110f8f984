/*
 * Feeds the confirm-handover screen from the current navigation step and turns button taps into
 * step actions. When the view attaches, it reads the flow type and both users from the step. If
 * any of them is missing, it goes back; otherwise it calls setupUI once, adding an hours limit
 * from the user settings. Confirm and cancel each report an analytics click before delegating to
 * the step. analyticsExtraParams is shared by these clicks and by the fragment's view-load
 * analytics.
 */
package com.torbevik.feature.shift_handover.ui.confirm_handover

import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.interfaces.AnalyticsScreenNameProvider
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.feature.shift_handover.TytoShiftHandoverFlowType
import com.torbevik.feature.shift_handover.TytoShiftHandoverUser
import com.torbevik.feature.shift_handover.steps.TytoShiftHandoverConfirmHandoverStep
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import javax.inject.Inject

class TytoShiftHandoverConfirmHandoverPresenter :
	NavigationStepPresenter<TytoShiftHandoverConfirmHandoverPresenter.View, TytoShiftHandoverConfirmHandoverStep>() {

	@Inject
	lateinit var settingsManager: SettingsManager


	override fun onTakeView(view: View) {
		super.onTakeView(view)

		// Each read is null-safe because step itself may be null.
		val flowType = step?.flowType
		val fromHandoverUser = step?.fromHandoverUser
		val toHandoverUser = step?.toHandoverUser

		if (flowType == null || fromHandoverUser == null || toHandoverUser == null) {
			TytoLogger.e(
				TytoModule.TytoModuleGeneral,
				"TytoShiftHandoverConfirmHandoverPresenter onTakeView missing flowType, from or to handover user - should never happen"
			)
			// Leaves the screen rather than showing it half-filled; the return keeps setupUI from
			// running.
			step?.onBack()
			return
		}

		// The max-age setting is converted with toInt, and a null setting falls back to 0.
		view.setupUI(
			flowType, fromHandoverUser, toHandoverUser, settingsManager.getUserParams()
				.clinicianIncompleteTasksMaxAgeHours?.toInt() ?: 0
		)
	}

	fun confirm() {
		// The screen name may be null if no view is attached; the click is still reported.
		analyticsReporter.analyticsClick(AnalyticsCategoryNames.SHIFT_HANDOVER, AnalyticsActionNames.CTA, view?.getAnalyticsScreenName(), analyticsExtraParams)
		step?.confirm()
	}

	fun cancel() {
		analyticsReporter.analyticsClick(AnalyticsCategoryNames.SHIFT_HANDOVER, AnalyticsActionNames.CANCEL, view?.getAnalyticsScreenName(), analyticsExtraParams)
		step?.cancel()
	}

	/**
	 * Rebuilt on every access, so it reflects the current step; "UNKNOWN" is used when the step or
	 * its flow type is null.
	 */
	val analyticsExtraParams: Map<IAnalyticsExtraParamNames, String>
		get() {
			return mapOf(
				AnalyticsExtraParamNames.FLOW_TYPE to (step?.flowType?.value ?: "UNKNOWN")
			)
		}

	interface View : NavigationStepPresenter.NavigationStepView, AnalyticsScreenNameProvider {
		fun setupUI(
			flowType: TytoShiftHandoverFlowType,
			fromHandoverUser: TytoShiftHandoverUser,
			toHandoverUser: TytoShiftHandoverUser,
			maxTimeHoursForVisitsHadover: Int
		)
	}
}
