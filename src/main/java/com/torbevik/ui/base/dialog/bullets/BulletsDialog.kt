/*
 * Shows an alert dialog that puts the given styled text inside a shared template layout, with only
 * a positive button labelled doneText and an optional coloured title bar. The constructor does the
 * layout work in order: it nests the content in the template, applies branding, sets the template
 * as the dialog view, configures the buttons and sets the title. The body text itself is assigned
 * in onCreate. Pressing the button dismisses the dialog and then runs onDoneAction.
 */
package com.torbevik.ui.base.dialog.bullets

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.setPadding
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.DialogBulletsBinding
import com.torbevik.databinding.DialogCustomTemplateBinding
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.utils.getColorCompat

class BulletsDialog(
    context: Context,
    title: String,
    private val text: SpannableStringBuilder,
    private val doneText: String,
    private val onDoneAction: () -> Unit
) : AlertDialog(context, R.style.TytoAlertDialogStyle) {

    // Inflate the XML layout of the dialog
    private val binding = DialogBulletsBinding.inflate(LayoutInflater.from(context))
    /**
     * The template supplies the buttons and the content container that the bullets layout is
     * nested into.
     */
    private val dialogBinding = DialogCustomTemplateBinding.inflate(LayoutInflater.from(context))

    init {
        // Nested before setView, so the template already holds the content when it becomes the
        // dialog view.
        dialogBinding.tytoContent.addView(binding.root)
        BrandingHelper.getInstance().applyBranding(binding.root)
        setView(dialogBinding.root)
        setupButtons()
        setCustomTitle(title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned in onCreate rather than in the constructor, so it is applied when the dialog is
        // first created.
        binding.title.setText(text)
    }

    private fun setupButtons() {
        dialogBinding.positiveButton.apply {
            setVisibleAndGone(true)
            setText(doneText)
            setTextColor(BrandingHelper.getInstance().getBrandingOrPrimaryColor())
            setAction {
                dismiss()
                onDoneAction()
            }
        }
        // Only the positive button stays visible.
        dialogBinding.neutralButton.setVisibleAndGone(false)
        dialogBinding.negativeButton.setVisibleAndGone(false)
    }

    fun setCustomTitle(title: String) {
        // An empty title returns early, leaving the dialog without a custom title.
        if (title.isEmpty()) return

        val titleView = TextView(context).apply {
            text = title
            gravity = Gravity.CENTER_HORIZONTAL
            val basePad = resources.getDimensionPixelSize(R.dimen.spacing_small)
            setPadding(basePad)
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(R.dimen.font_normal).toFloat()
            )
            typeface = ResourcesCompat.getFont(TorbeVikApplication.instance, R.font.inter_semibold)
        }

        // These are the default colours and the tag that applyBranding receives below.
        titleView.setBackgroundColor(getColorCompat(R.color.primary_tyto_purple))
        titleView.setTextColor(getColorCompat(R.color.white_100))
        titleView.tag = "branding.TextView_backgroundColor.colorBranding_brandingEnd"

        // This calls AlertDialog's View overload, not this String method again.
        this.setCustomTitle(titleView)
        BrandingHelper.getInstance().applyBranding(titleView)
    }
}
