/*
 * Builds text in which every case-insensitive match of a substring gets the branding color and an
 * extra-bold font span. If the font cannot be loaded or nothing matches, it returns the plain
 * string.
 */
package com.torbevik.ui.smart_checkup

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import androidx.core.content.res.ResourcesCompat
import com.torbevik.R
import com.torbevik.ui.base.branding.BrandingHelper
import java.util.Locale

fun getExtraBoldHighlightedText(context: Context, fullText: String, stringToHighlight: String): CharSequence{
    val highlightColor = BrandingHelper.getInstance().getBrandingOrPrimaryColor()

    val extraBoldFont = ResourcesCompat.getFont(context, R.font.inter_extrabold) ?: return fullText

    val spannableString = SpannableString(fullText)
    // Both strings are lowercased with US locale rules, so matching ignores case.
    var occurrenceIndex = fullText.lowercase(Locale.US).indexOf(stringToHighlight.lowercase(Locale.US))
    var hasOccurrence = false

    while (occurrenceIndex != -1) {
        val startIndex = occurrenceIndex
        val endIndex = startIndex + stringToHighlight.length

        spannableString.setSpan(
            ForegroundColorSpan(highlightColor),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        spannableString.setSpan(
            InterExtraBoldSpan(extraBoldFont),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        hasOccurrence = true
        // The search resumes one character after the last match start, so overlapping matches
        // count: highlighting "aa" in "aaa" marks both 0–2 and 1–3.
        occurrenceIndex = fullText.lowercase(Locale.US).indexOf(
            stringToHighlight.lowercase(Locale.US),
            startIndex + 1,
        )
    }

    // A String is returned instead of a span-free SpannableString when nothing matched.
    return if (hasOccurrence) {
        spannableString
    } else {
        fullText
    }
}
