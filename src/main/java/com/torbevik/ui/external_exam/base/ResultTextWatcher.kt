/*
 * Keeps a numeric field below 1000: text parsing to 1000 or more, such as "1000", is reverted to
 * the text and cursor saved before the edit, while other text, non-numbers and empty included,
 * runs the optional action. beforeTextChanged saves that state and skipSet stops the revert's own
 * setText from re-entering.
 */
package com.torbevik.ui.external_exam.base

import android.widget.EditText

import com.torbevik.ui.helper.CommonTextWatcher

class ResultTextWatcher(private val myTextFiled: EditText, private val action: Runnable?) : CommonTextWatcher() {

    private var skipSet: Boolean = false
    private var lastInput: String? = null
    private var lastCursurPos: Int = 0

    override fun onTextChanged(text: CharSequence, p1: Int, p2: Int, p3: Int) {
        if (!skipSet) {
            if (inputIsLestThan(text.toString())) {
                action?.run()
            } else {
                lastInput?.let {
                    skipSet = true
                    myTextFiled.setText(it)
                    skipSet = false
                    // The cursor is restored only if it still fits the reverted text.
                    if (lastCursurPos <= myTextFiled.text.length) myTextFiled.setSelection(lastCursurPos)
                }
            }
        }
    }

    private fun inputIsLestThan(value: String, threshold: Int = 1000): Boolean {
        val input = value.toFloatOrNull()
        if (input == null || input < threshold) {
            return true
        }
        return false
    }

    override fun beforeTextChanged(text: CharSequence, p1: Int, p2: Int, p3: Int) {
        if (skipSet) return
        lastInput = text.toString()
        lastCursurPos = myTextFiled.selectionStart
    }
}
