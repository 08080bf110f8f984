/*
 * Joins a list of strings into one styled text in which each string is its own bullet paragraph.
 * Items are separated by one newline, or by two when addAdditionalLine is true. An empty list
 * gives empty text.
 */
package com.torbevik.utils

import android.content.Context
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import com.torbevik.R
import com.torbevik.ui.helper.dpToPx

object BulletTextFormatter {

    fun format(
        context: Context,
        texts: List<String>,
        addAdditionalLine: Boolean = true
    ): SpannableStringBuilder = SpannableStringBuilder().apply {
        // 16 dp of space between the bullet and the text, converted to pixels.
        val gapWidth = dpToPx(context, 16)
        val color = getColorCompat(R.color.primary_tyto_black)

        texts.forEachIndexed { index, text ->
            val start = length
            append(text)

            // The BulletSpan constructor that takes a radius exists only from API 28. Older
            // devices get the default bullet size.
            if (Build.VERSION.SDK_INT >= 28) {
                setSpan(
                    BulletSpan(gapWidth, color, dpToPx(context, 3)),
                    start,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                setSpan(
                    BulletSpan(gapWidth, color),
                    start,
                    length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // Separators go only between items, never after the last. Example: ["a","b","c"] with
            // addAdditionalLine gives "a\n\nb\n\nc".
            if (index < texts.lastIndex) {
                append("\n")
                if (addAdditionalLine) {
                    append("\n")
                }
            }
        }
    }
}
