/*
 * Describes the rows shown on onboarding screens. Each subtype fixes an icon, a title and an
 * optional minutes estimate, and the base class inflates one row and appends it to a given
 * LinearLayout. display builds a compact row with icon, title and a minutes subtitle.
 * displayExternalInstructions builds a numbered instruction row whose separators and step number
 * depend on the row's position and the list size. Callers are expected to add rows in order,
 * passing each row's index and the same size to every call.
 */
package com.torbevik.domain.onboarding.navigation

import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintSet

import com.torbevik.R
import com.torbevik.databinding.NavigationOnboardingExternalInstructionsStepLayoutBinding
import com.torbevik.domain.onboarding.navigation.OnBoardingStepTitle.OnBoardingStepRawTitle
import com.torbevik.domain.onboarding.navigation.OnBoardingStepTitle.OnBoardingStepResTitle
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.setVisible
import com.torbevik.ui.helper.setVisibleAndGone

/**
 * minutes defaults to an empty string and showSeparator to true, so most subtypes pass only an
 * icon and a title.
 */
sealed class OnboardingStepUi(
    @DrawableRes private val iconRes: Int,
    private val title: OnBoardingStepTitle,
    private val minutes: String = "",
    private val showSeparator: Boolean = true
) {

    open fun display(onboardingLayout: LinearLayout, index: Int) {
        // Inflated with no parent, so the layout_ parameters of the XML root are not applied; the
        // row is attached by the addView call at the end.
        val stepLayout =
            LayoutInflater.from(onboardingLayout.context)
                .inflate(R.layout.navigation_onboarding_step_layout, null)

        // The first row never gets a separator above it; every later row shows one only when
        // showSeparator is true.
        if (index == 0) {
            stepLayout.findViewById<View>(R.id.separatorView).setVisibleAndGone(false)
        } else {
            stepLayout.findViewById<View>(R.id.separatorView).setVisible(showSeparator)
        }

        stepLayout.findViewById<ImageView>(R.id.iconImageView).setImageResource(iconRes)
        stepLayout.findViewById<TextView>(R.id.stepTitleTextView).apply {
            text = title.title
            // LinkMovementMethod makes links inside the title text clickable.
            movementMethod = LinkMovementMethod.getInstance()
        }

        // The subtitle is filled in even when minutes is the empty default, so the format string
        // is shown with an empty value in it.
        stepLayout.findViewById<TextView>(R.id.stepSubtitleTextView).text =
            getTytoString(R.string.ONBOARDING_NAV_STEP_MINUTES, minutes)

        onboardingLayout.addView(stepLayout)
    }


    /**
     * index is the 0-based position of this row and size is the number of rows in the list;
     * horizontalSpacingPx is optional padding for the content area.
     */
    open fun displayExternalInstructions(
        onboardingLayout: LinearLayout, index: Int, size: Int,
        horizontalSpacingPx: Int? = null
    ) {

        val stepLayout =
            NavigationOnboardingExternalInstructionsStepLayoutBinding.inflate(
                LayoutInflater.from(onboardingLayout.context), null, false
            )

        if (index == 0) {
            stepLayout.topSeparator.setVisible(false)
        } else {
            stepLayout.topSeparator.setVisible(showSeparator)
        }

        // With size 3, row 0 hides its top separator, row 2 hides its bottom one, and row 1 shows
        // both if showSeparator is true; with size 1, both separators are hidden.
        if (index == size - 1) {
            stepLayout.bottomSeparator.setVisibleAndGone(false)
        } else {
            stepLayout.bottomSeparator.setVisibleAndGone(showSeparator)
        }

        // A single step is shown without a step number and with a wrap-content title
        if (size == 1) {
            ConstraintSet().apply {
                clone(stepLayout.clContent)
                constrainWidth(R.id.tv_title, ConstraintSet.WRAP_CONTENT)
                applyTo(stepLayout.clContent)
            }
            stepLayout.rlStepNumber.setVisibleAndGone(false)
        } else {
            ConstraintSet().apply {
                clone(stepLayout.clContent)
                // A width of 0 is match-constraint in ConstraintLayout, so the title stretches
                // across the space its constraints allow beside the step number.
                constrainWidth(R.id.tv_title, 0)
                applyTo(stepLayout.clContent)
            }
            stepLayout.rlStepNumber.setVisibleAndGone(true)
        }
        // The shown number is 1-based, so index 0 shows 1; it is set even when the number is
        // hidden for a single row.
        stepLayout.tvStepNumber.text =
            getTytoString(R.string.raw_string_placeholder, index + 1)

        stepLayout.tvTitle.apply {
            text = title.title
            movementMethod = LinkMovementMethod.getInstance()
        }

        // The one value is applied to all four sides of the content area; when it is null, the
        // padding from the layout is kept.
        horizontalSpacingPx?.let {
            stepLayout.clContent.setPadding(
                horizontalSpacingPx,
                horizontalSpacingPx,
                horizontalSpacingPx,
                horizontalSpacingPx
            )
        }
        stepLayout.root.requestLayout()
        onboardingLayout.addView(stepLayout.root)
    }

    object PairTyto : OnboardingStepUi(
        iconRes = R.drawable.ic_nav_pair_tyto,
        title = OnBoardingStepResTitle(R.string.ONBOARDING_NAV_STEP_PAIR_DEVICE),
        minutes = "5"
    )

    object PracticeTyto : OnboardingStepUi(
        iconRes = R.drawable.ic_nav_practice_tyto,
        title = OnBoardingStepResTitle(R.string.ONBOARDING_NAV_STEP_LEARN_TO_USE),
        minutes = "10"
    )

    object CreateAccount : OnboardingStepUi(
        iconRes = R.drawable.ic_nav_create_account,
        title = OnBoardingStepResTitle(R.string.ONBOARDING_NAV_STEP_CREATE_ACCOUNT),
        minutes = "2"
    )

    /**
     * Uses caller-supplied text as the title, and showSeparator false hides its separators at
     * every position.
     */
    class ConductOnlineVisitWithPartner(text: String) : OnboardingStepUi(
        iconRes = R.drawable.ic_schedule_visit,
        title = OnBoardingStepRawTitle(text),
        minutes = "10",
        showSeparator = false
    )

    /**
     * The -1 icon and title resources are never resolved by display, because its display override
     * adds no row at all.
     */
    object Empty : OnboardingStepUi(
        iconRes = -1,
        title = OnBoardingStepResTitle(-1),
        minutes = ""
    ) {
        override fun display(onboardingLayout: LinearLayout, index: Int) {
        }
    }

    /**
     * The three exam steps leave minutes empty and keep the default separator.
     */
    object CcmStartExamStep1 : OnboardingStepUi(
        iconRes = R.drawable.ic_nav_tyto_exams,
        title = OnBoardingStepResTitle(R.string.CCM_START_EXAM_STEP1),
    )

    object CcmStartExamStep2 : OnboardingStepUi(
        iconRes = R.drawable.ic_nav_external_exams,
        title = OnBoardingStepResTitle(R.string.CCM_START_EXAM_STEP2),
    )

    object CcmStartExamStep3 : OnboardingStepUi(
        iconRes = R.drawable.ic_nav_ccm_send_exams,
        title = OnBoardingStepResTitle(R.string.CCM_START_EXAM_STEP3),
    )

    /**
     * The partner app name is put into the string once, at construction, and the result is held as
     * raw text; resource titles are resolved each time they are read.
     */
    class CcmAddEpicPatient1(partnerAppName: String) : OnboardingStepUi(
        iconRes = R.drawable.ic_step_1,
        title = OnBoardingStepRawTitle(
            getTytoString(R.string.CCM_ADD_EPIC_PATIENT_STEP1, partnerAppName)
        )
    )

    class CcmAddEpicPatient2(partnerAppName: String) : OnboardingStepUi(
        iconRes = R.drawable.ic_step_2,
        title = OnBoardingStepRawTitle(
            getTytoString(R.string.CCM_ADD_EPIC_PATIENT_STEP2, partnerAppName)
        )
    )

    object CcmAddEpicPatient3 : OnboardingStepUi(
        iconRes = R.drawable.ic_step_3,
        title = OnBoardingStepResTitle(R.string.CCM_ADD_EPIC_PATIENT_STEP3)
    )

    /**
     * One constructor takes a title resource, the other takes ready text; both keep the default
     * minutes and separator.
     */
    class CustomOnboardingStepUi : OnboardingStepUi {
        constructor(@DrawableRes iconRes: Int, @StringRes titleRes: Int) : super(
            iconRes = iconRes,
            title = OnBoardingStepResTitle(titleRes)
        )

        constructor(@DrawableRes iconRes: Int, title: CharSequence) : super(
            iconRes = iconRes,
            title = OnBoardingStepRawTitle(title)
        )
    }

}
