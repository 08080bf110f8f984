/*
 * Maps insight configurations to disclaimer types, and disclaimer types to FeatureDisclaimer
 * objects. A list of types is wrapped in an InsightDisclaimerManager. For example [WHEEZES,
 * CRACKLES] becomes [INSIGHTS_WHEEZE, INSIGHTS_CRACKLES], then Multiple with two disclaimers. The
 * combined WheezeCrackles disclaimer is never built here.
 */
package com.torbevik.domain.disclaimer

import com.torbevik.core.base64.Base64Wrapper
import com.torbevik.domain.device.DeviceManager
import com.torbevik.domain.insights.InsightTypeConfiguration
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.training.TrainingTracker

interface FeatureDisclaimerFactory {
  /**
   * Declared nullable, although Default always returns an instance.
   */
  fun construct(featureDisclaimerType: FeatureDisclaimerType): FeatureDisclaimer?
  fun construct(featureDisclaimerTypes: List<FeatureDisclaimerType>): InsightDisclaimerManager
  companion object {
    fun fromInsightConfigurationToDisclaimerType(insightTypeConfiguration: InsightTypeConfiguration): FeatureDisclaimerType {
      // An exhaustive when, so adding a configuration without a mapping here fails to compile.
      return when (insightTypeConfiguration) {
        InsightTypeConfiguration.WHEEZES -> FeatureDisclaimerType.INSIGHTS_WHEEZE
        InsightTypeConfiguration.CRACKLES -> FeatureDisclaimerType.INSIGHTS_CRACKLES
        InsightTypeConfiguration.RHONCHI -> FeatureDisclaimerType.INSIGHTS_RHONCHI
      }
    }

    /**
     * Keeps the input order and any duplicates; an empty input gives an empty list.
     */
    fun fromInsightConfigurationsToDisclaimerTypes(insightTypeConfigurations: List<InsightTypeConfiguration>): List<FeatureDisclaimerType> {
      val featureDisclaimerTypes = mutableListOf<FeatureDisclaimerType>()
      insightTypeConfigurations.forEach { configuration ->
        featureDisclaimerTypes.add(fromInsightConfigurationToDisclaimerType(configuration))
      }
      return featureDisclaimerTypes
    }
  }

  class Default(
    private val trainingTracker: TrainingTracker,
    private val deviceManager: DeviceManager,
    private val settingsManager: SettingsManager,
    private val base64Wrapper: Base64Wrapper
  ) : FeatureDisclaimerFactory {
    override fun construct(featureDisclaimerType: FeatureDisclaimerType): FeatureDisclaimer {
      return when (featureDisclaimerType) {
        FeatureDisclaimerType.INSIGHTS_WHEEZE -> FeatureDisclaimer.InsightsWheeze(deviceManager, settingsManager, base64Wrapper, trainingTracker)
        FeatureDisclaimerType.INSIGHTS_CRACKLES -> FeatureDisclaimer.InsightsCrackles(deviceManager, settingsManager, base64Wrapper, trainingTracker)
        FeatureDisclaimerType.INSIGHTS_RHONCHI -> FeatureDisclaimer.InsightsRhonchi(deviceManager, settingsManager, base64Wrapper, trainingTracker)
      }
    }

    override fun construct(featureDisclaimerTypes: List<FeatureDisclaimerType>): InsightDisclaimerManager {
      // Exactly one type gives Single; any other count, including zero, gives Multiple.
      return if (featureDisclaimerTypes.size == 1) {
        InsightDisclaimerManager.Single(construct(featureDisclaimerTypes.first()))
      } else {
        InsightDisclaimerManager.Multiple(featureDisclaimerTypes.map { construct(it) })
      }
    }
  }
}
