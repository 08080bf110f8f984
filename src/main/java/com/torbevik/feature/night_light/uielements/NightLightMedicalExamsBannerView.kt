/*
 * A vertical LinearLayout that inflates its banner layout into itself, fills in the title and
 * subtitle strings in init, and lets callers attach a click handler to the whole banner.
 */
package com.torbevik.feature.night_light.uielements

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.torbevik.R
import com.torbevik.databinding.ViewNightLightMedicalExamsBannerBinding
import com.torbevik.ui.helper.getTytoString

class NightLightMedicalExamsBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this as the parent makes the layout's views children of the banner.
     */
    private val binding = ViewNightLightMedicalExamsBannerBinding.inflate(
        LayoutInflater.from(context),
        this,
    )

    init {
        // Set after the super constructor runs, so it overrides any orientation given in XML
        // attributes.
        orientation = VERTICAL
        binding.medicalExamsBannerTitle.text =
            context.getTytoString(R.string.NIGHT_LIGHT_MEDICAL_EXAMS_BANNER_TITLE)
        binding.medicalExamsBannerSubtitle.text =
            context.getTytoString(R.string.NIGHT_LIGHT_MEDICAL_EXAMS_BANNER_SUBTITLE)
    }

    /**
     * The listener is set on the banner itself, so a tap anywhere on it triggers it.
     */
    fun setOnBannerClickListener(listener: View.OnClickListener) {
        setOnClickListener(listener)
    }
}
