/*
 * Shows the registration screen where the user picks a gender and, when enabled, a sex at birth,
 * and forwards each choice to GenderPresenter, which holds the selected values and decides whether
 * the next button is enabled. onViewCreated fills the header and button text from the presenter,
 * restores earlier selections into the radio buttons, and only then attaches listeners, so
 * restoring state does not write back to the presenter. Each selection listener updates the
 * presenter and then recomputes the next button, and a click on that button tracks the action and
 * advances the step.
 */
package com.torbevik.ui.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.FragmentUserGenderBinding
import com.torbevik.di.FragmentComponent
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.models.Gender
import com.torbevik.flows.core.presentation.RegistrationStepFragment
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.hideKeyboard
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.helper.uncheck
import com.torbevik.ui.helper.visible
import com.torbevik.utils.AccessibilityUtils
import nucleus.factory.RequiresPresenter

@RequiresPresenter(GenderPresenter::class)
class GenderFragment : RegistrationStepFragment<GenderPresenter, FragmentComponent>(),
    GenderPresenter.View {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; reading binding outside
     * that window throws.
     */
    private var _binding: FragmentUserGenderBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentUserGenderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        setToolbarTitle("")
        hideKeyboard()

        binding.genderHeader.text = presenter.getHeader()
        AccessibilityUtils.setAsHeadingForAccessibility(binding.genderHeader)
        
        // Outside editable mode the button keeps its layout text; in editable mode it shows
        // Confirm or Save depending on confirm mode.
        if (presenter.isEditableMode()) {
            binding.buttonHolder.primaryButton()?.setText(
                if (presenter.isConfirmMode()) R.string.KEY_CONFIRM else R.string.KEY_SAVE
            )
        }

        configureGenderLayout()
        configureSexAtBirthLayout()

        binding.buttonHolder.primaryButton()?.onClick {
            handleNextButtonClick()
        }

        // Runs after the restored selections are applied, so the initial enabled state matches
        // them.
        updateNextButton()
        hideKeyboard()
    }

    private fun configureGenderLayout() = with(binding) {
        // Checked states are set before any listener is attached, so restoring them does not call
        // setGender; any other value leaves all three buttons unchecked.
        when (presenter.getGender()) {
            Gender.MALE -> maleRadioButton.isChecked = true
            Gender.FEMALE -> femaleRadioButton.isChecked = true
            Gender.OTHER -> otherRadioButton.isChecked = true
            else -> {}
        }

        // The buttons are kept exclusive here: each listener clears the other two, and the
        // isChecked guard makes it act only on selection, not on a button being cleared.
        maleRadioButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                femaleRadioButton.uncheck()
                otherRadioButton.uncheck()
                presenter.setGender(Gender.MALE)
                updateNextButton()
            }
        }

        femaleRadioButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                maleRadioButton.uncheck()
                otherRadioButton.uncheck()
                presenter.setGender(Gender.FEMALE)
                updateNextButton()
            }
        }

        // When the other option is disabled it is hidden and gets no listener, so only male and
        // female can be chosen.
        if (presenter.isOtherGenderEnabled()) {
            otherRadioButton.visible()
            otherRadioButton.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    maleRadioButton.uncheck()
                    femaleRadioButton.uncheck()
                    presenter.setGender(Gender.OTHER)
                    
                    if (presenter.isSexAtBirthEnabled()) {
                        // Picking other with sex at birth enabled ticks the checkbox, and the
                        // checkbox listener then shows sexAtBirthLayout and marks a different sex
                        // at birth in the presenter.
                        cbAnotherGenderAtBirth.isChecked = true
                    }
                    updateNextButton()
                }
            }
        } else {
            otherRadioButton.gone()
        }
    }

    private fun configureSexAtBirthLayout() = with(binding) {
        if (presenter.isSexAtBirthEnabled()) {
            layoutOtherGender.visible()
            
            // The birth radio buttons are visible only while the presenter reports a different sex
            // at birth.
            val isDifferent = presenter.isDifferentSexAtBirth()
            cbAnotherGenderAtBirth.isChecked = isDifferent
            sexAtBirthLayout.setVisibleAndGone(isDifferent)

            when (presenter.getSexAtBirth()) {
                Gender.MALE -> maleBirthRadioButton.isChecked = true
                Gender.FEMALE -> femaleBirthRadioButton.isChecked = true
                else -> {}
            }

            maleBirthRadioButton.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    femaleBirthRadioButton.uncheck()
                    presenter.setSexAtBirth(Gender.MALE)
                    updateNextButton()
                }
            }

            femaleBirthRadioButton.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    maleBirthRadioButton.uncheck()
                    presenter.setSexAtBirth(Gender.FEMALE)
                    updateNextButton()
                }
            }

            // Unlike the radio listeners, this one also reacts to unchecking, which hides the
            // section and passes false to the presenter.
            cbAnotherGenderAtBirth.setOnCheckedChangeListener { _, isChecked ->
                sexAtBirthLayout.setVisibleAndGone(isChecked)
                presenter.setDifferentSexAtBirth(isChecked)
                updateNextButton()
            }
        } else {
            layoutOtherGender.gone()
        }
    }

    /**
     * The presenter alone decides whether the choice is complete, and calling this after each
     * change keeps the button in sync.
     */
    private fun updateNextButton() {
        binding.buttonHolder.primaryButton()?.isEnabled = presenter.isNextButtonEnabled()
    }

    private fun handleNextButtonClick() {
        presenter.trackNext()
        presenter.next()
    }

    override fun presenterComponent(): FragmentComponent {
        return TorbeVikApplication.appComponent.plus().plus()
    }

    override fun getAnalyticsScreenName(): AnalyticsScreenNames {
        return presenter.analyticsScreenName
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy, because the fragment itself
        // can outlive its view.
        _binding = null
    }
}
