/*
 * Renders a free-text survey question and keeps the typed text in the entry's params under
 * "string_ui_answer". The init block attaches listeners once per holder: each text change writes
 * the answer and reports validity, and the editor action can move on through the callback. onBind
 * then configures the field for each entry: title, stored text, line limits, input type, IME
 * action and where the hint appears. The listeners read the holder's current entry, so they act on
 * whichever entry was bound last.
 */
package com.torbevik.ui.exam.survey.list.holder

import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import com.torbevik.R
import com.torbevik.domain.models.QuestionEntry
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.exam.survey.NextActionCallback
import com.torbevik.ui.helper.InputFilters
import com.torbevik.ui.helper.afterTextChanged
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.visible
import com.torbevik.ui.widget.TytoImeSupportEditText
import com.torbevik.ui.wizard.core.ui.ext.fromResource
import com.torbevik.utils.AccessibilityUtils

class QuestionTextInputHolder private constructor(view: View, private val nextActionCallback: NextActionCallback) :
    QuestionnaireHolder<QuestionEntry>(view) {

    companion object {

        fun inflate(parent: ViewGroup, nextActionCallback: NextActionCallback): QuestionTextInputHolder {
            with(parent.context) {
                val view = LayoutInflater.from(this).inflate(layoutRes(), parent, false)
                return QuestionTextInputHolder(view, nextActionCallback)
            }
        }

        /**
         * A required question fails while the stored answer is missing or empty. Optional
         * questions always pass.
         */
        fun isValid(entry: QuestionEntry): Boolean {
            if (entry.params?.get("bool_ui_is_required")?.toBoolean() == true) {
                return !entry.params?.get("string_ui_answer").isNullOrEmpty()
            }
            return true
        }

        private fun layoutRes() = R.layout.holder_text_input_question
    }

    init {
        view.findViewById<TytoImeSupportEditText>(R.id.etText).apply {
            afterTextChanged {
                entry?.params?.set("string_ui_answer", it)
                validationListener?.onValid(isValid(entry ?: QuestionEntry()), adapterPosition)
            }
            filters = arrayOf(InputFilters.EmojiInputFilter, InputFilter.LengthFilter(255))
            // Only the Next action is consumed, and only when the bound entry allows skipping on
            // enter. Returning false leaves every other action to the default handling.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_NEXT && isNextEnabled()) {
                    nextActionCallback.onNextAction()
                    return@setOnEditorActionListener true
                }

                return@setOnEditorActionListener false
            }
        }
    }

    override fun onBind(entry: QuestionEntry) {
        with(view) {
            val etText = findViewById<TytoImeSupportEditText>(R.id.etText)
            val tvTitle = findViewById<TextView>(R.id.tvTitle)
            val tvEditName = findViewById<TextView>(R.id.tvEditName)

            tvTitle.text = entry.params?.get("string_ui_question")?.fromResource()
            etText.setText(entry.params?.get("string_ui_answer"))
            etText.apply {
                // The line count defaults to 3 when "int_ui_raw_count" is missing or not a number.
                // setLines(1) pins the field to one line, and the maxLines set after it lets the
                // field grow up to that count.
                val maxLines = (entry.params?.get("int_ui_raw_count")?.toIntOrNull() ?: 3)
                setLines(1)
                this.maxLines = maxLines
                minLines = 1
            }

            if (tvTitle.text.isEmpty()) tvTitle.gone() else tvTitle.visible()

            // An absent input type becomes the empty string, which takes the multi-line branch in
            // both initInputType and restoreImeOptions.
            val inputType = entry.params?.get("string_ui_input_type") ?: ""
            initInputType(inputType)

            // When skipping on enter is on, Next is forced. Otherwise the forced option is cleared
            // and the type's default restored, which matters because a recycled holder can still
            // carry the previous entry's setting.
            if (isNextEnabled()) {
                etText.forceSetImeOptions(EditorInfo.IME_ACTION_NEXT)
            } else {
                restoreImeOptions(inputType)
            }

            showHint(entry, inputType)

            BrandingHelper.getInstance().applyBranding(etText)
            BrandingHelper.getInstance().applyBranding(findViewById<View>(R.id.tvEditName))
        }
    }

    /**
     * Email and phone get dedicated input types. Any other value gives multi-line text and
     * installs a focus listener that widens the row's bottom margin while the field is focused.
     */
    private fun initInputType(inputType: String) {
        val etText = view.findViewById<TytoImeSupportEditText>(R.id.etText)

        when (inputType) {
            "emailAddress" -> etText.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            "phoneNumber" -> etText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_CLASS_PHONE
            else -> {
                etText.inputType = InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_CLASS_TEXT
                // Give the multi-line field extra room below while it is focused
                etText.setOnFocusChangeListener { _, hasFocus ->
                    (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                        it.bottomMargin = if (hasFocus) {
                            view.resources.getDimensionPixelSize(R.dimen.spacing_huge)
                        } else {
                            view.resources.getDimensionPixelSize(R.dimen.spacing_small)
                        }
                    }
                }
            }
        }
    }

    private fun showHint(entry: QuestionEntry, inputType: String) {
        val etText = view.findViewById<TytoImeSupportEditText>(R.id.etText)
        val tvEditName = view.findViewById<TextView>(R.id.tvEditName)

        // Name fields are recognised by the entry's "code" containing USER_NAME_INPUT, ignoring
        // case; a missing code means the field is not a name.
        val isName = entry.params?.get("code")?.contains("USER_NAME_INPUT", true) ?: false

        // Email, phone and name fields show the hint in the separate tvEditName label and empty
        // the in-field hint. The label is reset first, so a recycled row without "string_ui_hint"
        // shows no leftover text.
        if (inputType == "emailAddress" || inputType == "phoneNumber" || isName) {
            tvEditName.visible()
            tvEditName.text = null
            etText.hint = ""
            entry.params?.get("string_ui_hint")?.fromResource()?.let {
                tvEditName.text = it
                AccessibilityUtils.setHintText(etText, it)
            }
        } else {
            tvEditName.gone()
            etText.hint = entry.params?.get("string_ui_hint")?.fromResource()
        }
    }

    /**
     * Any forced option is cleared before the type's default is set: Done for email and phone, and
     * no enter action for multi-line text.
     */
    private fun restoreImeOptions(inputType: String) = view.findViewById<TytoImeSupportEditText>(R.id.etText).apply {
        forceSetImeOptions(null)
        when (inputType) {
            "emailAddress" -> imeOptions = EditorInfo.IME_ACTION_DONE
            "phoneNumber" -> imeOptions = EditorInfo.IME_ACTION_DONE
            else -> imeOptions = EditorInfo.IME_FLAG_NO_ENTER_ACTION
        }
    }

    /**
     * Only the exact string "true" turns this on; any other value or a missing key leaves it off.
     */
    private fun isNextEnabled(): Boolean = entry?.params?.get("string_ui_skip_screen_on_enter") == "true"
}
