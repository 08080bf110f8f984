/*
 * Shows one custom registration field, either as a free-text input or as a read-only dropdown, and
 * passes the answer on to CustomFieldPresenter. The presenter calls displayField, which picks the
 * widget and runs validateEntry. After that, every text change runs validateEntry again through
 * the shared watcher: it copies the current text into the presenter and enables the primary button
 * only when the presenter reports the field valid. Saving checks the email format here before
 * handing the answer to the presenter and advancing. The binding exists only between onCreateView
 * and onDestroyView.
 */
package com.torbevik.ui.registration

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentCustomFieldBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.CustomFieldEntry
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.CommonTextWatcher
import com.torbevik.ui.helper.InputFilters
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.onKeyboardDoneClicked
import com.torbevik.ui.helper.setTextMoveCursor
import com.torbevik.ui.helper.showKeyboard
import com.torbevik.ui.helper.visible
import com.torbevik.utils.AccessibilityUtils
import nucleus.factory.RequiresPresenter

@RequiresPresenter(CustomFieldPresenter::class)
class CustomFieldFragment : NavigationStepFragment<CustomFieldPresenter, FragmentComponent>(), CustomFieldPresenter.View {

    private var _binding: FragmentCustomFieldBinding? = null
    /**
     * Throws if read outside the view lifecycle, for example by a callback that runs after
     * onDestroyView has set _binding to null.
     */
    private val binding: FragmentCustomFieldBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCustomFieldBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarTitle("")
        AccessibilityUtils.setAsHeadingForAccessibility(binding.tvTitle)

        // The label changes only in editable mode, where confirm mode shows KEY_CONFIRM and any
        // other case shows KEY_SAVE; otherwise the layout's own text stays.
        if (presenter.isEditableMode) {
            binding.buttonHolder.primaryButton().setText(
                if (presenter.isConfirmMode) R.string.KEY_CONFIRM else R.string.KEY_SAVE
            )
        }
        // The keyboard's Done key acts as a tap on the primary button, but only when validation
        // has enabled it.
        binding.edtField.onKeyboardDoneClicked {
            binding.buttonHolder.primaryButton()
                .takeIf { it.isEnabled }
                ?.run { performClick() }
        }

        // read-only dropdown; the list opens only on click
        binding.tilDropdown.onClick { binding.edtDropdown.showDropDown() }
        // With a threshold of 100 typed characters and TYPE_NULL blocking keyboard input,
        // filtering never opens the list by itself.
        binding.edtDropdown.threshold = 100
        binding.edtDropdown.inputType = InputType.TYPE_NULL

        binding.buttonHolder.primaryButton().onClick {
            onSaveClicked()
        }

        // Input type and filters follow presenter.customField; when it is null, the plain text
        // type and the emoji filter apply.
        setInputType(presenter.customField?.dataType)
        binding.edtField.addTextChangedListener(enableTextWatcher)
        binding.edtField.filters = getInputFilters(presenter.customField?.dataType)
        // The keyboard opens only for typed fields, since a dropdown value is picked from the
        // list.
        if (presenter.customField?.dataType != CustomFieldType.DROPDOWN.value) {
            showKeyboard(binding.edtField)
        }
    }

    /**
     * Email format is checked only here, not in isFieldValid, so a malformed email still enables
     * the button. An empty optional email skips the check. A bad email shows a dialog and stays on
     * the step. Otherwise the answer is stored, and presenter.next() checks validity again before
     * navigating.
     */
    private fun onSaveClicked() {
        val answer = getAnswer()
        if (presenter.customField?.dataType == CustomFieldType.EMAIL.value
            && answer.isNotEmpty() && !presenter.validateEmail(answer)
        ) {
            presenter.showEnterValidEmailMessage()
        } else {
            presenter.setAnswer(answer)
            presenter.next()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removal has to come before _binding is cleared, because it reads the widgets through
        // binding.
        binding.edtField.removeTextChangedListener(enableTextWatcher)
        binding.edtDropdown.removeTextChangedListener(enableTextWatcher)
        _binding = null
    }

    override fun displayField(field: CustomFieldEntry) {
        if (field.dataType == CustomFieldType.DROPDOWN.value) {
            displayDropDown(field)
        } else {
            displayEditText(field)
        }

        // The title is left null when the fragment has no context.
        binding.tvTitle.text = context?.let { ctx ->
            ctx.getTytoString(
                R.string.REGISTRATION_DYNAMIC_FIELD_MANDATORY_MESSAGE,
                field.displayName
            )
        }

        // Runs once so that the button state matches the pre-filled value before any edit.
        validateEntry()
    }

    /**
     * Both branches cap input at 50 characters; only phone fields swap the emoji filter for
     * PhoneNumberFilter.
     */
    private fun getInputFilters(dataType: String?): Array<InputFilter> = if (dataType == CustomFieldType.PHONE.value) {
        arrayOf(InputFilters.PhoneNumberFilter, InputFilter.LengthFilter(50))
    } else {
        arrayOf(InputFilters.EmojiInputFilter, InputFilter.LengthFilter(50))
    }

    /**
     * STRING, CHECKBOX, unknown and null types all fall to the person-name text type without
     * suggestions.
     */
    private fun setInputType(dataType: String?) {
        binding.edtField.inputType = when {
            dataType == CustomFieldType.PHONE.value -> {
                InputType.TYPE_CLASS_PHONE
            }
            dataType == CustomFieldType.EMAIL.value -> {
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            }
            else -> {
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
            }
        }
    }

    private fun displayDropDown(field: CustomFieldEntry) {
        // toMutableList builds a new list, so inserting the empty row leaves field.options
        // unchanged; null options give an empty list.
        val values = field.options?.toMutableList() ?: mutableListOf()
        if (!field.isMandatory) {
            values.add(0, "") // display empty row for non-mandatory fields
        }

        val adapter = ArrayAdapter<String>(
            requireContext(),
            android.R.layout.simple_spinner_dropdown_item,
            values
        )
        binding.edtDropdown.setAdapter(adapter)

        binding.edtDropdown.addTextChangedListener(enableTextWatcher)
        // The watcher is attached before setText so that prefilling triggers validateEntry; a null
        // value becomes empty text.
        binding.edtDropdown.setText(field.value ?: "")

        binding.edtField.gone()
        binding.tilDropdown.visible()
    }

    /**
     * Reads whichever widget displayField made visible, chosen by the same dataType test.
     */
    private fun getAnswer(): String = if (presenter.customField?.dataType == CustomFieldType.DROPDOWN.value) {
        binding.edtDropdown.text.toString()
    } else {
        binding.edtField.text.toString()
    }

    private fun displayEditText(field: CustomFieldEntry) {
        binding.edtField.setTextMoveCursor(field.value)
        binding.edtField.hint = field.displayName

        binding.tilDropdown.gone()
        binding.edtField.visible()
    }

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus().plus()
    }

    /**
     * A single instance is shared by both widgets so onDestroyView can detach it from each.
     */
    private val enableTextWatcher = object : CommonTextWatcher() {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            validateEntry()
        }
    }

    /**
     * Writes the visible text into the presenter's field on every change, so customField.value
     * always mirrors the screen before validity is judged.
     */
    private fun validateEntry() {
        presenter.setAnswer(getAnswer())
        binding.buttonHolder.primaryButton().isEnabled = presenter.isFieldValid()
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames? {
        return presenter.analyticsScreenName
    }
}
