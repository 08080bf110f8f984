/*
 * Binds an onboarding card from the module manager the listener returns for this item's program
 * and score. It shows progress across the valid modules and takes its title, subtitle and image
 * from the first module that is available and not finished. A click reports analytics, moves the
 * manager's module progress and passes that module to the listener. An impression event is sent on
 * every bind whose item has an impression key.
 */
package com.torbevik.ui.ccm.dashboard.cell

import com.torbevik.databinding.CellOnboardingBinding
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.flows.feature.onboarding.OnboardingModule
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setVisible
import com.torbevik.ui.main.feeds.cell.AsthmaOnboardingListener
import com.torbevik.ui.main.feeds.cell.FeedsCellAsthmaHubModel
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.utils.AccessibilityUtils

class AsthmaHubOnboardingCell(
    private val binding: CellOnboardingBinding,
) : Cell<FeedsCellAsthmaHubModel, CellOnboardingBinding, AsthmaOnboardingListener>(binding) {

    override fun bindView(): Unit = binding.run {
        AccessibilityUtils.disableAccessibilityClickAction(root)
        // Both arguments may be null when the item or its model is missing, and a null manager
        // leaves an empty module list below.
        val manager = listener.getOnboardingModuleManager(item?.model?.programId, item?.model?.actScore)
        val modules: List<OnboardingModule> = manager?.validOnboardingModules.orEmpty()
        // post runs this after the current bind returns, on the view's message queue; with 4
        // modules of which 1 is finished, the call is setProgress(4, 1).
        progressLineView.post {
            progressLineView.useWidth = true
            progressLineView.setProgress(modules.size, modules.count { it.isFinished() })
        }
        // The first module that is available but not finished wins. When there is none, the bind
        // stops at the next line, so text, image, click and impression are not set, though the
        // progress update above is still posted.
        val moduleToShow = modules.firstOrNull { it.isAvailable() && !it.isFinished() }
        val entry = moduleToShow?.onboardingModuleData ?: return@run
        // Resolves the title through getTytoString and falls back to the raw title when that gives
        // an empty string; the subtitle works the same way.
        tvTitle.text = getTytoString(entry.cellEntry.title).ifEmpty { entry.cellEntry.title }
        subtitleTextView.text = getTytoString(entry.cellEntry.subTitle).ifEmpty { entry.cellEntry.subTitle }
        subtitleTextView.setVisible(true)
        entry.cellEntry.image?.let { image ->
            universalVisual.setAsset(image, image.branded == true, image.partiallyBranded)
        }

        cvContent.onClick {
            listener.onReportAnalytics(
                AnalyticsCategoryNames.CCM,
                "Click",
                entry.cellEntry.clickAnalyticsKey,
                null
            )
            // Progress goes through the manager before the listener receives the module, and the
            // manager step is skipped when it is null.
            manager?.updateModuleProgress(0.33f)
            listener.onButtonClicked(moduleToShow)
        }

        // Total and done counts are computed again from the same list, so 4 modules with 1
        // finished report "4" and "1" along with the shown module's id.
        item?.entry?.impressionAnalyticsKey?.let {
            listener.onReportAnalytics(
                AnalyticsCategoryNames.CCM,
                "Impression",
                it,
                mapOf(
                    AnalyticsExtraParamNames.HUB_TOTAL_MODULES to modules.size.toString(),
                    AnalyticsExtraParamNames.HUB_DONE_MODULES to modules.count { it.isFinished() }.toString(),
                    AnalyticsExtraParamNames.HUB_MODULE_ID to entry.moduleId,

                    )
            )
        }
    }
}
