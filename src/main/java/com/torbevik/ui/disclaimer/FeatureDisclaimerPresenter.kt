/*
 * Runs the feature-disclaimer navigation step. When the view attaches, it loads the
 * FEATURE_DISCLAIMER screen data, pushes the text, info rows and legend to the view, and logs an
 * impression tagged with the step's disclaimer types. next() logs the click, then either proceeds
 * at once or first asks for confirmation in a dialog when the types include INSIGHTS_RHONCHI.
 * Proceeding marks the disclaimer as shown and then runs the base navigation. screenData is set
 * only in onTakeView, so nothing that reads it may run earlier.
 */
package com.torbevik.ui.disclaimer

import com.torbevik.R
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.disclaimer.FeatureDisclaimerType
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.insights.InsightInfoScreenData
import com.torbevik.domain.insights.InsightsFeatureDisclaimerScreenData
import com.torbevik.domain.insights.InsightsLegendData
import com.torbevik.domain.insights.InsightsScreenType
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.steps.DialogStepAction
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.flows.steps.disclaimer.FeatureDisclaimerStep
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.wheezes.BaseInsightsPresenter

import javax.inject.Inject

class FeatureDisclaimerPresenter : BaseInsightsPresenter<FeatureDisclaimerPresenter.View, FeatureDisclaimerStep>() {

  interface View : NavigationStepPresenter.NavigationStepView {
    fun displayDisclaimer(screenData: InsightsFeatureDisclaimerScreenData)
    fun getAnalyticsScreenName(): IAnalyticsScreenNames
    fun setupInsightsInfo(insightsInfoData: List<InsightInfoScreenData>)
    fun setupLegend(legendData: InsightsLegendData)
  }

  @Inject lateinit var dialogRegistry: DialogStepRegistry
  /**
   * Assigned in onTakeView. Reading it, directly or through insightsInfoData, before then throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var screenData: InsightsFeatureDisclaimerScreenData

  override fun onTakeView(view: View) {
    super.onTakeView(view)
    // The cast is a precondition: if the manager returns another screen-data type for
    // FEATURE_DISCLAIMER, this throws ClassCastException.
    screenData = insightsManager.getInsightsScreenDataOfType(InsightsScreenType.FEATURE_DISCLAIMER) as InsightsFeatureDisclaimerScreenData
    view.displayDisclaimer(screenData)
    view.setupInsightsInfo(insightsInfoData)
    view.setupLegend(insightsManager.getInsightsLegend())
    // The impression is sent here because trackScreenView is left empty.
    reportScreenImpression()
  }

  private val insightsInfoData: List<InsightInfoScreenData>
    get() = screenData.insightInfoList

  private fun reportScreenImpression() {
    analyticsReporter.analyticsScreenImpression(
      AnalyticsCategoryNames.GENERAL,
      actionName = null,
      screenName = AnalyticsScreenNames.NEW_FEATURE_DISCLAIMER,
      extraParams = mapOf(AnalyticsExtraParamNames.DISCLAIMER_TYPE to (step?.getFeatureDisclaimerTypes()?.joinToString(",") { it.type } ?: ""))
    )
  }

  override fun next() {
    analyticsReporter.analyticsClick(
      AnalyticsCategoryNames.NEW_FEATURE_DISCLAIMER,
      AnalyticsActionNames.NEW_FEATURE_DISCLAIMER_GOT_IT_CLICK,
      view?.getAnalyticsScreenName(),
      extraParams = mapOf(AnalyticsExtraParamNames.DISCLAIMER_TYPE to (step?.getFeatureDisclaimerTypes()?.joinToString(",") { it.type } ?: ""))
    )
    // With no step the list is empty, so the flow goes straight to proceedToNext.
    val featureDisclaimerTypes = step?.getFeatureDisclaimerTypes() ?: emptyList()

    // Only INSIGHTS_RHONCHI needs the extra confirmation; every other combination proceeds
    // directly.
    if (featureDisclaimerTypes.contains(FeatureDisclaimerType.INSIGHTS_RHONCHI)) {
      showConfirmationDialog()
    } else proceedToNext()
  }

  private fun showConfirmationDialog() {
    val builder = DialogUrlBuilder("tyto://drawable_alert") {
      title(R.string.INSIGHTS_RHONCHI_RX_DIALOG_TITLE)
      message(R.string.INSIGHTS_RHONCHI_RX_DIALOG_TEXT)
      parameter("drawable_alert_drawable", "insights_welcome")
      parameter("drawable_alert_height", 140)
      setDrawablePaddings(0, 16, 0, 0)
      positiveButton(R.string.INSIGHTS_RHONCHI_RX_DIALOG_CTA)
    }
    // Only a POSITIVE action proceeds. Any other result keeps the user on this screen with the
    // disclaimer not marked as shown.
    dialogRegistry.show(builder) { action ->
      if (action == DialogStepAction.POSITIVE) {
        proceedToNext()
      }
    }
  }

  /**
   * The boolean is logged as the string "true" or "false", together with the expanded item's
   * title.
   */
  override fun reportExpandAnalytics(name: String, state: Boolean) {
    val extraParams = mutableMapOf<IAnalyticsExtraParamNames, String>(
      AnalyticsExtraParamNames.STATE to state.toString(),
      AnalyticsExtraParamNames.TITLE to name
    )
    analyticsReporter.analyticsClick(
      AnalyticsCategoryNames.NEW_FEATURE_DISCLAIMER,
      AnalyticsActionNames.EXPAND_BUTTON,
      view?.getAnalyticsScreenName(),
      extraParams = extraParams
    )
  }

  /**
   * Returns DIALOG_INSIGHTS_ABOUT, while this class's click events take their screen name from the
   * view, which returns NEW_FEATURE_DISCLAIMER.
   */
  override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.DIALOG_INSIGHTS_ABOUT

  override fun trackScreenView(screenName: IAnalyticsScreenNames?) {
    // the screen impression is reported by reportScreenImpression()
  }

  /**
   * The step records the disclaimer as shown before the base next() moves the flow on, on both the
   * direct path and the dialog path.
   */
  private fun proceedToNext() {
    step?.markDisclaimerAsShown()
    super.next()
  }
}
