/*
 * Shows one consideration row as text, with its highlighted phrase set in bold.
 */
package com.torbevik.ui.ccm.dashboard.cell.opt_in

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import com.torbevik.databinding.OptInConsiderationItemBinding
import com.torbevik.ui.widget.celladapter.Cell

class OptInConsiderationCell(private val binding: OptInConsiderationItemBinding) : Cell<OptInConsiderationModel, OptInConsiderationItemBinding, Cell.Listener<OptInConsiderationModel>>(binding) {

    override fun bindView() {
        item?.let { item ->

            val boldWordStart = item.fullText.indexOf(item.boldTextPart)

            // Only the first occurrence is found. For "Track your symptoms daily" with the bold
            // part "daily", start is 20 and the exclusive end is 25.
            val boldWordEnd = boldWordStart + item.boldTextPart.length

            val spannableString = SpannableStringBuilder(item.fullText).apply {
                // Only bold the part when it occurs in the full text
                if (boldWordStart != -1 && boldWordEnd != -1) {
                    setSpan(StyleSpan(Typeface.BOLD), boldWordStart, boldWordEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            // The styled builder is assigned directly, so the bold span is kept in the displayed
            // text.
            binding.advantageTextView.text = spannableString
        }
    }
}
