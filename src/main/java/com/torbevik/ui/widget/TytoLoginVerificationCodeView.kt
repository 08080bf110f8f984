/*
 * Runs a six-field code entry panel with a description, a resend link, an error label and a close
 * button. Typing a character into a field moves focus forward, and backspace in an empty field
 * clears the previous field and steps back. Whenever the last field becomes non-empty, the text of
 * all six fields is joined in order and passed to the delegate. The host must call onShow to
 * attach a delegate and reset the fields, and detaching the view drops that delegate.
 */
package com.torbevik.ui.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.torbevik.R
import com.torbevik.databinding.ViewLoginVerificationCodeBinding
import com.torbevik.ui.helper.CommonTextWatcher
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.hideKeyboard
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.helper.visible

class TytoLoginVerificationCodeView : ConstraintLayout {

    /**
     * Set by onShow and cleared on detach; every callback reaches it through a safe call, so user
     * actions do nothing while it is null.
     */
    var delegate: Delegate? = null
    /**
     * Assigned in init, which every constructor calls, so it is ready before any public method
     * runs.
     */
    private lateinit var binding: ViewLoginVerificationCodeBinding

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    override fun onDetachedFromWindow() {
        // After a detach and reattach the delegate stays null until onShow is called again.
        delegate = null
        super.onDetachedFromWindow()
    }

    fun onShow(delegate: Delegate) {
        this.delegate = delegate
        // Clearing fires the text watchers with empty text, so no focus moves and no code is
        // reported.
        clear()
        binding.tvSmsCodeDescription.text = delegate.getDescriptionText()
        binding.tvVerificationCodeResend.text = delegate.getResendText()
        // A null or blank resend text hides the resend link entirely.
        binding.tvVerificationCodeResend.setVisibleAndGone(
            !binding.tvVerificationCodeResend.text.isNullOrBlank()
        )
    }

    /**
     * Only changes the error label and the field backgrounds; the entered digits are kept.
     */
    fun showVerificationCodeError(show: Boolean) {
        if (show) binding.tvVerificationCodeError.visible()
        else binding.tvVerificationCodeError.gone()
        listOf(
            binding.etCiv0, binding.etCiv1, binding.etCiv2,
            binding.etCiv3, binding.etCiv4, binding.etCiv5
        ).forEach { editText ->
            editText.setBackgroundResource(
                if (show) R.drawable.sms_code_et_error_bg
                else R.drawable.sms_code_et_bg
            )
        }
    }

    private fun clear() {
        getSMSCodeEditTextViews().forEach { it.setText(null) }
    }

    /**
     * The order here fixes the digit order in the reported code.
     */
    private fun getSMSCodeEditTextViews(): List<EditText> = listOf(
        binding.etCiv0,
        binding.etCiv1,
        binding.etCiv2,
        binding.etCiv3,
        binding.etCiv4,
        binding.etCiv5
    )

    private fun init() {
        binding = ViewLoginVerificationCodeBinding.inflate(LayoutInflater.from(context), this, true)
        binding.tvVerificationCodeResend.onClick {
            // The fields are emptied before asking the delegate, so a fresh code starts from the
            // first field.
            clear()
            delegate?.resendCode()
        }
        binding.ivClose.onClick {
            delegate?.onClose()
        }

        // Each field's watcher is chained to the next field; the last field gets null, so focus
        // stays on it after the final digit.
        binding.etCiv0.addTextChangedListener(
            SMSCodeTextWatcher(
                binding.etCiv0, binding.etCiv1
            )
        )
        binding.etCiv1.addTextChangedListener(
            SMSCodeTextWatcher(
                binding.etCiv1, binding.etCiv2
            )
        )
        binding.etCiv2.addTextChangedListener(
            SMSCodeTextWatcher(
                binding.etCiv2, binding.etCiv3
            )
        )
        binding.etCiv3.addTextChangedListener(
            SMSCodeTextWatcher(
                binding.etCiv3, binding.etCiv4
            )
        )
        binding.etCiv4.addTextChangedListener(
            SMSCodeTextWatcher(
                binding.etCiv4, binding.etCiv5
            )
        )
        binding.etCiv5.addTextChangedListener(SMSCodeTextWatcher(binding.etCiv5, null))

        // Each key listener points to the previous field; the first field has none and is also
        // excluded inside the listener.
        binding.etCiv0.setOnKeyListener(SMSCodeKeyEvent(binding.etCiv0, null))
        binding.etCiv1.setOnKeyListener(SMSCodeKeyEvent(binding.etCiv1, binding.etCiv0))
        binding.etCiv2.setOnKeyListener(SMSCodeKeyEvent(binding.etCiv2, binding.etCiv1))
        binding.etCiv3.setOnKeyListener(SMSCodeKeyEvent(binding.etCiv3, binding.etCiv2))
        binding.etCiv4.setOnKeyListener(SMSCodeKeyEvent(binding.etCiv4, binding.etCiv3))
        binding.etCiv5.setOnKeyListener(SMSCodeKeyEvent(binding.etCiv5, binding.etCiv4))

        binding.etCiv0.setOnEditorActionListener(onEditorActionListener)
        binding.etCiv1.setOnEditorActionListener(onEditorActionListener)
        binding.etCiv2.setOnEditorActionListener(onEditorActionListener)
        binding.etCiv3.setOnEditorActionListener(onEditorActionListener)
        binding.etCiv4.setOnEditorActionListener(onEditorActionListener)
        binding.etCiv5.setOnEditorActionListener(onEditorActionListener)

        // Once the last digit is entered, report the full code to the delegate
        binding.etCiv5.addTextChangedListener(object : CommonTextWatcher() {
            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                // Empty text, such as after clear, reports nothing. For example, with fields 1 to
                // 5 holding "1","2","3","4","5", typing "6" sends "123456". Empty earlier fields
                // add nothing, so the code can be shorter than six characters.
                if (text.isNotEmpty()) {
                    val sb = StringBuilder()
                    getSMSCodeEditTextViews().forEach { editText ->
                        sb.append(editText.text.toString())
                    }
                    delegate?.onVerificationCode(sb.toString())
                }
            }
        })
    }

    private class SMSCodeTextWatcher(
        private val currentView: View,
        private val nextView: View?
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable) {
            val str = editable.toString()
            // Every branch does the same thing: focus advances only when the field holds exactly
            // one character. Any other length, including 0 after clearing, leaves focus where it
            // is.
            when (currentView.id) {
                R.id.et_civ0 -> {
                    if (str.length == 1) nextView?.requestFocus()
                }
                R.id.et_civ1 -> {
                    if (str.length == 1) nextView?.requestFocus()
                }
                R.id.et_civ2 -> {
                    if (str.length == 1) nextView?.requestFocus()
                }
                R.id.et_civ3 -> {
                    if (str.length == 1) nextView?.requestFocus()
                }
                R.id.et_civ4 -> {
                    if (str.length == 1) nextView?.requestFocus()
                }
                R.id.et_civ5 -> {
                    if (str.length == 1) nextView?.requestFocus()
                }
            }
        }
    }

    // Backspace on an empty field clears the previous field and moves focus to it
    private class SMSCodeKeyEvent(
        private val currentView: EditText,
        private val previousView: EditText?
    ) : View.OnKeyListener {
        override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
            // Only key-down events are handled, so each press acts once; key-up events pass
            // through.
            if (event?.action != KeyEvent.ACTION_DOWN) {
                return false
            }
            // In a non-empty field this falls through and returns false, so the default delete
            // removes the field's own character.
            if (keyCode == KeyEvent.KEYCODE_DEL && currentView.id != R.id.et_civ0) {
                if (currentView.text.isEmpty()) {
                    previousView?.setText(null)
                    previousView?.requestFocus()
                    // Consuming the event stops the default delete from also acting on the newly
                    // focused field.
                    return true
                }
            }
            return false
        }
    }

    /**
     * Property initializers run before the secondary constructor bodies, so this listener exists
     * when init attaches it. On the last field, Next is always consumed; if that field holds text,
     * focus is cleared and the keyboard hidden. On other fields, Next is consumed only when the
     * field is empty, which keeps focus in place. Otherwise it returns false so the default Next
     * handling moves focus.
     */
    private val onEditorActionListener: TextView.OnEditorActionListener =
        TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                if (v == binding.etCiv5) {
                    if (v.text.toString().isEmpty()) {
                        return@OnEditorActionListener true
                    }
                    v.clearFocus()
                    hideKeyboard()
                    return@OnEditorActionListener true
                } else {
                    if (v?.text.toString().isEmpty()) {
                        return@OnEditorActionListener true
                    }
                }
            }
            false
        }

    /**
     * Supplies the panel's texts and receives its user actions; all calls happen on the view's
     * event callbacks.
     */
    interface Delegate {
        /**
         * Its result is written straight to the description text.
         */
        fun getDescriptionText(): String?
        fun getResendText(): String?
        fun onVerificationCode(code: String)
        /**
         * Called after the fields have been cleared by a tap on the resend link.
         */
        fun resendCode()
        /**
         * Called on a tap on the close icon; the view does not hide itself.
         */
        fun onClose()
    }
}
