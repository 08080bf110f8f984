/*
 * Edit text that reads android:hint from XML and sets it on itself, resolving resource hints
 * through getTytoString, then styles its text from the tytoTextStyle style and android:textColor.
 * Each constructor that receives attributes runs the hint step first and the styling step second.
 * The one-argument constructor passes null to init, which then does nothing. Both steps swallow
 * exceptions and recycle their TypedArrays in finally blocks, so bad or missing attributes leave
 * the default look in place.
 */
package com.google.android.material.textfield

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue

import androidx.core.content.res.ResourcesCompat

import com.torbevik.R
import com.torbevik.ui.helper.getTytoString

/**
 * A [TextInputEditText] that applies the hint to itself instead of the
 * outer [TextInputLayout], and applies the Tyto text appearance attributes.
 */
class TytoTextInputEditTextWithHint : TextInputEditText {
    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : super(context, attrs) {
        init(context, attrs)
        // Styling needs attrs to find tytoTextStyle, so it is skipped when attrs is null.
        attrs?.let {
            applyTytoTextAppearance(it)
        }
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        init(context, attrs)
        attrs?.let {
            applyTytoTextAppearance(it)
        }
    }

    private fun init(
        context: Context,
        attrs: AttributeSet?,
    ) {
        if (attrs != null) {
            var array: TypedArray? = null
            try {
                // Only android:hint is requested, so index 0 of the array is that attribute.
                val hintStringId = intArrayOf(android.R.attr.hint)
                val a = context.obtainStyledAttributes(attrs, hintStringId)
                array = a
                // -1 means no hint resource. A literal android:hint string has no resource id, so
                // the literal text is then used.
                val resid = a.getResourceId(0, -1)

                val hint =
                    if (resid >= 0) {
                        // Fall back to the context's own string when the Tyto lookup fails
                        try {
                            getTytoString(resid)
                        } catch (e: Error) {
                            context.getString(resid)
                        }
                    } else {
                        a.getText(0)
                    }
                setHint(hint)
            } catch (e: Exception) {
            } finally {
                // array is set only after obtainStyledAttributes returns, so nothing is recycled
                // when that call throws.
                array?.recycle()
            }
        }
    }

    @SuppressLint("ResourceType")
    private fun applyTytoTextAppearance(attrs: AttributeSet) {
        val appearanceAttrs = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.TytoTextInputEditTextWithHint,
            0,
            0,
        )

        try {
            // The style id from tytoTextStyle is opened below as its own attribute set to read
            // font, size, color and line spacing.
            val appearanceId = appearanceAttrs.getResourceId(
                R.styleable.TytoTextInputEditTextWithHint_tytoTextStyle,
                0,
            )
            // The android:textColor set directly on the view takes priority over the style's color
            // when it is non-zero.
            val lightAppearance = appearanceAttrs.getColor(
                R.styleable.TytoTextInputEditTextWithHint_android_textColor,
                0,
            )
            val customTextAppearanceAttrs = context.obtainStyledAttributes(
                appearanceId,
                R.styleable.TytoTextInputEditTextWithHint,
            )
            try {
                val customFont = customTextAppearanceAttrs.getResourceId(
                    R.styleable.TytoTextInputEditTextWithHint_android_fontFamily,
                    0,
                )
                val customFontSize = customTextAppearanceAttrs.getDimension(
                    R.styleable.TytoTextInputEditTextWithHint_android_textSize,
                    0f,
                )
                val customFontColor = customTextAppearanceAttrs.getColor(
                    R.styleable.TytoTextInputEditTextWithHint_android_textColor,
                    0,
                )
                val customLineSpacingValue = customTextAppearanceAttrs.getDimension(
                    R.styleable.TytoTextInputEditTextWithHint_android_lineSpacingExtra,
                    0f,
                )
                // Each value defaults to 0 when absent, so the zero checks keep the base styling;
                // a real zero size or a fully transparent color is ignored in the same way.
                if (customFont != 0) {
                    typeface = ResourcesCompat.getFont(context, customFont)
                }
                if (customFontSize != 0f) {
                    // getDimension already returns pixels, so PX units keep the size from being
                    // scaled a second time.
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, customFontSize)
                }
                if (lightAppearance != 0) {
                    setTextColor(lightAppearance)
                } else if (customFontColor != 0) {
                    setTextColor(customFontColor)
                }
                if (customLineSpacingValue != 0f) {
                    // The extra spacing is added on top of the normal line height, with the
                    // multiplier kept at 1.0.
                    setLineSpacing(customLineSpacingValue, 1.0f)
                }
            } catch (e: Exception) {
            } finally {
                // The style's array is recycled even when applying a value throws, before the
                // outer finally recycles the view's array.
                customTextAppearanceAttrs.recycle()
            }
        } catch (e: Exception) {
        } finally {
            appearanceAttrs.recycle()
        }
    }
}
