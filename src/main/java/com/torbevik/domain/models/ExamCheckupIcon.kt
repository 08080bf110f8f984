/*
 * Describes an icon by its drawable resource and a branding flag, and builds a 24dp-high ImageView
 * for it. The view is tinted with the branding or primary color when branded and has its tint
 * removed otherwise.
 */
package com.torbevik.domain.models

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.dpToPx

data class ExamCheckupIcon(
    val iconRes: Int,
    val isBranded: Boolean
) {
    fun createImageViewIcon(context: Context): ImageView {
        return ImageView(context).apply {
            id = View.generateViewId()
            adjustViewBounds = true
            setImageResource(iconRes)
        }.also {
            // Height is fixed at 24dp converted to pixels. Width wraps the drawable, and
            // adjustViewBounds keeps its aspect ratio.
            val dpValue = dpToPx(context, 24)
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dpValue)
            it.layoutParams = layoutParams
            with (BrandingHelper.getInstance()) {
                if (isBranded) {
                    setTint(it, getBrandingOrPrimaryColor())
                }else {
                    removeTint(it)
                }
            }
        }
    }
}
