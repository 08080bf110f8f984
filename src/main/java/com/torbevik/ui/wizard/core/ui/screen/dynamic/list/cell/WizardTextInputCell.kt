/*
 * Binds one text-input row of a dynamic wizard list. It shows the value stored in the wizard
 * delegate under the item's code, writes each edit back under that code and checks the text
 * against the item's regex. Pressing the keyboard's Done key can run the item's done action.
 * bindView detaches the text watcher before filling the field and reattaches it afterwards, so
 * filling the field does not write the value back.
 */
package com.torbevik.ui.wizard.core.ui.screen.dynamic.list.cell

import android.view.inputmethod.EditorInfo
import com.torbevik.core.extensions.safeMatch
import com.torbevik.databinding.WizardItemTextInputBinding
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.CommonTextWatcher
import com.torbevik.ui.helper.onKeyboardDoneClicked
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.ui.wizard.core.ext.isDependsOnCorrectValue
import com.torbevik.ui.wizard.core.ext.isEnabled
import com.torbevik.ui.wizard.core.model.WizardTextInputData
import com.torbevik.ui.wizard.core.ui.ext.applyEditText
import com.torbevik.ui.wizard.core.ui.ext.fromResource
import com.torbevik.ui.wizard.core.ui.ext.strWithWizardCellDelegate
import com.torbevik.utils.AccessibilityUtils

class WizardTextInputCell(
    private val binding: WizardItemTextInputBinding,
) : WizardDynamicCell<WizardTextInputData, WizardItemTextInputBinding, Cell.Listener<WizardTextInputData>>(binding) {

    init {
        binding.root?.let {
            AccessibilityUtils.disableAccessibilityClickAction(it)
        }
        binding.etText.onKeyboardDoneClicked {
            // Done does nothing unless the item has a done action with action URLs.
            val action = item?.doneAction ?: return@onKeyboardDoneClicked
            val deeplink = action.actionUrls ?: return@onKeyboardDoneClicked
            // The deeplink runs when the action has no logic dependencies, or when isEnabled and
            // isDependsOnCorrectValue both hold.
            if (action.logicDependencies == null ||
                (action.logicDependencies.isEnabled(wizardCellDelegate) &&
                        action.logicDependencies.isDependsOnCorrectValue(wizardCellDelegate))
            ) {
                wizardCellDelegate?.execute(deeplink)
            }
        }
    }

    private val textWatcher = object : CommonTextWatcher() {
        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
            // A null code skips validation too, but an empty code still validates without storing.
            val code = item?.code ?: return
            if (code.isNotEmpty()) {
                wizardCellDelegate?.updateValue(item, code, text.toString())
            }
            validate()
        }
    }

    override fun bindView() {
        super.bindView()
        BrandingHelper.getInstance().applyBranding(itemView)
        binding.apply {
            etText.removeTextChangedListener(textWatcher)
            etText.setImeActionLabel(item?.doneAction?.title?.strWithWizardCellDelegate(wizardCellDelegate).orEmpty(), EditorInfo.IME_ACTION_DONE)
            // A stored value that is not a String becomes null here, so the field shows empty.
            etText.setText(wizardCellDelegate?.getValue(item?.code.orEmpty()) as? String?)
            etText.hint = item?.hint?.fromResource()
            item?.applyEditText(etText, tilText)
            // Clearing the error first makes validate treat any error as new, so an invalid
            // non-empty stored value runs the error actions on every bind.
            tilText.error = null
            validate()
            etText.addTextChangedListener(textWatcher)
        }
    }

    private fun validate() {
        binding.apply {
            val regExp = item?.validationRegex
            // With no regex there is nothing to check, so the error area is switched off.
            if (regExp.isNullOrEmpty()) {
                tilText.isErrorEnabled = false
                return@apply
            }
            val text = etText.text.toString()
            // Typing "ab" then "abc", both invalid, runs the error actions only for "ab", because
            // the error is already showing for "abc".
            val isErrorWasDisplayed = tilText.error != null
            val valid = text.safeMatch(regExp, true)
            if (!valid) {
                tilText.error = item?.errorMessage?.fromResource()
            } else {
                tilText.error = null
            }
            // Error actions run only when the error newly appears for non-empty input
            if (!valid && !isErrorWasDisplayed && text.isNotEmpty()) {
                item?.errorActions?.let {
                    wizardCellDelegate?.execute(it)
                }
            }
        }
    }
}
