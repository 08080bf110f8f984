/*
 * Presents the general consent step: most methods forward to the current GeneralConsentStep,
 * falling back to false, an empty string or null while no step is set. close chooses between the
 * exit survey and a confirmation dialog using injected settings, shared state and the dialog
 * registry, and only a positive dialog answer closes the step.
 */
package com.torbevik.ui.main

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsScreenNameProvider
import com.torbevik.domain.models.LocationEntry
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.feature.survey.SurveyUtils
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.flows.steps.consent.GeneralConsentStep
import com.torbevik.flows.steps.isPositive
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import javax.inject.Inject

class GeneralConsentPresenter : NavigationStepPresenter<GeneralConsentPresenter.View, GeneralConsentStep>() {

	interface View : NavigationStepView, AnalyticsScreenNameProvider

	@Inject
	lateinit var settingsManager: SettingsManager

	@Inject
	lateinit var stateHolder: StateHolder

	@Inject
	lateinit var dialogStepRegistry: DialogStepRegistry

	/**
	 * Only true counts as training; null or false leave the survey path open in close.
	 */
	@FlowSerialize(key = "FlowModelConsts_is_training")
	private var isTrainingFlow: Boolean? = null

	fun enableVisitGeoLocation() = step?.enableVisitGeolocation() ?: false

	fun getLastLocation() = step?.getLastLocation()

	fun setLocation(locationEntry: LocationEntry?) {
		step?.setLocation(locationEntry)
	}

	fun changeLocation() {
		step?.changeLocation()
	}

	fun getPatient() = step?.getPatient()

	fun enableGeneralConsentWebView() = step?.enableGeneralConsentWebView() ?: false

	fun generalConsentWebUrl() = step?.generalConsentWebUrl() ?: ""

	/**
	 * Closing is offered only when the step reports its exam option as auto-selected.
	 */
	fun enableClose() = step?.isExamOptionAutoSelected ?: false

	fun close() {
		// Holds the didSeeOfflineExitSurvey state; the survey branch needs it to be false.
		val shouldShowSurvey = stateHolder.getState(StateKey.didSeeOfflineExitSurvey)

		// Runs before the branch, so survey analytics are reported on every close call that has a
		// step.
		step?.reportSurveyAnalytics()
		// Example: surveys enabled, state false and isTrainingFlow null give the survey; a true
		// state or a training flow falls through to the confirmation dialog.
		if (SurveyUtils.surveyEnabled(settingsManager, step?.modelSafe) && !shouldShowSurvey && isTrainingFlow != true) {
			step?.showSurvey()
		} else {
			val dialogUrl = DialogUrlBuilder("tyto://showAlert") {
				title(R.string.GENERAL_CONSENT_CLOSE_DIALOG_CONFIRMATION_TITLE)
				message(R.string.GENERAL_CONSENT_CLOSE_DIALOG_CONFIRMATION_SUB_TITLE)
				positiveButton(R.string.GENERAL_CONSENT_CLOSE_DIALOG_CONFIRMATION_BUTTON_CTA)
				negativeButton(R.string.GENERAL_CONSENT_CLOSE_DIALOG_CONFIRMATION_BUTTON_CANCEL)
				analyticsDialogInfo(AnalyticsScreenNames.GENERAL_CONSENT_CLOSE_DIALOG)
				// The calling screen name is added only while a view is attached.
				view?.getAnalyticsScreenName()?.let { analyticsDialogScreenNameInfo(it) }
				analyticsPositiveButtonActionName(AnalyticsActionNames.CTA)
				analyticsNegativeButtonActionName(AnalyticsActionNames.CANCEL)
			}

			dialogStepRegistry.show(dialogUrl) {
				// Any non-positive result leaves the step open.
				if (it.isPositive()) {
					step?.close()
				}
			}
		}
	}
}
