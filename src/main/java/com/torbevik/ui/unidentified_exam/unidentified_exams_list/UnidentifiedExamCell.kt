/*
 * Binds one unidentified exam into a list row: patient label, creation date, an optional thumbnail
 * and a row of icons for the checkups performed. `bindView` runs on each bind and calls the two
 * setup helpers. Taps on the thumbnail are reported through the listener's `onImageClicked`. The
 * helpers reset click listeners and child views on every call, so a rebound row shows only the
 * current exam's data.
 */
package com.torbevik.ui.unidentified_exam.unidentified_exams_list

import com.bumptech.glide.Glide
import com.torbevik.R
import com.torbevik.core.extensions.toFormat
import com.torbevik.databinding.CellUnidentifiedExamBinding
import com.torbevik.domain.models.getPerformedCheckupsIcons
import com.torbevik.domain.models.unidentified_exams.UnidentifiedExam
import com.torbevik.ui.helper.dpToPx
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.visible
import com.torbevik.ui.widget.celladapter.Cell

class UnidentifiedExamCell(
    private val binding: CellUnidentifiedExamBinding,
) : Cell<UnidentifiedExam, CellUnidentifiedExamBinding, UnidentifiedExamCellListener<UnidentifiedExam>>(binding) {

    override fun bindView() {
        // With no item bound, nothing is updated and the row keeps whatever it showed before.
        item?.let {
            binding.run {
                tvExamPatient.text = this@UnidentifiedExamCell.getTytoString(
                    R.string.KEY_PATIENT_WITH_NUMBER, it.unidentifiedPatientNumber
                )

                // Formats as full weekday name, two-digit day, month and four-digit year, then a
                // bar and the hour without padding. A null creation date leaves the text null.
                tvExamDate.text = it.deviceCreationDate?.toFormat("EEEE dd.MM.yyyy | H:mm")
                setupExamImage(it)
                setupPerformedCheckupsIcons(it)
            }
        }
    }

    private fun setupExamImage(exam: UnidentifiedExam) {
        binding.run {
            // `imageTarget` is non-null only when a thumbnail URL exists. In that case the block
            // makes the card visible and starts the Glide load.
            val imageTarget = exam.thumbnailUrl?.run {
                cvExamImage.visible()
                // The card is clickable only when a non-empty full-size image URL exists. The
                // thumbnail alone is not enough.
                if (exam.imageUrl?.isNotEmpty() == true) {
                    cvExamImage.onClick {
                        listener?.onImageClicked(exam)
                    }
                } else {
                    // The listener is cleared explicitly so that one set for an earlier exam does
                    // not carry over when the row is rebound.
                    cvExamImage.setOnClickListener(null)
                }

                Glide.with(root)
                    .load(this)
                    .into(ivExamImage)
            }

            if (imageTarget == null) {
                cvExamImage.gone()
            }
        }
    }

    private fun setupPerformedCheckupsIcons(exam: UnidentifiedExam) {
        // Without a context no icons can be built, so existing ones are removed and the method
        // returns.
        val context = binding.root.context ?: run {
            binding.llCheckups.removeAllViews()
            return
        }

        binding.llCheckups.apply {
            itemSpacing = context.dpToPx(8)
            rowSpacing = context.dpToPx(4)
            // Old icons are removed before adding new ones; otherwise each rebind would add icons
            // on top of the previous exam's.
            removeAllViews()

            exam.performedCheckups.getPerformedCheckupsIcons().forEach { checkupIcon ->
                addView(checkupIcon.createImageViewIcon(context))
            }
        }
    }
}
