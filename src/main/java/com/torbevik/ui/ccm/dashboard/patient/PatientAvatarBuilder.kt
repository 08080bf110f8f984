/*
 * Builds a patient avatar drawable. It picks an icon resource from the birth date and gender,
 * tints it with the branding or primary color, and can stack it over a faint circle tinted the
 * same color. With no birth date it uses the man icon. Under childAge years it uses a child icon;
 * otherwise it uses an adult icon chosen by gender.
 */
package com.torbevik.ui.ccm.dashboard.patient

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import androidx.annotation.DrawableRes
import com.torbevik.R
import com.torbevik.core.extensions.toDate
import com.torbevik.domain.models.Gender
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.getDiffYears
import com.torbevik.ui.helper.getTintedDrawable
import java.util.ArrayList
import java.util.Date

class PatientAvatarBuilder(
        private val context: Context,
        private val childAge: Int = 13,
        private val needAddBackground: Boolean = true) {

    fun build(dateOfBirth: Date?, sex: Gender?): Drawable {
        return build(getPatientAvatar(dateOfBirth, sex))
    }

    private fun build(@DrawableRes drawableId: Int): Drawable {
        val layers: MutableList<Drawable> = ArrayList()
        val color = BrandingHelper.getInstance().getBrandingOrPrimaryColor()

        // The circle is added first so it is the bottom layer, since LayerDrawable draws layers in
        // list order.
        if (needAddBackground) {
            val circle = context.getTintedDrawable(R.drawable.circle, color)
            // An alpha of 26 out of 255 leaves the circle about 10% opaque, so the icon stands out
            // over it.
            circle.alpha = BACKGROUND_ALPHA_VALUE
            layers.add(circle)
        }

        layers.add(context.getTintedDrawable(drawableId, color))

        return LayerDrawable(layers.toTypedArray<Drawable>())
    }

    @DrawableRes
    private fun getPatientAvatar(dateOfBirth: Date?, sex: Gender?): Int {
        if (dateOfBirth == null) {
            return R.drawable.ic_man
        }

        // With the default childAge of 13, a diffYears of 12 picks a child icon and 13 picks an
        // adult one.
        val diffYears = getDiffYears(dateOfBirth, System.currentTimeMillis().toDate())
        if (diffYears < childAge) {
            return getChildAvatar(sex)
        }
        return getPatientAvatar(sex)
    }

    @DrawableRes
    private fun getPatientAvatar(sex: Gender?): Int {
        // Any value other than FEMALE, null included, gives the man icon.
        return if (sex == Gender.FEMALE) {
            R.drawable.ic_woman
        } else {
            R.drawable.ic_man
        }
    }

    companion object {
        private const val BACKGROUND_ALPHA_VALUE = 26
    }
}

@DrawableRes
internal fun getChildAvatar(sex: Gender?): Int {
    // Null or non-female input gives the boy icon.
    return if (sex == Gender.FEMALE) {
        R.drawable.ic_girl
    } else {
        R.drawable.ic_boy
    }
}
