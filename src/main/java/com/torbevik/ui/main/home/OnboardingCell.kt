/*
 * Shows the onboarding progress card. It draws a bar of finished against total modules, then
 * presents the first module that is available and not yet finished. The modules come fresh from
 * the listener on each bind. A click on the content hands that module back to the listener and
 * reports click analytics. An impression is reported with the total, finished and module-id
 * parameters. When no module qualifies, only the progress bar is updated.
 */
package com.torbevik.ui.main.home

import com.torbevik.databinding.CellOnboardingBinding
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.main.feeds.cell.FeedsCellTypeIModel
import com.torbevik.ui.main.feeds.cell.OnboardingFeedsListener
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.utils.AccessibilityUtils

class OnboardingCell(private val binding: CellOnboardingBinding) : Cell<FeedsCellTypeIModel, CellOnboardingBinding, OnboardingFeedsListener>(binding) {
    override fun bindView() {
        // The root's accessibility click action is disabled, and the click is handled on cvContent
        // instead.
        AccessibilityUtils.disableAccessibilityClickAction(binding.root)
        val onboardingModules = listener.getOnboardingModules()
        // Posted so the bar is set up after layout, when its width is known. With five modules and
        // two finished, setProgress gets (5, 2).
        binding.progressLineView.post {
            binding.progressLineView.useWidth = true
            binding.progressLineView.setProgress(
                onboardingModules.size,
                onboardingModules.count { it.isFinished() })
        }
        // If every module is finished or unavailable, this is null, and the title, visual and
        // click handler from any earlier bind stay as they were.
        val onboardingModule = onboardingModules.firstOrNull { it.isAvailable() && !it.isFinished() }
        onboardingModule?.onboardingModuleData?.let { moduleData ->
            binding.tvTitle.text = getTytoString(moduleData.cellEntry.title).ifEmpty { moduleData.cellEntry.title }
            binding.subtitleTextView.setVisibleAndGone(false) // hide
            // A null image leaves whatever asset the visual already showed.
            moduleData.cellEntry.image?.let {
                binding.universalVisual.setAsset(it, it.branded == true, it.partiallyBranded)
            }
            binding.cvContent.onClick {
                listener.onReportAnalytics(
                    AnalyticsCategoryNames.ONBOARDING_ORIENTATION,
                    "Click",
                    moduleData.cellEntry.clickAnalyticsKey,
                    null
                )
                listener.onButtonClicked(onboardingModule)
            }
            // The impression is sent only when the bound item has a key. For example, with 4
            // modules and 1 finished, the extras carry "4", "1" and the shown module's id.
            item?.entry?.impressionAnalyticsKey?.let {analyticsKey ->
                listener.onReportAnalytics(
                    AnalyticsCategoryNames.ONBOARDING_ORIENTATION,
                    "Impression",
                    analyticsKey,
                    mapOf(
                        AnalyticsExtraParamNames.HUB_TOTAL_MODULES to onboardingModules.size.toString(),
                        AnalyticsExtraParamNames.HUB_DONE_MODULES to onboardingModules.count { module -> module.isFinished() }.toString(),
                        AnalyticsExtraParamNames.HUB_MODULE_ID to moduleData.moduleId
                    )
                )
            }
        }
    }
}
