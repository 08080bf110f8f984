/*
 * Disclaimers that are shown once per feature, where a disclaimer counts as seen when its
 * trainingCode is completed in TrainingTracker. Each insight disclaimer is also skipped when no
 * device is connected or enableClinicianInsights is off. Wheeze and Crackles are also skipped when
 * the combined WheezeCrackles disclaimer would be skipped. Showing the combined disclaimer
 * completes its own code plus the Wheeze and Crackles codes.
 */
package com.torbevik.domain.disclaimer

import com.torbevik.core.base64.Base64Wrapper
import com.torbevik.domain.device.DeviceManager
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.training.TrainingTracker

abstract class FeatureDisclaimer(val trainingTracker: TrainingTracker) {
  abstract val trainingCode: String

  /**
   * By default, a disclaimer is skipped once its training code has been completed.
   */
  open fun shouldSkip(): Boolean {
    return trainingTracker.isTrainingCompleted(trainingCode)
  }

  open fun markAsShown() {
    trainingTracker.completeTraining(trainingCode)
  }

  class InsightsWheeze(
    private val deviceManager: DeviceManager,
    private val settingsManager: SettingsManager,
    private val base64Wrapper: Base64Wrapper,
    trainingTracker: TrainingTracker
  ) : FeatureDisclaimer(trainingTracker) {
    override val trainingCode = "InsightsWheezeDisclaimer"

    override fun shouldSkip(): Boolean {
      // For example, after the combined disclaimer has been shown its code is complete, so this
      // one is skipped even if "InsightsWheezeDisclaimer" was never completed.
      val shouldSkipWheezeCracklesDisclaimer = InsightsWheezeCrackles(deviceManager, settingsManager, base64Wrapper, trainingTracker).shouldSkip()
      return (!deviceManager.isDeviceConnected || !settingsManager.getUserParams().enableClinicianInsights ||
          shouldSkipWheezeCracklesDisclaimer || super.shouldSkip())
    }
  }

  class InsightsCrackles(
    private val deviceManager: DeviceManager,
    private val settingsManager: SettingsManager,
    private val base64Wrapper: Base64Wrapper,
    trainingTracker: TrainingTracker
  ) : FeatureDisclaimer(trainingTracker) {
    override val trainingCode = "InsightsCracklesDisclaimer"

    override fun shouldSkip(): Boolean {
      // Same rule as InsightsWheeze: the combined disclaimer's state can make this one skip.
      val shouldSkipWheezeCracklesDisclaimer = InsightsWheezeCrackles(deviceManager, settingsManager, base64Wrapper, trainingTracker).shouldSkip()
      return (!deviceManager.isDeviceConnected || !settingsManager.getUserParams().enableClinicianInsights ||
          shouldSkipWheezeCracklesDisclaimer || super.shouldSkip())
    }
  }

  class InsightsRhonchi(
    private val deviceManager: DeviceManager,
    private val settingsManager: SettingsManager,
    private val base64Wrapper: Base64Wrapper,
    trainingTracker: TrainingTracker
  ) : FeatureDisclaimer(trainingTracker) {
    override val trainingCode = "InsightsRhonchiDisclaimer"

    override fun shouldSkip(): Boolean {
      // Rhonchi has no combined disclaimer, so only the device, the setting and its own code
      // count.
      return (!deviceManager.isDeviceConnected || !settingsManager.getUserParams().enableClinicianInsights ||
          super.shouldSkip())
    }
  }

  class InsightsWheezeCrackles(
    private val deviceManager: DeviceManager,
    private val settingsManager: SettingsManager,
    private val base64Wrapper: Base64Wrapper,
    trainingTracker: TrainingTracker
  ) : FeatureDisclaimer(trainingTracker) {
    override val trainingCode = "InsightsWheezeCracklesDisclaimer"

    override fun shouldSkip(): Boolean {
      return (!deviceManager.isDeviceConnected || !settingsManager.getUserParams().enableClinicianInsights ||
          super.shouldSkip())
    }

    /**
     * Completes three training codes in all, so the separate Wheeze and Crackles disclaimers are
     * later skipped through super.shouldSkip().
     */
    override fun markAsShown() {
      super.markAsShown()
      // Actually when Wheeze & Crackles are shown, all are shown
      val insightsWheezeDisclaimer = InsightsWheeze(deviceManager, settingsManager, base64Wrapper, trainingTracker)
      insightsWheezeDisclaimer.markAsShown()
      val insightsCracklesDisclaimer = InsightsCrackles(deviceManager, settingsManager, base64Wrapper, trainingTracker)
      insightsCracklesDisclaimer.markAsShown()
    }
  }
}
