/*
 * Converts instruction text into styled Android text, where each placeholder names a substring to
 * make bold, colour with the branding colour, or make clickable with its own URL. Step items wrap
 * that text together with a fixed placeholder drawable. Link clicks are reported through the
 * callback the caller passes in.
 */
package com.torbevik.ui.external_instructions

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View

import com.torbevik.R
import com.torbevik.domain.external_instructions.TytoExternalInstructions
import com.torbevik.domain.onboarding.navigation.OnboardingStepUi
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.branding.BrandingHelper

fun TytoExternalInstructions.TytoExternalInstructionStep.toOnboardingStepUI(onActionUrl: ((url: String) -> Unit)): OnboardingStepUi {
    // Every step uses the same empty-image placeholder drawable.
    return OnboardingStepUi.CustomOnboardingStepUi(R.drawable.ic_empty_image_placeholder, text.toSpannableText(onActionUrl))
}

fun TytoExternalInstructions.TytoExternalInstructionText.toSpannableText(onActionUrl: ((url: String) -> Unit)): CharSequence {
    // Read once, before the loop, and reused for every branded placeholder.
    val brandingColor = BrandingHelper.getInstance().getBrandingOrPrimaryColor()
    try {
        val spannableString = SpannableString(text)
        textPlaceholders.forEach { placeholderHolder ->
            val start = text.indexOf(placeholderHolder.text)
            if (start < 0) return@forEach
            val end = start + placeholderHolder.text.length
            if (end > text.length) return@forEach
            // The flags are nullable, so only an explicit true applies the style.
            if (placeholderHolder.isBold == true) {
                // Each span has its own try block, so a failing span is logged and the others
                // still apply.
                try {
                    spannableString.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                } catch (e: Exception) {
                    TytoLogger.e(TytoModule.TytoModuleGeneral, "TytoExternalInstructionsUIExt - toSpannableText error setting boldSpan $e")
                }
            }
            if (placeholderHolder.isBranded == true) {
                try {
                    spannableString.setSpan(ForegroundColorSpan(brandingColor), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                } catch (e: Exception) {
                    TytoLogger.e(TytoModule.TytoModuleGeneral, "TytoExternalInstructionsUIExt - toSpannableText error setting branded colorSpan $e")
                }
            }
            // Null or blank URLs add no clickable span.
            placeholderHolder.actionUrl?.let { url ->
                if (url.isNotBlank()) {
                    try {
                        spannableString.setSpan(
                            object : ClickableSpan() {
                                override fun onClick(widget: View) {
                                    onActionUrl.invoke(url)
                                }

                                override fun updateDrawState(ds: TextPaint) {
                                    // Keeps the text's own look, without the default link color and underline
                                }
                            },
                            start,
                            end,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    } catch (e: Exception) {
                        TytoLogger.e(TytoModule.TytoModuleGeneral, "TytoExternalInstructionsUIExt - toSpannableText error setting clickSpan $e")
                    }
                }
            }
        }
        return spannableString
    } catch (e: Exception) {
        TytoLogger.e(TytoModule.TytoModuleGeneral, "TytoExternalInstructionsUIExt - toSpannableText error $e")
        return text
    }
}
