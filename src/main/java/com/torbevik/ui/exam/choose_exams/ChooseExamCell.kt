/*
 * Draws one selectable row in the exam-choice list and handles taps on its check image. A tap
 * flips this row's selection in the shared selection manager. bindView then redraws the row in a
 * fixed order: it reads the selection state, tints the check with the brand colour, marks the
 * check as a checkbox for accessibility, fills in the date and time, switches between a pending
 * layout and a normal one, and rebuilds the checkup icon strip. The pending layout depends on the
 * listener's isDeviceConnected answer.
 */
package com.torbevik.ui.exam.choose_exams

import android.content.res.ColorStateList
import android.widget.CheckBox
import com.torbevik.R
import com.torbevik.databinding.CellChooseExamBinding
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.dpToPx
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.invisible
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.visible
import com.torbevik.ui.widget.celladapter.select.SelectableCell
import com.torbevik.utils.AccessibilityUtils
import com.torbevik.utils.getColorCompat

class ChooseExamCell(private val binding: CellChooseExamBinding) :
    SelectableCell<ChooseExamCellModel, CellChooseExamBinding, ChooseExamCellListener>(binding) {

    init {
        // A tap inverts the stored selection for this row's adapter position. Nothing happens when
        // no selection manager is attached.
        binding.ivCheck.onClick {
            selectionManager?.apply {
                setSelection(bindingAdapterPosition, !isSelected(bindingAdapterPosition))
            }
        }

        // Falls back to raw pixel values when no context is available
        val context = binding.root.context
        binding.llCheckups.setItemSpacing(context?.dpToPx(8) ?: 8)
        binding.llCheckups.setRowSpacing(context?.dpToPx(4) ?: 4)
    }

    override fun bindView() {
        binding.root.context?.apply {
            val brandColor = BrandingHelper.getInstance().getBrandingOrPrimaryColor()
            // With no selection manager, the row is drawn as unselected.
            val isSelected = selectionManager?.isSelected(bindingAdapterPosition) ?: false

            if (isSelected) {
                binding.ivCheck.setImageResource(R.drawable.ic_checkbox_selected_filled)
                binding.ivCheck.imageTintList = ColorStateList.valueOf(brandColor)
            } else {
                binding.ivCheck.setImageResource(R.drawable.ic_check_box_not_selected_background)
                binding.ivCheck.imageTintList = null
            }
            // The check is an image view, so it is announced to accessibility services as a
            // checkbox, with its checked state matching the selection.
            AccessibilityUtils.setAccessibility(
                view = binding.ivCheck,
                className = CheckBox::class.java.name,
                isChecked = isSelected
            )

            binding.tvExamDate.text = item?.title
            binding.tvExamTime.text = item?.time

            // A null item counts as not pending and takes the normal branch.
            if (item?.isPending == true) {

                binding.waitingUploadTextView.visible()
                // invisible hides the check but keeps its space in the layout, unlike gone, which
                // the arrow uses.
                binding.ivCheck.invisible()

                binding.ivArrow.gone()
                // With a device connected, the row shows a spinner and loading text in black.
                // Without one, it shows the pending icon and pending text in the error colour.
                if (listener.isDeviceConnected()) {
                    binding.pendingExamsImageView.gone()
                    binding.progressBar.visible()
                    binding.waitingUploadTextView.apply {
                        this.text =
                            getTytoString(R.string.CHOOSE_AVAILABLE_EXAMS_LOADING_EXAMS)
                        this.setTextColor(getColorCompat(R.color.primary_tyto_black))
                    }
                } else {
                    binding.progressBar.gone()
                    binding.pendingExamsImageView.visible()
                    binding.waitingUploadTextView.apply {
                        this.text =
                            getTytoString(R.string.CHOOSE_AVAILABLE_EXAMS_PENDING_EXAMS)
                        this.setTextColor(getColorCompat(R.color.state_error))
                    }
                }
            } else {
                // Every view set by the pending branch is reset here, so a reused cell never keeps
                // a pending look on a normal exam.
                binding.progressBar.gone()
                binding.pendingExamsImageView.gone()

                binding.ivArrow.visible()
                binding.ivCheck.visible()
                binding.waitingUploadTextView.gone()
            }

            // The strip is cleared before icons are added, so icons from an earlier bind do not
            // pile up. A null item or a null icon list leaves the strip empty.
            binding.llCheckups.removeAllViews()
            item?.checkupIcons?.forEach { icon ->
                val iconView = icon.createImageViewIcon(this)
                binding.llCheckups.addView(iconView)
            }
        }
    }
}
