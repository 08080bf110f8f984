/*
 * Renders one button row of the button list dialog. bindView picks a layout from the model's
 * buttonType string and shows exactly one of three views: primary text, grey text, or an icon with
 * text. It fills that view with the text built from textId and textParams. Branding is then
 * applied to the whole content view on every bind.
 */
package com.torbevik.ui.base.dialog.tytodialog.button_list_dialog

import com.torbevik.R
import com.torbevik.databinding.ItemButtonBinding
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.base.dialog.NativeStringBuilder
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.visible
import com.torbevik.ui.widget.celladapter.Cell

class TytoButtonCell(private val binding: ItemButtonBinding)
    : Cell<TytoButtonCellModel, ItemButtonBinding, Cell.Listener<TytoButtonCellModel>>(binding) {

    /**
     * Every branch sets the visibility of all three views, because a recycled row may still show
     * the layout of its previous item.
     */
    override fun bindView() {

        (item as TytoButtonCellModel).let { item ->

            when (item.buttonType) {

                "Default" -> {
                    setDefaultStyle(item)
                }

                "TextButtonPrimaryAlignedToEnd" -> {
                    // Only this branch uses the primary text view. Unknown types, like "Default",
                    // fall to the grey style.
                    binding.tvButtonPrimary.visible()
                    binding.tvButtonGrey.gone()
                    binding.clButtonWithIcon.gone()
                    binding.tvButtonPrimary.text = NativeStringBuilder.getStringWith(
                        itemView.context, item.textId, item.textParams
                    )
                }

                "TextButtonGreyAlignedToEnd" -> {
                    setDefaultStyle(item)
                }


                "Troubleshoot",
                "WatchTutorial",
                "Assistance" -> {
                    setButtonWithIcon(item)
                }

                else -> {
                    setDefaultStyle(item)
                }

            }
        }

        // Called after the branch, so branding reaches the content with its final visibility and
        // text.
        BrandingHelper.getInstance().applyBranding(binding.clContent)
    }

    private fun setDefaultStyle(item: TytoButtonCellModel) {

        with(binding) {

            tvButtonPrimary.gone()
            tvButtonGrey.visible()
            clButtonWithIcon.gone()

            tvButtonGrey.text = NativeStringBuilder.getStringWith(
                itemView.context, item.textId, item.textParams
            )
        }
    }

    private fun setButtonWithIcon(item: TytoButtonCellModel) {

        with(binding) {

            tvButtonPrimary.gone()
            tvButtonGrey.gone()
            clButtonWithIcon.visible()

            // The icon follows buttonType, and any type without a mapping gets the arrow.
            ivIcon.setBackgroundResource(when (item.buttonType) {
                "Troubleshoot" -> R.drawable.ic_wrench_48dp

                "WatchTutorial" -> R.drawable.ic_youtube

                "Assistance" -> R.drawable.ic_call_black_48dp

                else -> R.drawable.ic_arrow_right
            })

            tvText.text = NativeStringBuilder.getStringWith(
                itemView.context, item.textId, item.textParams
            )
        }
    }
}
