/*
 * Shows a form for adding or editing a private clinician contact with first name, last name,
 * email, phone and specialty. One text watcher on all five fields re-runs a light check on every
 * change, which only clears errors and toggles the save button, then pushes the current values to
 * the presenter. The save button runs a stricter check that sets error messages and calls the
 * presenter's update only when every rule passes. Presenter mode flags decide the title, subtitle,
 * share link and analytics category. The view binding exists only from onCreateView to
 * onDestroyView.
 */
package com.torbevik.ui.my_physicians

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentMyPhysiciansUpdateBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsCategoryNames
import com.torbevik.domain.generated.MyPhysicianCategoryNames
import com.torbevik.domain.models.PrivateClinicianEntry
import com.torbevik.flows.core.presentation.NavigationStepFragment
import com.torbevik.ui.helper.CommonTextWatcher
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.isVisible
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.spannable
import com.torbevik.ui.helper.visible
import com.torbevik.ui.helper.showToast
import com.torbevik.utils.AccessibilityUtils

import nucleus.factory.RequiresPresenter

@RequiresPresenter(MyPhysiciansUpdatePresenter::class)
class MyPhysiciansUpdateFragment : NavigationStepFragment<MyPhysiciansUpdatePresenter, FragmentComponent>(),
    MyPhysiciansUpdatePresenter.View {
    /**
     * The component comes from the application-wide component through two chained plus() calls.
     */
    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus().plus()
    }

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws if it is
     * read outside that window.
     */
    private var _binding: FragmentMyPhysiciansUpdateBinding? = null
    private val binding get() = _binding!!

    /**
     * A single shared instance, so onDestroyView can detach exactly what setupUI attached.
     * Programmatic setText calls, as in fillClinicianData, also fire it when it is attached, so
     * filled values reach the presenter too.
     */
    private val enableTextWatcher = object : CommonTextWatcher() {
        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
            validateEntry()
            saveClinicianEditing()
        }
    }

    companion object {
        /**
         * Inclusive bounds on the phone number's character count: "1234" fails, "12345" passes and
         * 16 characters fail. An empty phone is accepted separately.
         */
        const val PHONE_LENGTH_MIN = 5
        const val PHONE_LENGTH_MAX = 15

        fun newInstance(): MyPhysiciansUpdateFragment {
            return MyPhysiciansUpdateFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMyPhysiciansUpdateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar title is blank because the screen's heading is tvTitle, which is also marked
        // as an accessibility heading below.
        setToolbarTitle("")
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The impression action is MY_PHYSICIAN_EDIT in update mode and MY_PHYSICIAN_EMPTY
        // otherwise. The category comes from getCategory.
        TorbeVikApplication.instance.analyticsReporter.analyticsImpression(
            getCategory(),
            if (presenter.isUpdateMode()) AnalyticsActionNames.MY_PHYSICIAN_EDIT else AnalyticsActionNames.MY_PHYSICIAN_EMPTY,
            getAnalyticsScreenName()
        )

        AccessibilityUtils.setAsHeadingForAccessibility(binding.tvTitle)
        setupUI()
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onDestroyView() {
        // Listeners are removed while the binding is still non-null, because the binding is nulled
        // just below.
        binding.etFirstName.removeTextChangedListener(enableTextWatcher)
        binding.etLastName.removeTextChangedListener(enableTextWatcher)
        binding.etEmail.removeTextChangedListener(enableTextWatcher)
        binding.etPhoneNumber.removeTextChangedListener(enableTextWatcher)
        binding.etSpecialty.removeTextChangedListener(enableTextWatcher)

        _binding = null
        super.onDestroyView()
    }

    private fun setupUI() {
        if (presenter.isShareExamFlow()) {
            binding.tvSubtitle.gone()
        } else {
            binding.tvSubtitle.visible()
            binding.tvSubtitle.text = getTytoString(R.string.FEED_HOME_MY_PHYSICIANS_DESC)
        }
        // Full validation with error messages happens only on this click. Typing only clears
        // errors.
        binding.buttonHolder.primaryButton().onClick {
            validateAndSubmit()
        }
        binding.etFirstName.addTextChangedListener(enableTextWatcher)
        binding.etLastName.addTextChangedListener(enableTextWatcher)
        binding.etEmail.addTextChangedListener(enableTextWatcher)
        binding.etPhoneNumber.addTextChangedListener(enableTextWatcher)
        binding.etSpecialty.addTextChangedListener(enableTextWatcher)
        // Runs after the watchers are attached. It changes hints and the label, not field text, so
        // the watcher does not fire.
        addAsterisksToMandatoryFields()
    }

    private fun addAsterisksToMandatoryFields() {
        // Marks the label and the hints of first name, last name and email as mandatory. Phone and
        // specialty get no marker because they may be empty.
        binding.tvMandatoryField.contentDescription = " * ${binding.tvMandatoryField.text}"
        binding.tvMandatoryField.text = "* ${binding.tvMandatoryField.text}"
        binding.etFirstName.hint = "${binding.etFirstName.hint} * "
        binding.etLastName.hint = "${binding.etLastName.hint} * "
        binding.etEmail.hint = "${binding.etEmail.hint} * "
    }

    override fun onBackpressed(): Boolean {
        return super.onBackpressed()
    }

    override fun fillClinicianData(clinician: PrivateClinicianEntry?) {
        // In edit-contact mode the title embeds the name, and each missing part becomes an empty
        // string. For example, firstName "Ana" with a null lastName gives "Ana ". The subtitle
        // text is set and then hidden, and so is the share link.
        if (presenter.isEditContactMode()) {
            binding.tvTitle.text =
                getTytoString(
                    R.string.MY_PHYSICIAN_DETAILS_EDIT_TITLE,
                    "${clinician?.firstName ?: ""} ${clinician?.lastName ?: ""}"
                )
            binding.tvSubtitle.text =
                getTytoString(R.string.MY_PHYSICIAN_DETAILS_EDIT_DESCRIPTION)
            binding.tvSubtitle.gone()
            binding.tvHowDoIShare.gone()
        } else {
            binding.tvTitle.text = getTytoString(R.string.MY_PHYSICIAN_DETAILS_NEW_TITLE)
            binding.tvSubtitle.text =
                getTytoString(R.string.MY_PHYSICIAN_CONSENT_ADD_CONTACT_SHARE_DATA_DESCRIPTION)
            // Depends on setupUI having already shown or hidden the subtitle. In the share exam
            // flow the link stays unconfigured.
            if (binding.tvSubtitle.isVisible()) {
                binding.tvHowDoIShare.text = spannable(
                    getTytoString(R.string.MY_PHYSICIAN_CONSENT_READ_MORE),
                    true
                )
                binding.tvHowDoIShare.contentDescription = getTytoString(
                    R.string.CONTENT_DESCRIPTION_BUTTON,
                    binding.tvHowDoIShare.text
                )
                binding.tvHowDoIShare.onClick {
                    TorbeVikApplication.instance.analyticsReporter.analyticsClick(
                        getCategory(),
                        AnalyticsActionNames.HOW_IT_WORKS,
                        getAnalyticsScreenName()
                    )
                    presenter.openLearnMoreScreen()
                }
                binding.tvHowDoIShare.visible()
                // Needed so the spannable text can receive link clicks.
                binding.tvHowDoIShare.movementMethod = LinkMovementMethod.getInstance()
            }
        }

        // A null clinician leaves whatever the fields already hold.
        clinician?.let {
            binding.etFirstName.setText(it.firstName)
            binding.etLastName.setText(it.lastName)
            binding.etEmail.setText(it.email)
            binding.etPhoneNumber.setText(it.phoneNumber)
            binding.etSpecialty.setText(it.specialty)
        }
    }

    /**
     * Only clears errors and never sets them; validateAndSubmit sets them. The save button is
     * enabled when the three mandatory fields are non-blank, even if the email format or phone
     * length is still wrong.
     */
    private fun validateEntry() {
        val isEmailOK =
            !binding.etEmail.text.isNullOrBlank() &&
                    Patterns.EMAIL_ADDRESS
                        .matcher(binding.etEmail.text.toString())
                        .matches()

        val phoneText = binding.etPhoneNumber.text.toString()
        // Uses the same rule as validateAndSubmit: empty, or 5 to 15 characters.
        val isPhoneOK =
            phoneText.isEmpty() || (phoneText.isNotEmpty() && phoneText.length in PHONE_LENGTH_MIN..PHONE_LENGTH_MAX)

        var areAllMandatoryFieldsOk =
            !binding.etFirstName.text.isNullOrBlank() &&
                    !binding.etLastName.text.isNullOrBlank() &&
                    !binding.etEmail.text.isNullOrBlank()

        // A field's error clears as soon as its text becomes non-blank, so a stale error does not
        // linger while the user types.
        if (!binding.etFirstName.text.isNullOrBlank()) binding.etFirstName.error = null
        if (!binding.etLastName.text.isNullOrBlank()) binding.etLastName.error = null
        if (isEmailOK) {
            binding.tvEmailError.text = null
            binding.tvEmailError.gone()
        }
        if (isPhoneOK) {
            binding.tvPhoneError.text = null
            binding.tvPhoneError.gone()
        }
        binding.buttonHolder.primaryButton().isEnabled = areAllMandatoryFieldsOk
    }

    /**
     * Sends the raw text of every field on every change, so the presenter holds the latest unsaved
     * edits.
     */
    private fun saveClinicianEditing() {
        presenter.setClinicianEditing(
            binding.etFirstName.text.toString(),
            binding.etLastName.text.toString(),
            binding.etEmail.text.toString(),
            binding.etPhoneNumber.text.toString(),
            binding.etSpecialty.text.toString()
        )
    }

    /**
     * Each rule is checked independently rather than stopping at the first failure, so all failing
     * fields show their errors at once.
     */
    private fun validateAndSubmit() {
        val firstName = binding.etFirstName.text
        val lastName = binding.etLastName.text
        val email = binding.etEmail.text
        val phone = binding.etPhoneNumber.text.toString()
        val specialty = binding.etSpecialty.text
        var areAllMandatoryFieldsOk = true

        if (firstName.isNullOrBlank()) {
            binding.etFirstName.error =
                getTytoString(
                    R.string.REGISTRATION_ERROR_GENERAL,
                    getTytoString(R.string.MY_PHYSICIAN_DETAILS_FIRST_NAME)
                )
            areAllMandatoryFieldsOk = false
        }
        if (lastName.isNullOrBlank()) {
            binding.etLastName.error =
                getTytoString(
                    R.string.REGISTRATION_ERROR_GENERAL,
                    getTytoString(R.string.MY_PHYSICIAN_DETAILS_LAST_NAME)
                )
            areAllMandatoryFieldsOk = false
        }
        // Blank or badly formatted email both produce the same "not valid" message, shown in a
        // separate TextView instead of the field error.
        if (email.isNullOrBlank() ||
            !Patterns.EMAIL_ADDRESS
                .matcher(email)
                .matches()
        ) {
            binding.tvEmailError.text = getTytoString(R.string.CREATE_USER_EMAIL_NOT_VALID)
            binding.tvEmailError.visible()
            // If the phone check below also fails, its accessibility focus call comes after this
            // one.
            AccessibilityUtils.accessibilityFocus(binding.tvEmailError)
            areAllMandatoryFieldsOk = false
        }
        // An empty phone skips this check entirely. Only a non-empty value outside 5..15
        // characters is rejected, and the bounds are passed into the message.
        if (phone.isNotEmpty() && phone.length !in PHONE_LENGTH_MIN..PHONE_LENGTH_MAX) {
            binding.tvPhoneError.text =
                getTytoString(
                    R.string.phone_number_length_error,
                    PHONE_LENGTH_MIN.toString(),
                    PHONE_LENGTH_MAX.toString()
                )
            binding.tvPhoneError.visible()
            AccessibilityUtils.accessibilityFocus(binding.tvPhoneError)
            areAllMandatoryFieldsOk = false
        }

        // The SAVE click is reported only when the submission actually goes to the presenter.
        // Blank-only specialty is passed through as typed.
        if (areAllMandatoryFieldsOk) {
            TorbeVikApplication.instance.analyticsReporter.analyticsClick(
                getCategory(),
                AnalyticsActionNames.SAVE,
                getAnalyticsScreenName()
            )
            presenter.updatePrivateClinician(
                firstName.toString(),
                lastName.toString(),
                email.toString(),
                phone,
                specialty.toString()
            )
        }
    }

    /**
     * Order matters: when update mode and the share exam flow are both true, the category is
     * MY_PHYSICIAN_EDIT.
     */
    private fun getCategory(): IAnalyticsCategoryNames {
        return when {
            presenter.isUpdateMode() -> MyPhysicianCategoryNames.MY_PHYSICIAN_EDIT
            presenter.isShareExamFlow() -> MyPhysicianCategoryNames.MY_PHYSICIAN_DIRECT_SHARE
            else -> MyPhysicianCategoryNames.MY_PHYSICIAN_SHARE_WITH_CONTACT
        }
    }

    override fun showToastOnScreen(message: Int) {
        showToast(getTytoString(message))
    }

    override fun getAnalyticsScreenName() = AnalyticsScreenNames.MY_PHYSICIAN_DETAILS
    /**
     * The window pans instead of resizing when the keyboard opens.
     */
    override fun getSoftInputMode() = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
}
