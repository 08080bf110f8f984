/*
 * Binds a feed cell that shows external instructions: a header, an optional image, a list of
 * steps, an optional full-instructions link and an optional call-to-action button. bindView()
 * hides the whole cell when the model has no instructions. Otherwise it reports an impression and
 * fills each section, hiding any section whose data is absent. Taps on the full-instructions row
 * and on the primary button report a Click event tagged with the instruction code, then pass the
 * action URL to the FeedsCellListener.
 */
package com.torbevik.ui.external_instructions

import com.torbevik.databinding.CellFeedsExternalInstructionsBinding
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.visible
import com.torbevik.ui.helper.visibleOrGoneIfTextNotBlank
import com.torbevik.ui.main.feeds.cell.FeedsCellListener
import com.torbevik.ui.main.feeds.cell.FeedsExternalInstructionsCellModel
import com.torbevik.ui.widget.celladapter.Cell

internal class FeedsExternalInstructionsCell(private val binding: CellFeedsExternalInstructionsBinding) :
    Cell<FeedsExternalInstructionsCellModel, CellFeedsExternalInstructionsBinding, FeedsCellListener<FeedsExternalInstructionsCellModel>>(binding) {

    /**
     * Branding is applied once when the cell is created, not on each bind.
     */
    init {
        BrandingHelper.getInstance().applyBranding(binding.root)
    }

    override fun bindView() {
        val externalInstructions = item?.externalInstructions
        externalInstructions?.let { instructions ->
            binding.root.visible()
            // Requires item.entry and its impressionAnalyticsKey to be non-null, because the !!
            // throws otherwise; the impression is reported on every bind.
            listener?.onReportAnalytics("Impression", item?.entry?.impressionAnalyticsKey!!,
                mapOf(AnalyticsExtraParamNames.INSTRUCTION_TYPE to instructions.instructionsCode))

            binding.tvHeader.text = instructions.title
            binding.tvHeader.visibleOrGoneIfTextNotBlank()

            instructions.image?.let {
                binding.iconUniversalVisual.setAdjustViewBounds(true)
                binding.iconUniversalVisual.setAsset(it, false, false)
                binding.iconUniversalVisual.visible()
            } ?: run  {
                // Hidden explicitly so a view bound earlier with an image does not keep showing
                // it.
                binding.iconUniversalVisual.gone()
            }

            // Cleared first so that rebinding replaces the steps instead of appending to those
            // from an earlier bind.
            binding.llSteps.removeAllViews()
            // Links inside each step go straight to onActionUrl, and each step receives its index
            // and the total step count.
            instructions.steps.forEachIndexed { index, step ->
                step.toOnboardingStepUI { listener?.onActionUrl(it) }
                    .displayExternalInstructions(binding.llSteps, index, instructions.steps.size, 0)
            }

            instructions.instructionsAction?.let { action ->
                binding.llFullInstructions.setOnClickListener {
                    listener?.onReportAnalytics("Click", AnalyticsActionNames.INSTRUCTIONS_OPEN, mapOf(AnalyticsExtraParamNames.INSTRUCTION_TYPE to instructions.instructionsCode))
                    listener?.onActionUrl(action.actionUrl)
                }
                // Links inside the label open their URL without the Click event that tapping the
                // row reports.
                binding.tvFullInstructions.text = action.text.toSpannableText { listener?.onActionUrl(it) }
                binding.llFullInstructions.visible()
            } ?: run {
                binding.llFullInstructions.gone()
            }

            instructions.ctaAction?.let { action ->
                binding.buttonHolder.primaryButton().setOnClickListener {
                    listener?.onReportAnalytics("Click", AnalyticsActionNames.CTA,  mapOf(AnalyticsExtraParamNames.INSTRUCTION_TYPE to instructions.instructionsCode))
                    listener?.onActionUrl(action.actionUrl)
                }
                binding.buttonHolder.primaryButton().text = action.text.toSpannableText { listener?.onActionUrl(it) }
                binding.buttonHolder.primaryButton().visible()
                binding.buttonHolder.visible()
            } ?: run {
                // Both the holder and the button are hidden so neither stays visible from an
                // earlier bind.
                binding.buttonHolder.gone()
                binding.buttonHolder.primaryButton().gone()
            }
        } ?: run {
            binding.root.gone()
        }
    }
}
