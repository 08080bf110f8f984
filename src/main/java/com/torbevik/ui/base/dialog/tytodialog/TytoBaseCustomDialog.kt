/*
 * Supplies shared behavior for dialogs built on the custom template. The text is spoken when the
 * dialog is shown, and buttons are drawn with the template's TytoDialogButton views instead of the
 * platform ones. The Int overload of setButton turns a string resource into text and hands off to
 * the String overload. That overload finds the matching template button by buttonType, colors and
 * labels it, and wires a click that reports the click, dismisses the dialog and then dispatches
 * the URL-decoded action.
 */
package com.torbevik.ui.base.dialog.tytodialog

import android.content.Context
import com.torbevik.R
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.visible
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.widget.TytoDialogButton
import com.torbevik.utils.RingtoneHelper
import java.net.URLDecoder

abstract class TytoBaseCustomDialog(
    context: Context,
    item: TytoDialogItem,
    dispatcher: IActionDispatcher,
    ringtoneHelper: RingtoneHelper
) : TytoBaseAlertDialog(context, item, dispatcher, ringtoneHelper) {

    init {
        setOnShowListener {
            speakText()
        }
    }

    override fun applyStyles() {
    }

    override fun setButton(button: ButtonExt?, value: Int?, action: String?) {
        // The platform button is cleared and hidden first, so only the template button can show.
        button?.button?.text = null
        button?.button?.gone()
        val stringValue = value?.let { context.getTytoString(it) }
        if (stringValue != null) {
            setButton(button, stringValue, action)
        } else {
            getTytoButton(button)?.gone()
        }

    }

    /**
     * Returns null for a null button or for any type other than positive, negative or neutral,
     * which makes both setButton overloads do nothing for it.
     */
    private fun getTytoButton(button: ButtonExt?): TytoDialogButton? = when (button?.buttonType) {
        BUTTON_POSITIVE -> findViewById(R.id.positiveButton)
        BUTTON_NEGATIVE -> findViewById(R.id.negativeButton)
        BUTTON_NEUTRAL -> findViewById(R.id.neutralButton)
        else -> null
    }

    override fun setButton(button: ButtonExt?, value: String?, action: String?) {
        button?.let {
            val tytoButton: TytoDialogButton? = getTytoButton(button)
            if(tytoButton != null) {
                button.button?.text = null
                button.button?.gone()

                if (value.isNullOrEmpty()) {
                    tytoButton.gone()
                } else {
                    tytoButton.setTextColor(
                        when (button.buttonType) {
                            BUTTON_NEGATIVE -> getNegativeButtonTextColor()
                            BUTTON_POSITIVE -> getPositiveButtonTextColor()
                            else -> getNeutralButtonTextColor()
                        }
                    )
                    tytoButton.setText(value)
                    tytoButton.visible()
                    tytoButton.setAction {
                        reportDialogButtonClick(button, value)
                        // The flag is set before dismiss(), so it is already true while dismissal
                        // runs. The action is dispatched only after dismissing.
                        actionExecutedByUser = true
                        dismiss()
                        action?.let {
                            dispatcher.dispatchUrl(URLDecoder.decode(action, "UTF-8"))
                        }
                    }
                }
            }
        }
    }

}
