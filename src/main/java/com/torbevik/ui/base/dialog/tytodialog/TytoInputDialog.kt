/*
 * Builds the dialog's view once, placing the input layout inside the shared custom template's
 * content area. Each render then reads the item's extracted keys to set the hint, the input type
 * and the eye icon. Text changes go out on RxBus as they happen, so listeners elsewhere follow the
 * typed value without reading it from the dialog.
 */
package com.torbevik.ui.base.dialog.tytodialog

import android.content.Context
import android.text.InputType
import android.text.method.PasswordTransformationMethod
import android.view.ViewGroup
import com.torbevik.R
import com.torbevik.data.RxBus
import com.torbevik.data.TytoInputAlertTextChanged
import com.torbevik.databinding.DialogTytoInputBinding
import com.torbevik.domain.models.DialogParams
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.CommonTextWatcher
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.RingtoneHelper

/**
 * Alert with one text field. The hint, input type and password eye icon come from the dialog
 * parameters; every change of the text is published on the RxBus as [TytoInputAlertTextChanged].
 */
class TytoInputDialog(
    context: Context,
    item: TytoDialogItem,
    dispatcher: IActionDispatcher,
    ringtoneHelper: RingtoneHelper
) : TytoBaseCustomDialog(context, item, dispatcher, ringtoneHelper) {

    /**
     * Input types the dialog parameter [DialogParams.INPUT_ALERT_INPUT_TYPE] may name.
     */
    enum class AlertInputType(val typeName: String, val inputType: Int) {
        TEXT("text", InputType.TYPE_CLASS_TEXT),
        PASSWORD("password", InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD);

        companion object {
            /**
             * Matching is exact and case-sensitive. Null or any unknown name falls back to TEXT,
             * so "Password" gives a plain text field.
             */
            fun fromTypeName(typeName: String?): AlertInputType = entries.firstOrNull { it.typeName == typeName } ?: TEXT
        }
    }

    /**
     * Assigned in init; it wraps the inner input layout, not the template root passed to setView.
     */
    private val binding: DialogTytoInputBinding

    init {
        val root = layoutInflater.inflate(R.layout.dialog_custom_template, null)
        val contentViewGroup: ViewGroup? = root.findViewById(R.id.tytoContent)
        binding = DialogTytoInputBinding.inflate(layoutInflater, contentViewGroup, true)
        // Runs after the input layout is attached to the root, so branding reaches the text field
        // as well.
        BrandingHelper.getInstance().applyBranding(root)
        setView(root)
        binding.editText.addTextChangedListener(object : CommonTextWatcher() {
            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                // Fires on every edit, including text set from code.
                RxBus.publishEventObj(TytoInputAlertTextChanged(text.toString()))
            }
        })
    }

    override fun render() {
        super.render()
        val params = item.extractedKeys
        val inputType = AlertInputType.fromTypeName(params[DialogParams.INPUT_ALERT_INPUT_TYPE])
        binding.editText.hint = params[DialogParams.INPUT_ALERT_HINT].orEmpty()
        binding.editText.inputType = inputType.inputType
        // The icon shows only for password input with the flag exactly "true"; a text field never
        // shows it.
        val showEye = inputType == AlertInputType.PASSWORD &&
                params[DialogParams.INPUT_ALERT_PASSWORD_EYE_ICON_VISIBLE] == "true"
        binding.eyePasswordIcon.setVisibleAndGone(showEye)
        binding.eyePasswordIcon.onClick {
            // Toggles between hidden and shown password, keeping the cursor at the end.
            val hidden = binding.editText.transformationMethod is PasswordTransformationMethod
            binding.editText.transformationMethod = if (hidden) null else PasswordTransformationMethod.getInstance()
            binding.editText.setSelection(binding.editText.text?.length ?: 0)
        }
    }
}
