/*
 * Binds the onboarding hub cell from the module list that the listener supplies. A progress line
 * shows how many modules are finished out of the total. The first module that is available and not
 * yet finished fills the title, subtitle, image and button. Its button reports a click event and
 * then hands that module back to the listener. An impression event carries the module counts and
 * the module id. If no module qualifies, binding stops after the progress line.
 */
package com.torbevik.ui.main.feeds.cell

import com.torbevik.databinding.CellOnboardingHubBinding
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.utils.AccessibilityUtils

class FeedCellI(private val binding: CellOnboardingHubBinding) :
    Cell<FeedsCellTypeIModel, CellOnboardingHubBinding, OnboardingFeedsListener>(binding) {

    override fun bindView() {
        // This runs before the early return below, so the root's accessibility setup is applied
        // even when no module is active.
        AccessibilityUtils.disableAccessibilityClickAction(binding.root)

        val modules = listener.getOnboardingModules()
        val totalModules = modules.size
        // For example, five modules with two finished give a progress of 2 out of 5, and the same
        // numbers go into the impression parameters.
        val completedModules = modules.count { it.isFinished() }

        binding.progressLineView.setProgress(totalModules, completedModules)

        // Show the first available module that isn't finished yet
        val activeModule = modules.firstOrNull { it.isAvailable() && !it.isFinished() }
        // With no qualifying module, nothing below runs, so the text, image and button are not
        // updated and no impression is sent.
        val moduleData = activeModule?.onboardingModuleData ?: return

        // If the string lookup returns empty, the raw title from the entry is shown instead.
        binding.titleTextView.text = getTytoString(moduleData.cellEntry.title)
            .ifEmpty { moduleData.cellEntry.title }

        binding.subtitleTextView.text = getTytoString(moduleData.cellEntry.subTitle)
            .ifEmpty { moduleData.cellEntry.subTitle }

        // A null image leaves the visual as it is.
        moduleData.cellEntry.image?.let { image ->
            binding.universalVisual.setAsset(
                image,
                branded = image.branded == true,
                partiallyBranded = image.partiallyBranded
            )
        }

        with(binding.button) {
            // first() throws NoSuchElementException when the entry has no buttons.
            val buttonEntry = moduleData.cellEntry.buttons.first()
            text = getTytoString(buttonEntry.title).ifEmpty { buttonEntry.title }
            // The click event is reported before the listener gets the module.
            onClick {
                listener.onReportAnalytics(
                    AnalyticsCategoryNames.ONBOARDING_ORIENTATION,
                    "Click",
                    moduleData.cellEntry.clickAnalyticsKey,
                    null
                )
                listener.onButtonClicked(activeModule)
            }
        }

        // An impression is reported on every bindView call that reaches here, but only if the
        // item's entry has a non-null key.
        item?.entry?.impressionAnalyticsKey?.let { key ->
            listener.onReportAnalytics(
                AnalyticsCategoryNames.ONBOARDING_ORIENTATION,
                "Impression",
                key,
                mapOf(
                    AnalyticsExtraParamNames.HUB_TOTAL_MODULES to totalModules.toString(),
                    AnalyticsExtraParamNames.HUB_DONE_MODULES to completedModules.toString(),
                    AnalyticsExtraParamNames.HUB_MODULE_ID to moduleData.moduleId
                )
            )
        }
    }
}
