/*
 * Resolves wizard title text from string-resource names and styles TextViews and EditTexts from
 * UIProperties. A parameterized title has its placeholders filled with values looked up by key,
 * either from a FlowModel or from a WizardCellDelegate. applyText sets size, bold style, color and
 * gravity, then lets applyFont swap in the Inter typeface and applySize adjust the layout params.
 * applyEditText chains input type, line count and text styling. Missing or unparseable style
 * values fall back to fixed defaults.
 */
package com.torbevik.ui.wizard.core.ui.ext

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.InputType
import android.util.TypedValue
import android.view.Gravity
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.textfield.TextInputLayout
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.getStringByResourceName
import com.torbevik.ui.helper.spToPx
import com.torbevik.ui.wizard.core.model.Title
import com.torbevik.ui.wizard.core.model.UIProperties
import com.torbevik.ui.wizard.core.model.WizardTextInputData
import com.torbevik.ui.wizard.core.ui.screen.dynamic.list.cell.WizardCellDelegate

/**
 * A plain title wins over a parameterized one, and with neither the result is an empty string. For
 * example, a format of "Hi %s" with keys ["name"], where the retriever returns null, gives "Hi ".
 */
fun Title.str(valueRetriever: (String) -> Any?): String {
    return when {
        this.title != null -> {
            this.title.fromResource()
        }

        this.parameterizedTitle != null -> {
            val title = this.parameterizedTitle.fromResource()
            val parameters = this.parameterizedKeys?.map {
                // A null value becomes an empty string, so the format still gets one argument per
                // key.
                valueRetriever(it)?.toString() ?: ""
            } ?: emptyList()
            String.format(title, *parameters.toTypedArray())
        }

        else -> ""
    }
}

fun Title.strWithFlowModel(flowModel: FlowModel?) = str {
    flowModel?.get(it)
}

fun Title.strWithWizardCellDelegate(wizardCellDelegate: WizardCellDelegate?) = str {
    wizardCellDelegate?.getValue(it)
}

fun String.fromResource(): String {
    // Prefers the current activity context and falls back to the application context when there is
    // none.
    val context: Context = TorbeVikApplication.instance.contextProvider.activityContext ?: TorbeVikApplication.instance
    return context.getStringByResourceName(this)
}

fun UIProperties.applyText(textView: TextView, defaultColor: Int? = null) {
    val context = textView.context ?: TorbeVikApplication.instance
    // The font size is converted as sp, so it follows the user's text scaling, and it defaults to
    // 16sp.
    val textSize = this.fontSize?.toPx(forText = true) ?: context.spToPx(16)
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
    // Only the style matters here, because applyFont later replaces the typeface and passes the
    // same style again.
    textView.setTypeface(textView.typeface, getTypeFaceStyle())
    textView.setTextColor(getTitleColor(defaultColor))
    textView.gravity = getTextGravity()

    // Apply font based on the font style
    applyFont(textView)

    // Only a width or height that is defined is changed.
    applySize(textView)
}

fun UIProperties.applyFont(textView: TextView) {
    val context = textView.context ?: TorbeVikApplication.instance
    // A null or unknown fontStyle picks the font by widget kind, so buttons get semibold and other
    // text gets regular.
    val font = when (this.fontStyle) {
        "regular" -> ResourcesCompat.getFont(context, R.font.inter_regular)
        "bold" -> ResourcesCompat.getFont(context, R.font.inter_extrabold)
        "medium" -> ResourcesCompat.getFont(context, R.font.inter_semibold)
        else -> {
            // Default fonts based on component type
            if (textView is Button) {
                ResourcesCompat.getFont(context, R.font.inter_semibold) // Buttons use SemiBold
            } else {
                ResourcesCompat.getFont(context, R.font.inter_regular) // Body text uses Regular
            }
        }
    }
    // Passing the style again lets isBold add bold on top of the chosen font file.
    textView.setTypeface(font, getTypeFaceStyle())
}

fun UIProperties.getTextGravity(): Int {
    val alignment = when (this.textAlignment) {
        "start" -> Gravity.START
        "center" -> Gravity.CENTER_HORIZONTAL
        "end" -> Gravity.END
        else -> Gravity.START

    }
    // Vertical centering is always added, so "center" gives CENTER_HORIZONTAL or CENTER_VERTICAL.
    return alignment or Gravity.CENTER_VERTICAL
}

fun UIProperties.getTypeFaceStyle() = if (this.isBold == true) Typeface.BOLD else Typeface.NORMAL

fun UIProperties.getTitleColor(defaultColor: Int? = null): Int {
    val context = TorbeVikApplication.instance
    // The branded flag overrides any textColor.
    if (this.textColorBranded == true) {
        return BrandingHelper.getInstance().getBrandingOrPrimaryColor()
    }
    return try {
        // textColor is stored without '#', so "FF0000" becomes "#FF0000". A null textColor becomes
        // "#null", which fails to parse and falls back to the default.
        val colorHexCode = "#$textColor"
        Color.parseColor(colorHexCode)
    } catch (e: Exception) {
        defaultColor ?: context.resources.getColor(R.color.primary_tyto_black)
    }
}

/** Extension function to apply properties to EditText */
fun WizardTextInputData.applyEditText(editText: EditText, textInputLayout: TextInputLayout?) {
    // Text styling runs after the input type is set.
    this.applyInputType(editText, textInputLayout)
    this.applyLinesCount(editText)
    this.uiProperties?.applyText(editText)
}

/** Extension function to apply input type to EditText */
fun WizardTextInputData.applyInputType(editText: EditText, textInputLayout: TextInputLayout?) {
    // Setting endIconMode replaces the end icon drawable, so a current one is kept and restored
    // afterwards; with none, the mode's own icon stays.
    val endIconDrawable = textInputLayout?.endIconDrawable
    // A null or unrecognized type falls back to plain text. Only "password" gets the visibility
    // toggle icon.
    val (inputType, endIconMode) = when (this.textInputType) {
        "password" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD to TextInputLayout.END_ICON_PASSWORD_TOGGLE
        "email" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS to TextInputLayout.END_ICON_NONE
        "number" -> InputType.TYPE_CLASS_NUMBER to TextInputLayout.END_ICON_NONE
        "phoneNumber" -> InputType.TYPE_CLASS_PHONE to TextInputLayout.END_ICON_NONE
        "text" -> InputType.TYPE_CLASS_TEXT to TextInputLayout.END_ICON_NONE
        else -> InputType.TYPE_CLASS_TEXT to TextInputLayout.END_ICON_NONE
    }
    textInputLayout?.endIconMode = endIconMode
    if (endIconDrawable != null) textInputLayout?.endIconDrawable = endIconDrawable
    editText.inputType = inputType
}

/** Extension function to apply lines count to EditText */
fun WizardTextInputData.applyLinesCount(editText: EditText) {
    // A null rawCount means one line. Because min, max and lines are all set to the same count,
    // the field's height stays fixed at that many lines.
    val linesCont = this.rawCount ?: 1
    editText.maxLines = linesCont
    editText.minLines = linesCont
    editText.setLines(linesCont)
}
