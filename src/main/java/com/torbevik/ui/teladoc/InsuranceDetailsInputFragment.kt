/*
 * Collects a user's insurance details (payer, member ID, first and last name, gender, date of
 * birth and relationship) and hands them to the presenter as an InsuranceInputModel when the
 * primary button is tapped. The payer names must be set through setTeladocPayers before the view
 * is built, because populateInsuranceProvider reads them only once, in onViewCreated. Each
 * dropdown clears any text that is not one of its own entries. Every text change re-runs
 * verifyInput, which enables the button only while all seven fields are non-empty. The date of
 * birth has no text watcher, so updateDateOfBirth rechecks the form itself.
 */
package com.torbevik.ui.teladoc

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout.END_ICON_NONE
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.data.api.user.model.TeladocPayer
import com.torbevik.databinding.FragmentInsuranceDetailsInputBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.Patient
import com.torbevik.domain.models.UserEntry
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.formatBirthDay
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.getTytoStringWithPrefix
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.parseBirthDay
import java.util.Calendar
import java.util.Date
import nucleus.factory.RequiresPresenter

@RequiresPresenter(InsuranceDetailsInputPresenter::class)
class InsuranceDetailsInputFragment : NavigationStepFragment<InsuranceDetailsInputPresenter, FragmentComponent>(),
    InsuranceDetailsInputPresenter.View {

    /**
     * Only serverId is read, when the model is built; a null patient sends 0.
     */
    private var patient: Patient? = null
    private var userEntry: UserEntry? = null
    /**
     * Payer display names. populateInsuranceProvider reads this list once to build the dropdown,
     * and the provider text watcher uses it to reject names that are not in it.
     */
    private var providers = emptyList<String>()
    private var _binding: FragmentInsuranceDetailsInputBinding? = null
    /**
     * Throws if used before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    override fun presenterComponent() = TorbeVikApplication.appComponent.plus().plus()

    /**
     * Pans the window so the focused field stays visible above the keyboard, rather than resizing
     * the layout.
     */
    override fun getSoftInputMode(): Int {
        return SOFT_INPUT_ADJUST_PAN
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentInsuranceDetailsInputBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters: setTexts runs last because the member ID hint reads the provider text that
     * populateInsuranceProvider has just filled in.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        TytoLogger.i(TytoModule.TytoModuleTeladoc, "InsuranceDetailsInputFragment: onViewCreated")
        getBrandingHelperInstance().applyBranding(view)
        setToolbarTitle("")
        showOrHideBackButton(false)
        populateGenderDropDownMenu(view)
        setupDatePicker()
        addNextBtnValidation()
        populateInsuranceProvider(view)
        populateRelationships(view)
        adjustInputSettings()
        adjustExitButton()
        setTexts()
    }

    private fun setTexts() {
        val firstName = presenter.userFirstName
        binding.tvRelationshipLabel.text =
            getTytoString(R.string.INSURANCE_DETAILS_INPUT_RELATIONSHIP_SELECTION_TITLE, firstName)
        binding.tvInsuraceDescriptionBottom.text =
            getTytoString(R.string.INSURANCE_DETAILS_INPUT_RELATIONSHIP_SELECTION_DESC, firstName)

        setupMemberIdHint()
    }

    /**
     * Builds a prefix from the payer code followed by an underscore and passes it with the hint
     * resource. It runs only from setTexts, so picking another provider later does not refresh the
     * hint.
     */
    private fun setupMemberIdHint() {
        val chosenProvider = binding.tvInsuranceProvider.text.toString()
        val payerCode = presenter.getSelectedPayerCode(chosenProvider)
        val note = getTytoStringWithPrefix("${payerCode}_", R.string.INSURANCE_DETAILS_INPUT_MEMBER_ID_HINT, false)
        binding.acMemberIdView.setPlaceholderText(note)
    }


    private fun adjustExitButton() {
        binding.ivClose.onClick {
            presenter.showExitPopup()
        }
    }

    private fun adjustInputSettings() {
        allowAsciiWithoutEmojis(binding.etFirstName)
        allowAsciiWithoutEmojis(binding.etLastName)
        allowAsciiWithoutEmojis(binding.edtMemberID)
    }


    /**
     * With exactly one payer, the field is locked to that name, its dropdown icon is removed and
     * no watcher is attached. With no payers, the field stays blank, so verifyInput keeps the
     * button disabled.
     */
    private fun populateInsuranceProvider(view: View) {
        if (providers.size == 1) {
            binding.tvInsuranceProvider.isFocusable = false
            binding.tvInsuranceProvider.isClickable = false
            binding.tvInsuranceProvider.keyListener = null
            binding.tvInsuranceProvider.setText(providers.first(), false)
            binding.ilInsuranceProvider.endIconMode = END_ICON_NONE
        } else {
            val adapter =
                ArrayAdapter(view.context, android.R.layout.simple_list_item_1, providers)
            binding.tvInsuranceProvider.apply {
                setAdapter(adapter)
                // A threshold of 0 lets the list open on click or focus without any typing.
                threshold = 0
                if (providers.isNotEmpty())
                    setText(providers.first(), false)
                setOnClickListener {
                    showDropDown()
                }
                setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        showDropDown()
                    }
                }
            }
            // Typed text that does not exactly match a payer name is cleared. Clearing fires the
            // watcher again with empty text, which returns early, and its onTextChanged disables
            // the button.
            binding.tvInsuranceProvider.addTextChangedListener(object :TextWatcher{
                override fun afterTextChanged(s: Editable?) {
                    if (s.isNullOrBlank()) return
                    if (!providers.contains(s.toString())) {
                        binding.tvInsuranceProvider.setText(null)
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    verifyInput()
                }
            })
        }
    }

    /**
     * The labels are localized; mapSelectedRelationshipToServerAcceptableForm turns the chosen
     * label back into a fixed value.
     */
    private fun populateRelationships(view: View){
        val relationships = listOf(
            this.getTytoString(
                R.string.INSURANCE_DETAILS_INPUT_RELATIONSHIP_SELECTION_SELF
            ),
            this.getTytoString(
                R.string.INSURANCE_DETAILS_INPUT_RELATIONSHIP_SELECTION_HUSBAND
            ),
            this.getTytoString(
                R.string.INSURANCE_DETAILS_INPUT_RELATIONSHIP_SELECTION_WIFE
            ),
            this.getTytoString(
                R.string.INSURANCE_DETAILS_INPUT_RELATIONSHIP_SELECTION_OTHER
            ),
        )
        val adapter =
            ArrayAdapter(view.context, android.R.layout.simple_list_item_1, relationships)
        binding.tvRelationship.apply {
            setAdapter(adapter)
            threshold = 0
            setOnClickListener {
                showDropDown()
            }
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    showDropDown()
                }
            }
        }
        binding.tvRelationship.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrBlank()) return
                if (!relationships.contains(s.toString())) {
                    binding.tvRelationship.setText(null)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                verifyInput()
            }
        })
    }

    // Keeps only 7-bit ASCII characters, which also drops emojis
    private fun allowAsciiWithoutEmojis(editText: EditText) {
        // Returning null accepts the insertion unchanged. Otherwise every character above 0x7F is
        // dropped, so typing "a😀b" gives "ab", because both UTF-16 halves of the emoji are above
        // 0x7F.
        val asciiFilter = InputFilter { source, _, _, _, _, _ ->
            if (source.isEmpty()) return@InputFilter null

            val filtered = StringBuilder()
            for (char in source) {
                if (char.code in 0x00..0x7F) filtered.append(char)
            }

            // When nothing was removed, the original source is returned so that any spans it
            // carries are kept.
            if (filtered.length == source.length) {
                source
            } else {
                filtered
            }
        }

        // The filter is appended, so filters already set on the field are kept. The input type is
        // reset to plain text, replacing any variation set in the layout.
        editText.filters = editText.filters + asciiFilter
        editText.inputType = InputType.TYPE_CLASS_TEXT
    }

    /**
     * Rejects the whole inserted chunk if any character is not a letter or digit. For example,
     * pasting "AB-12" inserts nothing, rather than "AB12".
     */
    private fun allowOnlyLettersAndNumbers(editText: EditText) {
        val filter = InputFilter { source, _, _, _, _, _ ->
            if (source.isEmpty()) return@InputFilter null

            for (ch in source) {
                if (!ch.isLetterOrDigit()) {
                    return@InputFilter ""
                }
            }
            source
        }

        editText.filters = editText.filters + filter
        editText.inputType = InputType.TYPE_CLASS_TEXT
    }


    /**
     * These three plain text fields get a watcher here; the dropdown fields get theirs when they
     * are populated.
     */
    private fun addNextBtnValidation() {
        applyOnTextChange(binding.edtMemberID)
        applyOnTextChange(binding.etFirstName)
        applyOnTextChange(binding.etLastName)

        binding.buttonHolder.primaryButton().onClick {
            this.presenter.analyticsReporter.analyticsClick(
                AnalyticsCategoryNames.TELADOC,
                AnalyticsActionNames.SUBMIT,
                getAnalyticsScreenName()
            )
            TytoLogger.i(
                TytoModule.TytoModuleTeladoc,
                "InsuranceDetailsInputFragment: primaryButton: onClick"
            )
            // A null patient gives server ID 0. A date of birth that parseBirthDay cannot parse
            // falls back to the current date.
            val model = InsuranceInputModel(
                patient?.serverId ?: 0,
                presenter.visitId,
                binding.etFirstName.text.toString(),
                binding.etLastName.text.toString(),
                binding.edtMemberID.text.toString(),
                binding.acGender.text.toString(),
                this.presenter.settingsManager.parseBirthDay(binding.acDob.text.toString())
                    ?: Date(),
                binding.tvInsuranceProvider.text.toString(),
                mapSelectedRelationshipToServerAcceptableForm()
            )

            presenter.proceed(model)
        }
    }

    /**
     * Compares the shown text with each localized label and returns a fixed English value, so the
     * result does not depend on the device language. Any other text, including an empty field,
     * gives an empty string.
     */
    private fun mapSelectedRelationshipToServerAcceptableForm(): String{
        val currentRelationship = binding.tvRelationship.text.toString()
        return when(currentRelationship){
            this.getTytoString(R.string.INSURANCE_DETAILS_INPUT_RELATIONSHIP_SELECTION_SELF)-> "Self"
            this.getTytoString(R.string.INSURANCE_DETAILS_INPUT_RELATIONSHIP_SELECTION_HUSBAND)-> "Husband"
            this.getTytoString(R.string.INSURANCE_DETAILS_INPUT_RELATIONSHIP_SELECTION_WIFE)-> "Wife"
            this.getTytoString(R.string.INSURANCE_DETAILS_INPUT_RELATIONSHIP_SELECTION_OTHER)-> "Other"
            else->""
        }
    }

    /**
     * Checks presence only, not format. A single space in the member ID still counts as filled.
     */
    internal fun verifyInput() {
        if (binding.tvInsuranceProvider.text.isNullOrEmpty() ||
            binding.edtMemberID.text.isNullOrEmpty() ||
            binding.etFirstName.text.isNullOrEmpty() ||
            binding.etLastName.text.isNullOrEmpty() ||
            binding.acGender.text.isNullOrEmpty() ||
            binding.acDob.text.isNullOrEmpty() ||
            binding.tvRelationship.text.isNullOrEmpty()
        ) {
            binding.buttonHolder.primaryButton().isEnabled = false
            TytoLogger.i(
                TytoModule.TytoModuleTeladoc, "InsuranceDetailsInputFragment: primaryButton: disabled"
            )
        } else {
            TytoLogger.i(
                TytoModule.TytoModuleTeladoc, "InsuranceDetailsInputFragment: primaryButton: enabled"
            )
            binding.buttonHolder.primaryButton().isEnabled = true
        }
    }

    /**
     * The field and its end icon both open the picker through the presenter, seeded with today's
     * date. updateDateOfBirth is the view method that writes a date into this field.
     */
    private fun setupDatePicker() {
        binding.acDob.onClick {

            TytoLogger.i(
                TytoModule.TytoModuleTeladoc,
                "InsuranceDetailsInputFragment: Date Of Birth DL: onClick"
            )
            presenter.selectDate(
                fragmentManager,
                Date()
            )
        }
        binding.ilDob.setEndIconOnClickListener {
            presenter.selectDate(
                fragmentManager,
                Date()
            )
        }
    }

    /**
     * Counts whole years from this date to now, using Calendar in the default time zone.
     */
    fun Date.age(): Int {
        val birthday = Calendar.getInstance()
        birthday.time = this
        val today = Calendar.getInstance()
        val diff = today.get(Calendar.YEAR) - birthday.get(Calendar.YEAR)
        // Subtracts a year when this year's birthday has not yet arrived, by month and day. For
        // example, born on 10 April, today 19 February, year difference 30 gives 29.
        return if (today.get(Calendar.MONTH) < birthday.get(Calendar.MONTH) ||
            (today.get(Calendar.MONTH) == birthday.get(Calendar.MONTH) &&
                today.get(Calendar.DAY_OF_MONTH) < birthday.get(Calendar.DAY_OF_MONTH))
        ) {
            diff - 1
        } else {
            diff
        }
    }

    /**
     * The gender labels are localized strings and go into the model as shown, unlike the
     * relationship value, which is mapped.
     */
    private fun populateGenderDropDownMenu(view: View) {
        val genders = listOf(
            this.getTytoString(R.string.Male),
            this.getTytoString(R.string.Female),
            this.getTytoString(R.string.OTHER)
        )
        val adapter =
            ArrayAdapter(view.context, android.R.layout.simple_list_item_1, genders)
        binding.acGender.apply {
            setAdapter(adapter)
            threshold = 0
            setOnClickListener {
                showDropDown()
            }
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    showDropDown()
                }
            }
        }
        // The same match-or-clear rule as the provider and relationship fields, so only a listed
        // label can stay in the field.
        binding.acGender.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrBlank()) return
                if (!genders.contains(s.toString())) {
                    binding.acGender.setText(null)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                verifyInput()
            }
        })
    }

    /**
     * acDob has no text watcher, so the form is rechecked here after the formatted date is
     * written.
     */
    override fun updateDateOfBirth(date: Date) {
        binding.acDob.setText(this.presenter.settingsManager.formatBirthDay(date))
        verifyInput()
    }

    override fun setPatientModel(patientModel: Patient?) {
        this.patient = patientModel
    }

    /**
     * A null list becomes empty. Only names are kept, and the payer code is looked up later from
     * the chosen name through the presenter.
     */
    override fun setTeladocPayers(payers: List<TeladocPayer>?) {
        providers = payers?.map { it.name } ?: emptyList()
    }

    override fun setCurrentUser(user: UserEntry?) {
        this.userEntry = user
    }

    override fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        return AnalyticsScreenNames.TELADOC_INSURANCE_INPUT
    }

    /**
     * Only onTextChanged is used, so the button state follows each edit as it happens.
     */
    private fun applyOnTextChange(textView: TextView) {
        textView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                text: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                verifyInput()
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }
}
