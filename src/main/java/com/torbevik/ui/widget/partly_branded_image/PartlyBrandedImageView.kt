/*
 * Shows an SVG, chosen by name, through Glide from a URL that PartlyBrandedImageLoader builds, in
 * one of three branding modes. The name comes from the svg XML attribute at construction or from
 * setSvg, and it is normalized either way. Loading happens when the view attaches to a window, or
 * at once when setSvg is asked to update the screen. Partly branded images get the branding color
 * passed into the URL. Branded images are tinted with a color filter, and plain images load as
 * they are.
 */
package com.torbevik.ui.widget.partly_branded_image

import android.content.Context
import android.content.res.TypedArray
import android.graphics.PorterDuff
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.torbevik.R
import com.torbevik.data.partly_branded_image.PartlyBrandedImageLoader
import com.torbevik.ui.base.branding.BrandingHelper

private const val START_COLOR_HEX = "#6C45BF"

class PartlyBrandedImageView @JvmOverloads constructor(context: Context,
                                                       attrs: AttributeSet? = null,
                                                       defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {
  private var svg: String? = null
  private var branded: Boolean = false
  private var partlyBranded: Boolean = false

  init {
    setupAttrs(context, attrs)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    setupSvg()
  }

  fun setSvg(svgName: String, updateSvgOnScreen: Boolean, branded: Boolean, partlyBranded: Boolean) {
    this.branded = branded
    this.partlyBranded = partlyBranded
    // The flags are stored even when updateSvgOnScreen is false, so they take effect at the next
    // attach.
    svg = PartlyBrandedImageLoader.normalizeSvgName(svgName)
    if (updateSvgOnScreen) {
      setupSvg()
    }
  }

  private fun setupSvg() {
    val svg = this.svg

    // With no name from XML or setSvg, the view keeps its current drawable and any tint it already
    // has.
    if (svg.isNullOrEmpty()) {
      return
    }

    // Only the branded case tints; a tint left from an earlier branded image is cleared here.
    clearColorFilter()
    when {
      // partlyBranded is checked before branded. When both are true, only the URL carries the
      // branding color and no tint is set.
      partlyBranded -> {
        Glide
          .with(this)
          .load(PartlyBrandedImageLoader.generatePartlyBrandedImageUrl(
              requireNotNull(this.svg),
              START_COLOR_HEX,
              PartlyBrandedImageLoader.colorIntToHex(BrandingHelper.getInstance().getBrandingOrPrimaryColor())))
          .into(this)
      }
      branded -> {
        Glide
          .with(this)
          .load(PartlyBrandedImageLoader.generatePartlyBrandedImageUrl(
              requireNotNull(this.svg),
              START_COLOR_HEX,
              START_COLOR_HEX))
          .into(this)
        // SRC_ATOP paints the color over the image's opaque pixels only, so the whole shape takes
        // one flat color.
        setColorFilter(BrandingHelper.getInstance().getBrandingOrPrimaryColor(), PorterDuff.Mode.SRC_ATOP)
      }
      else -> {
        Glide
          .with(this)
          .load(PartlyBrandedImageLoader.generatePartlyBrandedImageUrl(
              requireNotNull(this.svg),
              START_COLOR_HEX,
              START_COLOR_HEX))
          .into(this)
      }
    }
  }

  private fun setupAttrs(context: Context, attrs: AttributeSet?) {
    attrs?.let {
      val typedArray: TypedArray = context.obtainStyledAttributes(it, R.styleable.PartlyBrandedImageView)

      svg = typedArray.getString(R.styleable.PartlyBrandedImageView_svg)
        ?.let { PartlyBrandedImageLoader.normalizeSvgName(it) }

      // recycle must come after the last read from the TypedArray.
      typedArray.recycle()
    }
  }
}
