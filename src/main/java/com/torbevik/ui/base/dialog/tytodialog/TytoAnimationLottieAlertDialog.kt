/*
 * Shows an alert whose title, subtitle, Lottie animation, description and single primary button
 * all come from the item's extractedKeys. The Lottie layout is nested inside the shared custom
 * template, which supplies the button row, and the combined view becomes the dialog's view at
 * construction. Content is filled in setContent, so setTitle stays empty. The positive button
 * publishes a TytoAnimationLottiePrimaryButtonClicked event on RxBus instead of dispatching a URL,
 * and the neutral and negative buttons are always hidden.
 */
package com.torbevik.ui.base.dialog.tytodialog

import android.content.Context
import android.view.LayoutInflater
import com.torbevik.R
import com.torbevik.data.RxBus
import com.torbevik.data.TytoAnimationLottiePrimaryButtonClicked
import com.torbevik.databinding.DialogCustomTemplateBinding
import com.torbevik.databinding.DialogTytoAnimationLottieBinding
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.base.dialog.nullClickListener
import com.torbevik.ui.helper.getRawId
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.RingtoneHelper
import com.torbevik.utils.getColorCompat

class TytoAnimationLottieAlertDialog(
    context: Context,
    item: TytoDialogItem,
    dispatcher: IActionDispatcher,
    ringtoneHelper: RingtoneHelper
) : TytoBaseCustomDialog(context, item, dispatcher, ringtoneHelper) {

    /**
     * Two bindings are inflated separately: this one holds the content views, and dialogBinding
     * holds the template with the buttons. The init block joins them.
     */
    private val binding: DialogTytoAnimationLottieBinding =
        DialogTytoAnimationLottieBinding.inflate(LayoutInflater.from(context))
    private val dialogBinding: DialogCustomTemplateBinding =
        DialogCustomTemplateBinding.inflate(LayoutInflater.from(context))

    init {
        dialogBinding.tytoContent.addView(binding.root)
        dialogBinding.tytoButtons.setBackgroundColor(getColorCompat(R.color.tyto_off_background))
        setView(dialogBinding.root)
    }

    override fun setContent() {
        val params = item.extractedKeys

        val title = params["animation_lottie_alert_title"]
        binding.title.text = title
        // Visibility depends only on whether the key exists, so an empty string still counts as
        // present.
        binding.title.setVisibleAndGone(title != null)

        val subtitle = params["animation_lottie_alert_subtitle"]
        binding.subTitle.text = subtitle
        binding.subTitle.setVisibleAndGone(subtitle != null)

        val lottieResName = params["animation_lottie_alert_animation_lottie_res_name"]
        // A missing key becomes an empty name. The animation and the brand tint are applied only
        // when the name resolves to a raw resource id, while the visibility set below depends only
        // on the key being present.
        binding.lottie.context.getRawId(lottieResName.orEmpty())?.let {
            binding.lottie.setAnimation(it)
            binding.lottie.setColorFilter(BrandingHelper.getInstance().getBrandingOrPrimaryColor())
        }
        binding.lottie.setVisibleAndGone(lottieResName != null)

        val description = params["animation_lottie_alert_description"]
        binding.description.text = description
        binding.description.setVisibleAndGone(description != null)
    }

    override fun setTitle() {
        //title is set in setContent
    }

    override fun setPositiveButton() {
        // Passes null text to the platform positive button so that the template's positive button
        // is the one used.
        super.setButton(BUTTON_POSITIVE, null, nullClickListener())
        val params = item.extractedKeys
        val primaryButton = params["animation_lottie_alert_primary_button"]
        dialogBinding.positiveButton.apply {
            setVisibleAndGone(primaryButton != null)
            setText(primaryButton)
            setTextColor(BrandingHelper.getInstance().getBrandingOrPrimaryColor())

            // Publishes the click event and then calls dismiss(). No URL is dispatched and
            // actionExecutedByUser is not set here, unlike the base class's button handler.
            setAction {
                RxBus.publishEventObj(TytoAnimationLottiePrimaryButtonClicked())
                dismiss()
            }
        }
    }

    override fun setNeutralButton() {
        super.setButton(BUTTON_NEUTRAL, null, nullClickListener())
        dialogBinding.neutralButton.apply {
            setVisibleAndGone(false)
        }
    }

    override fun setNegativeButton() {
        super.setButton(BUTTON_NEGATIVE, null, nullClickListener())
        dialogBinding.negativeButton.apply {
            setVisibleAndGone(false)
        }
    }
}
