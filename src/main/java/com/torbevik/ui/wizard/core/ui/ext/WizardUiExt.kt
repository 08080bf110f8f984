package com.torbevik.ui.wizard.core.ui.ext

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.animateColorChange
import com.torbevik.ui.helper.dpToPx
import com.torbevik.ui.helper.findActivity
import com.torbevik.ui.helper.getDimenByResourceName
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.spToPx
import com.torbevik.ui.helper.visible
import com.torbevik.ui.widget.ExoPlayerView
import com.torbevik.ui.wizard.core.action.WizardActionExecutor
import com.torbevik.ui.wizard.core.model.Dimension
import com.torbevik.ui.wizard.core.model.Margins
import com.torbevik.ui.wizard.core.model.UIProperties
import com.torbevik.ui.wizard.core.model.WizardButtonData
import com.torbevik.utils.getDrawable

/**
 * A named dimension resource wins, then scalable (sp for text, dp otherwise), then raw px; null
 * when none is set. For example, scalable 8 with no name gives dpToPx(8).
 */
fun Dimension.toPx(forText: Boolean = false): Int? {
    val context = TorbeVikApplication.instance
    val dimenFromName = this.name?.let { context.getDimenByResourceName(it) }?.toInt()
    return dimenFromName ?: if (this.scalable != null) {
        if (forText) {
            context.spToPx(scalable!!.toInt())
        } else {
            context.dpToPx(scalable!!.toInt())
        }
    } else {
        this.px // Default to px if neither named nor scalable
    }
}

fun Margins.apply(view: View) {
    val marginLayoutParams = view.layoutParams as? ViewGroup.MarginLayoutParams
    marginLayoutParams?.let {
        // Unset sides become 0, so every margin is overwritten rather than merged.
        it.setMargins(
            this.left.toPx() ?: 0,
            this.top.toPx() ?: 0,
            this.right.toPx() ?: 0,
            this.bottom.toPx() ?: 0
        )
        view.layoutParams = it
    }
}

/**
 * Applies the background color to the toolbar in the given activity.
 *
 * Retrieves the background color from [UIProperties], finds the current activity,
 * and animates the color change for the toolbar view.
 *
 * @param animated If `true`, animates the change. Defaults to `true`.
 */
fun UIProperties?.applyToolbarBackgroundColor(animated: Boolean = true) {
    val bgColor: Int = this?.getBgColor() ?: Color.WHITE
    // Without a current activity nothing changes; a null receiver paints the toolbar white.
    val activity = TorbeVikApplication.instance.contextProvider.activityContext?.findActivity() ?: return
    val toolbar = activity.findViewById<View>(R.id.toolbar) as? Toolbar
    when {
        !animated -> toolbar?.setBackgroundColor(bgColor)

        else -> toolbar?.animateColorChange(bgColor)
    }
}

/**
 * Applies the background color to an [ExoPlayerView].
 *
 * Sets both the shutter and background colors of the given [ExoPlayerView]
 * to the color obtained via [UIProperties.getBgColor].
 *
 * @param view The [ExoPlayerView] to which the background color will be applied.
 */
fun UIProperties.applyBackgroundColorToExoPlayerView(view: ExoPlayerView) {
    val bgColor = this.getBgColor()
    view.setShutterBackgroundColor(bgColor)
    view.setBackgroundColor(bgColor)
}

fun UIProperties?.applyBackgroundColorToExoPlayerViewWithFallback(
    view: ExoPlayerView,
    fallbackColor: Int
) {
    // The return inside let exits the whole function when the receiver is non-null, so the lines
    // below run only to apply fallbackColor for a null receiver.
    val finalColor = this
        ?.let { return it.applyBackgroundColorToExoPlayerView(view) }
        ?: fallbackColor
    view.setShutterBackgroundColor(finalColor)
    view.setBackgroundColor(finalColor)
}

/**
 * Applies the background color to a given [View].
 *
 * The background color is obtained from the [UIProperties.getBgColor] extension function.
 * If the specific color cannot be parsed from the [UIProperties], a default color is used.
 *
 * @param view The [View] to which the background color will be applied.
 */
fun UIProperties.applyBackgroundColor(view: View) {
    val finalColor = this.getBgColor()
    view.setBackgroundColor(finalColor)
}

/**
 * Applies the defined size (width and height) to the layout parameters of the given view.
 * If width or height are not defined in the [UIProperties], the view's current size is maintained.
 *
 * @param view The [View] to which the size will be applied.
 */
fun UIProperties.applySize(view: View) {
    val layoutParams = view.layoutParams
    val height = this.size?.height?.toPx()
    val width = this.size?.width?.toPx()

    // Only the dimensions that are set are overwritten; reassigning layoutParams makes the change
    // take effect.
    height?.let { layoutParams.height = it }
    width?.let { layoutParams.width = it }

    view.layoutParams = layoutParams
}

fun UIProperties.applyButtonBackgroundColor(button: Button, defaultColor: Int?) {
    val finalColor = this.getBgColor(defaultColor = defaultColor)
    // The rounded drawables replace the background before tinting, so the state tint below applies
    // to them.
    if (this.hasRoundedCorners == true) {
        button.background = getDrawable(R.drawable.rounded_background_lightgray)
        button.foreground = getDrawable(R.drawable.rounded_ripple_effect)
    }
    // Button states color
    button.background?.let {
        // Set the color state list for different button states
        val colorStateList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_enabled),  // enabled state
                intArrayOf(-android.R.attr.state_enabled), // disabled state
            ),
            intArrayOf(
                finalColor,
                ContextCompat.getColor(button.context, R.color.opacityColorGray),
            )
        )

        // Set the color state list to the button background
        it.setTintList(colorStateList)

        // Remove elevation if the button should have no shadow
        if(this.hasShadow != true) {
            // A null hasShadow counts as no shadow.
            button.stateListAnimator = null  // Remove the default elevation animator
            button.elevation = 0f // Remove elevation for a flat look
        }
    } ?: run {
        // Remove elevation for a flat look for vector drawable
        button.stateListAnimator = null
    }

}

/**
 * Retrieves the background color from the [UIProperties].
 *
 * If `bgColorBranded` is true, the branding color is used.
 * Otherwise, the color is parsed from the `bgColor` string.
 * If parsing fails, a default color can be provided, or white is used.
 *
 * @param defaultColor An optional default color to use if parsing fails.
 * @return The parsed or default background color.
 */
fun UIProperties.getBgColor(defaultColor: Int? = null): Int {
    // Branding wins over bgColor; bgColor is stored without '#', and a null or unparsable value
    // falls back to defaultColor, then white.
    return if (this.bgColorBranded == true) {
        BrandingHelper.getInstance().getBrandingOrPrimaryColor()
    } else {
        try {
            val backgroundColorHexCode = "#$bgColor"
            Color.parseColor(backgroundColorHexCode)
        } catch (e: Exception) {
            defaultColor ?: Color.WHITE
        }
    }
}

fun setupButton(
    button: Button,
    buttonData: WizardButtonData?,
    flowModel: FlowModel?,
    actionExecutor: WizardActionExecutor?,
    defaultTextColor: Int?,
    defaultBackgroundColor: Int?
) {
    // A null buttonData hides the button and skips its render actions.
    if (buttonData == null) {
        button.gone()
        return
    }

    // Handle render actions.
    buttonData.renderActionUrls?.let {
        // Render actions run on every call, before the button is styled and shown.
        actionExecutor?.execute(it)
    }

    // Apply UI properties: margins, text and image.
    buttonData.uiProperties?.margins?.apply(button)
    // Text styling comes before the text is set; a null title clears the button text.
    buttonData.uiProperties?.applyText(button, defaultColor = defaultTextColor)
    button.text = buttonData.title?.strWithFlowModel(flowModel=flowModel)
    buttonData.applyImageStart(button)

    // Make the button visible.
    button.visible()
}
