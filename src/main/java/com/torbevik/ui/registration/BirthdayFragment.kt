/*
 * Shows a date picker for the user's date of birth during registration and hands the chosen date
 * to BirthdayPresenter. onViewCreated reads the age limits from the presenter, bounds the picker,
 * seeds it with any stored birthday and wires the primary button. onDateChanged rechecks the
 * maximum age on every change. The hasInteractionWithDate flag must be true before the button's
 * validate-and-advance path runs.
 */
package com.torbevik.ui.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.Toast
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentBirthDayBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.flows.core.presentation.RegistrationStepFragment
import com.torbevik.ui.helper.getDiffYears
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.getUnlocalizedString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.hideKeyboard
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.showToast
import com.torbevik.ui.helper.visible
import com.torbevik.utils.AccessibilityUtils
import java.util.Calendar
import java.util.Date
import nucleus.factory.RequiresPresenter

@RequiresPresenter(BirthdayPresenter::class)
class BirthdayFragment : RegistrationStepFragment<BirthdayPresenter, FragmentComponent>(),
    DatePicker.OnDateChangedListener, BirthdayPresenter.View {

    private var _binding: FragmentBirthDayBinding? = null
    private val binding: FragmentBirthDayBinding
        get() = _binding!!

    /**
     * Stays false until a stored birthday is shown or the user moves the picker; while false, the
     * primary button only shows a prompt.
     */
    private var hasInteractionWithDate = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBirthDayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarTitle("")
        hideKeyboard()

        AccessibilityUtils.setAsHeadingForAccessibility(binding.dateOfBirthHeader)

        val minAge: Int = presenter.minAge
        val maxAge: Int = presenter.maxAge

        binding.dateOfBirthHeader.text = presenter.header

        // The latest allowed birthday is today shifted back minAge years. With minAge 18 in year
        // Y, maxDate is today's month and day in year Y−18, and a minAge of 0 leaves maxDate at
        // now.
        val minDateCalendar = Calendar.getInstance()
        minDateCalendar.set(
            Calendar.YEAR,
            minDateCalendar[Calendar.YEAR] - minAge
        )

        // Earliest selectable date: 1903-01-01 UTC
        binding.cvDayOfBirth.minDate = -2114380800000L
        binding.cvDayOfBirth.maxDate = minDateCalendar.timeInMillis

        // The earliest date is tightened only when there is no max-age error text. When that text
        // exists, older dates stay pickable so that onDateChanged can show it and disable the
        // button.
        if (maxAge > minAge && maxAge > 0 && presenter.maxAgeErrorMessage.isEmpty()) {
            val userCalendar = Calendar.getInstance()
            userCalendar.set(
                Calendar.YEAR,
                userCalendar[Calendar.YEAR] - maxAge
            )
            binding.cvDayOfBirth.minDate = userCalendar.timeInMillis
        }

        // The label switches to Confirm or Save only in editable mode; otherwise the layout's own
        // label stays.
        if (presenter.isEditableMode) {
            binding.buttonHolder.primaryButton().setText(
                if (presenter.isConfirmMode) {
                    R.string.KEY_CONFIRM
                } else {
                    R.string.KEY_SAVE
                }
            )
        }

        // A stored birthday counts as interaction. Without one, the picker is set from its own
        // current date, and both branches go through init so this fragment becomes the change
        // listener.
        presenter.birthday?.let {
            hasInteractionWithDate = true
            applyCurrentDate(it)
        } ?: applyCurrentDate(getSelectDateTimestamp())

        binding.buttonHolder.primaryButton().onClick {
            // The date is saved and the flow advances only after the minimum-age check passes.
            if (hasInteractionWithDate) {
                if (validate(minAge)) {
                    presenter.trackNext()
                    presenter.setBirthday(getSelectDateTimestamp())
                    presenter.next()
                }
            } else {
                // Analytics gets the unlocalized message while the user sees the localized one.
                val errorMsg = context?.getUnlocalizedString(
                    R.string.PLEASE_SELECT_YOUR_BIRTHDAY_WITH_PARAM,
                    presenter.firstName
                ).toString()
                presenter.trackError(errorMsg)
                showToast(
                    getTytoString(
                        R.string.PLEASE_SELECT_YOUR_BIRTHDAY_WITH_PARAM,
                        presenter.firstName
                    )
                )
            }
        }
        binding.cvDayOfBirth.setDirection(this.getTytoString(R.string.layout_direction))
    }

    /**
     * The date is read back from the picker, not from the arguments. With maxAge 65, a birthday 65
     * years ago already fails: the error shows and the button is disabled, while any other date
     * re-enables it.
     */
    override fun onDateChanged(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        hasInteractionWithDate = true

        val maxAge: Int = presenter.maxAge

        if (maxAge > 0 && getDiffYears(
                Date(getSelectDateTimestamp()),
                Date()
            ) >= maxAge
        ) {
            binding.patientAgeError.visible()
            binding.patientAgeError.text = presenter.maxAgeErrorMessage
            binding.buttonHolder.primaryButton().isEnabled = false
            return
        }
        binding.buttonHolder.primaryButton().isEnabled = true
        binding.patientAgeError.gone()
    }

    /**
     * init both sets the date and registers this fragment as the OnDateChangedListener.
     */
    private fun applyCurrentDate(dateTimestamp: Long) {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = dateTimestamp

        binding.cvDayOfBirth
            .init(
                calendar[Calendar.YEAR],
                calendar[Calendar.MONTH],
                calendar[Calendar.DAY_OF_MONTH],
                this
            )
    }

    /**
     * The month from the picker is zero-based, as Calendar.set expects, and the time of day is
     * kept from now.
     */
    private fun getSelectDateTimestamp(): Long {
        val calendar = Calendar.getInstance()
        calendar.set(
            binding.cvDayOfBirth.year,
            binding.cvDayOfBirth.month,
            binding.cvDayOfBirth.dayOfMonth
        )
        return calendar.timeInMillis
    }

    /**
     * Shows a toast with the minimum age and returns false when getDiffYears gives fewer than
     * minimumAge years.
     */
    private fun validate(minimumAge: Int): Boolean {
        if (getDiffYears(Date(getSelectDateTimestamp()), Date()) < minimumAge) {
            Toast.makeText(
                context,
                getTytoString(
                    R.string.date_of_birth_minimum_age_error_msg,
                    minimumAge.toString()
                ),
                Toast.LENGTH_SHORT
            ).show()
            return false
        }
        return true
    }

    override fun presenterComponent(): FragmentComponent =
        TorbeVikApplication.appComponent.plus().plus()

    override fun getAnalyticsScreenName(): AnalyticsScreenNames {
        return presenter.analyticsScreenName
    }

    /**
     * Releases the view hierarchy; any later binding access throws through the !! accessor.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
