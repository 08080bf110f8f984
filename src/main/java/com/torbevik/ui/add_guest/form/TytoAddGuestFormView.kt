/*
 * Shows one of two guest forms, either name, email and phone inputs or a single list selection,
 * depending on which controls are passed to setFormControls. Each setup builds a mutable data
 * object in currentFormData. Text watchers and the picker dialog write edits into that object,
 * re-run validation and push the same instance through formDataPublisher. Error texts appear on
 * the TextInputLayouts only after setAllowShowValidationErrors(true), while isFormValid applies
 * the rules regardless of that flag. When the country-code picker is on, the phone value comes
 * from fullPhoneNumberProvider, so it should be assigned before setFormControls.
 */
package com.torbevik.ui.add_guest.form

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat

import com.google.android.material.textfield.TextInputLayout
import com.torbevik.R
import com.torbevik.databinding.TytoAddGuestFormViewBinding
import com.torbevik.ui.base.dialog.generic_picker_dialog.TytoGenericListPickerBottomSheetDialog
import com.torbevik.ui.base.dialog.generic_picker_dialog.TytoGenericListPickerBottomSheetDialogMode
import com.torbevik.ui.helper.InputFilters
import com.torbevik.ui.helper.TytoRegexHelper
import com.torbevik.ui.helper.afterTextChanged
import com.torbevik.ui.helper.disableAutoFillContextMenu
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.hideKeyboardOnFocusedView
import com.torbevik.ui.helper.isRtl
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.widget.TytoEditText
import com.torbevik.ui.widget.TytoTextView

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The three constructors all route to init, so inflation, filters and listeners are set up the
 * same way however the view is created.
 */
class TytoAddGuestFormView : FrameLayout {
    private lateinit var binding: TytoAddGuestFormViewBinding

    /**
     * Holds the live, mutable data for the current form. Listeners change it in place, and
     * getFormData hands out a clone instead.
     */
    private var currentFormData: TytoAddGuestFormControlData? = null
    private var currentFormControls: TytoAddGuestFormControls? = null
    private var listPickerDialog: TytoGenericListPickerBottomSheetDialog? = null

    /**
     * Assigned only in setupInputFormControls, so after switching to list controls it keeps the
     * value from the last input form.
     */
    private var useCountryCodePicker: Boolean = false
    /**
     * Reset to false by every setFormControls call, so a new form starts without visible errors
     * until the caller enables them again.
     */
    private var allowShowValidationErrors: Boolean = false
    /**
     * Emits only to current subscribers, with no replay, and always sends the currentFormData
     * instance itself rather than a copy.
     */
    private val formDataPublisher: PublishSubject<TytoAddGuestFormControlData> =
        PublishSubject.create<TytoAddGuestFormControlData>()

    var analyticsProtocol: TytoAddGuestFormViewAnalyticsProtocol? = null
    /**
     * Supplies the full phone number in country-code mode. If it is null there, the phone value
     * read by getPhoneValueFromInput is null.
     */
    var fullPhoneNumberProvider: (() -> String?)? = null

    /**
     * Exposes the phone-related views so outside code can drive the country code and phone entry.
     */
    val countryCodeContainer: ConstraintLayout
        get() = binding.clCountryCode

    val phoneEditContainer: ConstraintLayout
        get() = binding.clPhoneEdit

    val countryCodeTextView: TytoTextView
        get() = binding.tvCountryCode

    val phoneCodeTextView: TytoTextView
        get() = binding.tvPhoneCode

    val phoneEditText: TytoEditText
        get() = binding.edtPhone

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // Inflates with attachToParent true, so the layout becomes a child of this FrameLayout.
        binding = TytoAddGuestFormViewBinding.inflate(LayoutInflater.from(context), this, true)

        // disable auto fill on input fields
        binding.edtFirstName.disableAutoFillContextMenu()
        binding.edtLastName.disableAutoFillContextMenu()
        binding.edtEmail.disableAutoFillContextMenu()
        binding.edtPhone.disableAutoFillContextMenu()

        // init some fields filters
        binding.edtFirstName.filters = arrayOf(InputFilters.CharOnlyFilter, InputFilter.LengthFilter(20))
        binding.edtLastName.filters = arrayOf(InputFilters.CharOnlyFilter, InputFilter.LengthFilter(20))
        binding.edtEmail.filters = arrayOf(InputFilter.LengthFilter(50))
        binding.edtPhone.filters = arrayOf(InputFilter.LengthFilter(20))

        // RTL support for list field
        val isRtl = binding.edtList.isRtl()
        if (isRtl) {
            binding.edtList.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        } else {
            binding.edtList.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        }

        // click listeners for show list picker dialog
        binding.flList.setOnClickListener {
            showListPickerDialog()
        }

        // text change listener for first name field
        binding.edtFirstName.afterTextChanged { text ->
            val data =
                currentFormData as? TytoAddGuestFormControlData.TytoAddGuestFormInputControlsData
                    ?: return@afterTextChanged

            if (data.firstName != text) {
                data.firstName = text

                validateInputsForm()
                notifyFormDataChanged()
            }
        }

        // text change listener for last name field
        binding.edtLastName.afterTextChanged { text ->
            val data =
                currentFormData as? TytoAddGuestFormControlData.TytoAddGuestFormInputControlsData
                    ?: return@afterTextChanged

            if (data.lastName != text) {
                data.lastName = text

                validateInputsForm()
                notifyFormDataChanged()
            }
        }

        // text change listener for email field
        binding.edtEmail.afterTextChanged { text ->
            val data =
                currentFormData as? TytoAddGuestFormControlData.TytoAddGuestFormInputControlsData
                    ?: return@afterTextChanged

            if (data.email != text) {
                data.email = text

                validateInputsForm()
                notifyFormDataChanged()
            }
        }

        // text change listener for phone field
        binding.edtPhone.afterTextChanged { edtPhoneText ->
            val data =
                currentFormData as? TytoAddGuestFormControlData.TytoAddGuestFormInputControlsData
                    ?: return@afterTextChanged

            val phoneText = getPhoneValueFromInput()

            if (data.phone != phoneText) {
                data.phone = phoneText

                validateInputsForm()
                notifyFormDataChanged()
            }
        }

        // initial visibility states
        showOrHideInputsForm(false)
        showOrHideListForm(false)
    }

    fun getFormDataObservable(): Observable<TytoAddGuestFormControlData> {
        return formDataPublisher
    }

    /**
     * Call on the UI thread whenever the form type or its initial values change. Passing null
     * hides both sections and leaves no data, so nothing is emitted and isFormValid returns false.
     */
    fun setFormControls(formControls: TytoAddGuestFormControls?) {
        hideKeyboardOnFocusedView()
        allowShowValidationErrors = false
        currentFormControls = formControls
        // Cleared before setup, so the setup methods install fresh data before their setText calls
        // fire the watchers.
        currentFormData = null
        when (formControls) {
            is TytoAddGuestFormControls.TytoAddGuestFormInputControls -> {
                setupInputFormControls(formControls)
            }

            is TytoAddGuestFormControls.TytoAddGuestFormListControls -> {
                setupListFormControls(formControls)
            }

            null -> {
                showOrHideInputsForm(false)
                showOrHideListForm(false)
            }
        }

        // Because allowShowValidationErrors was just reset, this call clears all error texts.
        validateInputsForm()
    }

    fun getCurrentFormControls() = currentFormControls

    /**
     * Returns a copy so callers cannot change the view's state. In country-code mode the phone is
     * re-read at call time, so it reflects the provider's current value instead of the value
     * stored at the last edit.
     */
    fun getFormData(): TytoAddGuestFormControlData? {
        return currentFormData?.clone()?.apply {
            if (useCountryCodePicker && this is TytoAddGuestFormControlData.TytoAddGuestFormInputControlsData) {
                phone = getPhoneValueFromInput()
            }
        }
    }

    /**
     * Returns false when no controls or data are set, or when the data type does not match the
     * controls type. Otherwise it delegates to the matching rule set.
     */
    fun isFormValid(): Boolean {
        val controls = currentFormControls ?: return false
        val formData = currentFormData ?: return false

        return when (controls) {
            is TytoAddGuestFormControls.TytoAddGuestFormInputControls -> {
                val data =
                    formData as? TytoAddGuestFormControlData.TytoAddGuestFormInputControlsData
                        ?: return false
                isInputsFormValid(controls, data)
            }

            is TytoAddGuestFormControls.TytoAddGuestFormListControls -> {
                val data =
                    formData as? TytoAddGuestFormControlData.TytoAddGuestFormListControlData
                        ?: return false
                isListFormValid(controls, data)
            }
        }
    }

    /**
     * Dismisses the dialog first, then drops the provider before setFormControls(null) hides
     * everything. After this, the view emits nothing until new controls arrive.
     */
    fun destroy() {
        hideListPickerDialog()
        fullPhoneNumberProvider = null
        setFormControls(null)
    }

    /**
     * Re-validates immediately, so errors appear or clear as soon as the flag changes.
     */
    fun setAllowShowValidationErrors(allowShowValidationErrors: Boolean) {
        this.allowShowValidationErrors = allowShowValidationErrors
        validateInputsForm()
    }

    /**
     * Dismisses any open picker first, so at most one dialog is referenced. Returns without
     * showing anything unless list controls and list data are both active.
     */
    private fun showListPickerDialog() {
        hideListPickerDialog()

        val controls =
            currentFormControls as? TytoAddGuestFormControls.TytoAddGuestFormListControls
                ?: return
        val data =
            currentFormData as? TytoAddGuestFormControlData.TytoAddGuestFormListControlData
                ?: return

        val mListItems = controls.items
        // onSelected writes into the data object captured here, updates the visible text and
        // emits. The analytics index comes from indexOf, which gives -1 when the item is not in
        // the list.
        val mListPickerDialog = TytoGenericListPickerBottomSheetDialog(
            context = context,
            mode = TytoGenericListPickerBottomSheetDialogMode.SINGLE_SELECTION_WITH_CONFIRMATION,
            title = controls.title,
            doneButtonText = getTytoString(R.string.GUEST_PARTICIPANT_FORM_CHOOSE_LIST_DONE_BUTTON),
            cancelButtonText = getTytoString(R.string.GUEST_PARTICIPANT_FORM_CHOOSE_LIST_CANCEL_BUTTON),
            items = mListItems,
            selectedItem = data.item,
            onSelected = { selectedItem ->
                data.item = selectedItem
                binding.edtList.setText(data.item?.text)
                notifyFormDataChanged()
                analyticsProtocol?.onChooseListDialogDoneClick(
                    listItemIndex = mListItems.indexOf(
                        selectedItem
                    )
                )
            },
            onCancel = {
                analyticsProtocol?.onChooseListDialogCancelClick()
            }
        )

        analyticsProtocol?.onChooseListDialogImpression()
        mListPickerDialog.show()
        listPickerDialog = mListPickerDialog
    }

    private fun hideListPickerDialog() {
        listPickerDialog?.dismiss()
        listPickerDialog = null
    }

    /**
     * List data starts from initialSelectedItem. A null initial item leaves the field empty, and
     * the form stays invalid until a pick is made.
     */
    private fun setupListFormControls(controls: TytoAddGuestFormControls.TytoAddGuestFormListControls) {
        currentFormData = TytoAddGuestFormControlData.TytoAddGuestFormListControlData(
            item = controls.initialSelectedItem
        )

        binding.edtList.setText(controls.initialSelectedItem?.text)
        showOrHideInputsForm(false)
        showOrHideListForm(true)
        notifyFormDataChanged()
    }

    /**
     * The phone value given to the constructor is replaced below according to the phone mode.
     */
    private fun setupInputFormControls(controls: TytoAddGuestFormControls.TytoAddGuestFormInputControls) {
        val data = TytoAddGuestFormControlData.TytoAddGuestFormInputControlsData(
            firstName = controls.initialFirstName,
            lastName = controls.initialLastName,
            email = controls.initialEmail,
            phone = controls.initialPhone
        )

        currentFormData = data

        binding.edtFirstName.setText(controls.initialFirstName)
        binding.edtLastName.setText(controls.initialLastName)
        binding.edtEmail.setText(controls.initialEmail)
        binding.edtPhone.hint = controls.phoneHint
        useCountryCodePicker = controls.useCountryCodePicker

        // phone country code
        binding.clCountryCode.setVisibleAndGone(controls.useCountryCodePicker)
        // In country-code mode the typed field takes digits only and is not seeded with
        // initialPhone, so the stored phone comes from the provider. Otherwise the field shows
        // initialPhone and stores it directly.
        if (controls.useCountryCodePicker) {
            binding.edtPhone.inputType = InputType.TYPE_CLASS_NUMBER
            applyInviteGuestPhoneTypography()
            data.phone = getPhoneValueFromInput()
        } else {
            binding.edtPhone.inputType = InputType.TYPE_CLASS_PHONE
            binding.edtPhone.setText(controls.initialPhone)
            data.phone = controls.initialPhone
        }

        // This must run before the enterEmail and enterPhone visibility lines, because it shows
        // the email and phone containers that those lines may then hide again.
        showOrHideInputsForm(true)
        showOrHideListForm(false)

        binding.tilEmail.setVisibleAndGone(controls.enterEmail)
        binding.clPhoneEdit.setVisibleAndGone(controls.enterPhone)

        validateInputsForm()
        notifyFormDataChanged()
    }

    /**
     * Chooses the source by mode: the provider's full number with the country-code picker, or else
     * the field's current text.
     */
    private fun getPhoneValueFromInput(): String? {
        return if (useCountryCodePicker) {
            fullPhoneNumberProvider?.invoke()
        } else {
            binding.edtPhone.text?.toString()
        }
    }

    /**
     * Gives the phone input and both code labels the same text appearance in country-code mode.
     */
    private fun applyInviteGuestPhoneTypography() {
        val textViews = listOf<TextView>(
            binding.edtPhone,
            binding.tvCountryCode,
            binding.tvPhoneCode
        )
        textViews.forEach { textView ->
            TextViewCompat.setTextAppearance(textView, R.style.TytoTextAppearance_Button_Small)
        }
    }

    /**
     * A list form is valid exactly when an item is selected.
     */
    private fun isListFormValid(
        controls: TytoAddGuestFormControls.TytoAddGuestFormListControls,
        formData: TytoAddGuestFormControlData.TytoAddGuestFormListControlData
    ): Boolean {
        return formData.item != null
    }

    private fun isInputsFormValid(
        controls: TytoAddGuestFormControls.TytoAddGuestFormInputControls,
        formData: TytoAddGuestFormControlData.TytoAddGuestFormInputControlsData
    ): Boolean {
        // first & last name
        if (formData.firstName.isNullOrBlank() || formData.lastName.isNullOrBlank()) {
            return false
        }

        return if (controls.enterEmail && controls.enterPhone) {
            // if both are filled, then both should be valid
            if (!formData.email.isNullOrBlank() && !formData.phone.isNullOrBlank()) {
                return isEmailValid(formData.email) && isPhoneValid(formData.phone)
            }

            // at least one should be valid
            return isEmailValid(formData.email) || isPhoneValid(formData.phone)
        } else if (controls.enterEmail) {
            isEmailValid(formData.email)
        } else if (controls.enterPhone) {
            isPhoneValid(formData.phone)
        } else {
            false
        }
    }

    /**
     * Blank input is invalid. Otherwise the value is matched against an optional leading plus
     * followed by digits up to the end, for example "+4712345678".
     */
    private fun isPhoneValid(phone: String?): Boolean {
        return !phone.isNullOrBlank() && TytoRegexHelper.safeMatch("(\\+?)(\\d)*$", phone)
    }

    private fun isEmailValid(email: String?): Boolean {
        return !email.isNullOrBlank() && TytoRegexHelper.safeMatch("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}", email)
    }

    /**
     * Shows errors only for input forms. While errors are not allowed, it clears all four error
     * texts and returns.
     */
    private fun validateInputsForm() {
        // clearing any errors if needed
        if (!allowShowValidationErrors) {
            setTilError(til = binding.tilFirstName, error = null)
            setTilError(til = binding.tilLastName, error = null)
            setTilError(til = binding.tilEmail, error = null)
            setTilError(til = binding.tilPhone, error = null)
            return
        }

        val formData =
            currentFormData as? TytoAddGuestFormControlData.TytoAddGuestFormInputControlsData
                ?: return
        val formControls =
            currentFormControls as? TytoAddGuestFormControls.TytoAddGuestFormInputControls
                ?: return

        val firstNameIsEmpty = formData.firstName.isNullOrBlank()
        val lastNameIsEmpty = formData.lastName.isNullOrBlank()
        val emailIsEmpty = formData.email.isNullOrBlank()
        val phoneIsEmpty = formData.phone.isNullOrBlank()
        // A disabled field counts as valid, so it never produces an error.
        val emailIsValid = if (formControls.enterEmail) {
            isEmailValid(formData.email)
        } else {
            true
        }
        val phoneIsValid = if (formControls.enterPhone) {
            isPhoneValid(formData.phone)
        } else {
            true
        }

        // email or phone error handling
        if ((formControls.enterEmail && formControls.enterPhone)) {
            // if both empty
            if (emailIsEmpty && phoneIsEmpty) {
                setTilError(
                    til = binding.tilEmail,
                    error = getTytoString(R.string.GUEST_PARTICIPANT_FORM_INPUT_ERROR_EMAIL_OR_PHONE_REQUIRED)
                )
                setTilError(
                    til = binding.tilPhone,
                    error = getTytoString(R.string.GUEST_PARTICIPANT_FORM_INPUT_ERROR_EMAIL_OR_PHONE_REQUIRED)
                )
            } else {
                setTilError(
                    til = binding.tilEmail,
                    error = if (!emailIsEmpty && !emailIsValid) getTytoString(R.string.GUEST_PARTICIPANT_FORM_INPUT_ERROR_EMAIL) else null
                )
                setTilError(
                    til = binding.tilPhone,
                    error = if (!phoneIsEmpty && !phoneIsValid) getTytoString(R.string.GUEST_PARTICIPANT_FORM_INPUT_ERROR_PHONE) else null
                )
            }
        } else if (formControls.enterPhone) {
            if (!phoneIsValid) {
                setTilError(
                    til = binding.tilPhone,
                    error = getTytoString(R.string.GUEST_PARTICIPANT_FORM_INPUT_ERROR_PHONE)
                )
            } else {
                setTilError(til = binding.tilPhone, error = null)
            }
        } else if (formControls.enterEmail) {
            if (!emailIsValid) {
                setTilError(
                    til = binding.tilEmail,
                    error = getTytoString(R.string.GUEST_PARTICIPANT_FORM_INPUT_ERROR_EMAIL)
                )
            } else {
                setTilError(til = binding.tilEmail, error = null)
            }
        }

        // first & last name error handling
        setTilError(
            til = binding.tilFirstName,
            error = if (firstNameIsEmpty) getTytoString(R.string.GUEST_PARTICIPANT_FORM_INPUT_ERROR_FIRST_NAME) else null
        )
        setTilError(
            til = binding.tilLastName,
            error = if (lastNameIsEmpty) getTytoString(R.string.GUEST_PARTICIPANT_FORM_INPUT_ERROR_LAST_NAME) else null
        )
    }

    /**
     * Does nothing when no form is active.
     */
    private fun notifyFormDataChanged() {
        val formData = currentFormData ?: return
        formDataPublisher.onNext(formData)
    }

    /**
     * Also toggles the email and phone containers, so setupInputFormControls re-applies their own
     * flags afterward.
     */
    private fun showOrHideInputsForm(show: Boolean) {
        binding.tilFirstName.setVisibleAndGone(show)
        binding.tilLastName.setVisibleAndGone(show)
        binding.tilEmail.setVisibleAndGone(show)
        binding.clPhoneEdit.setVisibleAndGone(show)
    }

    private fun showOrHideListForm(show: Boolean) {
        binding.tilList.setVisibleAndGone(show)
        binding.flList.setVisibleAndGone(show)
    }

    /**
     * A null error turns off both the error and helper text, so the layout drops their space. A
     * non-null error enables both before setting the message.
     */
    private fun setTilError(til: TextInputLayout, error: String?) {
        til.isErrorEnabled = error != null
        til.isHelperTextEnabled = error != null
        til.error = error
    }
}
