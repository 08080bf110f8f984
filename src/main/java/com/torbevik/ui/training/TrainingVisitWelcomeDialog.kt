/*
 * Shows a training reminder dialog by nesting a welcome layout inside a shared template layout
 * that holds three buttons: continue, remind later and don't show again. Dependencies are injected
 * in onCreate, after the init block has already built the views, so the init block uses no
 * injected field. onCreate sets ShowingTrainingReminderDialog to true in the StateHolder, and
 * cancel, dismiss and onDetachedFromWindow each set it back to false. Button clicks report
 * analytics, then pass control to TrainingFlowManager or to the caller's callbacks.
 */
package com.torbevik.ui.training

import android.app.AlertDialog
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater

import androidx.core.content.ContextCompat

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.DialogCustomTemplateBinding
import com.torbevik.databinding.DialogTrainingVisitWelcomeBinding
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.domain.training.TrainingFlowManager
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.dpToPx
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.utils.getColorCompat

import javax.inject.Inject

import kotlin.math.roundToInt

/**
 * startTrainingCallback is passed on to TrainingFlowManager.startTraining. goToNextStepCallback
 * runs after the dialog is dismissed on the remind-later and don't-show-again paths.
 */
class TrainingVisitWelcomeDialog(
    context: Context,
    private val startTrainingCallback: () -> Unit,
    private val goToNextStepCallback: () -> Unit
) : AlertDialog(context, R.style.TytoAlertDialogStyle) {

    @Inject
    lateinit var trainingFlowManager: TrainingFlowManager

    @Inject
    lateinit var settingsManager: SettingsManager

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    private val binding: DialogTrainingVisitWelcomeBinding =
        DialogTrainingVisitWelcomeBinding.inflate(LayoutInflater.from(context))

    private val dialogBinding: DialogCustomTemplateBinding =
        DialogCustomTemplateBinding.inflate(LayoutInflater.from(context))

    @Inject
    lateinit var stateHolder: StateHolder

    /**
     * Runs at construction, before injection. The welcome layout goes into the template's content
     * container, and the template root becomes the dialog view, so the buttons set up later belong
     * to the template.
     */
    init {
        binding.tuvImage.setAsset("training_visit_welcome", false, true)

        BrandingHelper.getInstance().applyBranding(binding.root)

        dialogBinding.apply {
            tytoContent.addView(binding.root)
        }

        setView(dialogBinding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before any use of the lateinit fields below; reading one earlier
        // throws UninitializedPropertyAccessException.
        TorbeVikApplication.appComponent.plus().inject(this)

        analyticsReporter.analyticsDialogImpression(dialogScreenName, null)
        stateHolder.setState(StateKey.ShowingTrainingReminderDialog, true)
        setupButtons()
        // Called after setupButtons so that, for video training, its button texts replace the
        // live-training texts set there.
        updateTextsAccordingToTrainingType()
        // Together these calls stop the back key and touches outside the dialog from cancelling
        // it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        resizeImageForSmallScreens()
    }

    private val dialogScreenName: AnalyticsScreenNames
        get() = AnalyticsScreenNames.TRAINING_REMINDER_DIALOG

    private fun setupButtons() {
        dialogBinding.tytoButtons.setBackgroundColor(getColorCompat(R.color.tyto_off_background))
        setupPositiveButton()
        setupNeutralButton()
        setupNegativeButton()
    }

    private fun setupPositiveButton() {
        dialogBinding.positiveButton.apply {
            setVisibleAndGone(true)
            setText(getTytoString(R.string.TRAINING_VISIT_LIVE_REMINDER_CONTINUE_CTA))
            setTextColor(BrandingHelper.getInstance().getBrandingOrPrimaryColor())
            setSafeAction(500) {
                analyticsReporter.analyticsDialogClick(
                    AnalyticsActionNames.CONTINUE,
                    dialogScreenName,
                    null
                )
                // The dialog is dismissed before training starts. The second lambda passed to
                // startTraining runs skipTraining, which records remind-later and moves on to the
                // next step.
                dismiss()
                trainingFlowManager.startTraining(startTrainingCallback) { skipTraining() }
            }
        }
    }

    private fun setupNeutralButton() {
        dialogBinding.neutralButton.apply {
            setVisibleAndGone(true)
            setText(getTytoString(R.string.TRAINING_VISIT_LIVE_REMINDER_REMIND_LATER_CTA))
            setTextColor(ContextCompat.getColor(this.context, R.color.primary_tyto_black))

            setSafeAction(500) {
                analyticsReporter.analyticsDialogClick(
                    AnalyticsActionNames.REMIND_LATER,
                    dialogScreenName,
                    null
                )
                // Remind later uses the same skipTraining path as the lambda the positive button
                // passes to startTraining.
                skipTraining()
            }
        }
    }

    private fun setupNegativeButton() {
        dialogBinding.negativeButton.apply {
            setVisibleAndGone(true)
            setText(getTytoString(R.string.TRAINING_VISIT_LIVE_REMINDER_DONT_SHOW_AGAIN_CTA))
            setTextColor(ContextCompat.getColor(this.context, R.color.primary_tyto_black))

            setSafeAction(500) {
                analyticsReporter.analyticsDialogClick(
                    AnalyticsActionNames.DONT_SHOW_AGAIN,
                    dialogScreenName,
                    null
                )
                stateHolder.setState(StateKey.IsTrainingFlow, false)
                trainingFlowManager.wasTrainingReminderDoNotShowAgainUsed = true
                // Unlike the other buttons, this one dismisses and calls goToNextStepCallback only
                // when updateTrainingState runs the trailing lambda, so the dialog stays open
                // until then.
                trainingFlowManager.updateTrainingState(
                    "TrainingVisitDontShowAgain"
                ) {
                    dismiss()
                    goToNextStepCallback()
                }
            }
        }
    }

    private fun updateTextsAccordingToTrainingType() {
        // When this is false, the texts from the layout and from setupButtons stay in place.
        val isVideoTraining = settingsManager.getGeneralParams().trainingVisitWithVideoAtTheEnd

        if (isVideoTraining) {
            binding.tvHeading.text =
                getTytoString(R.string.TRAINING_VISIT_VIDEO_REMINDER_TOP_TITLE)
            binding.tvTitle.text =
                getTytoString(R.string.TRAINING_VISIT_VIDEO_REMINDER_TITLE)
            binding.tvSubtitle.text =
                getTytoString(R.string.TRAINING_VISIT_VIDEO_REMINDER_SUBTITLE)

            dialogBinding.positiveButton.setText(
                getTytoString(R.string.TRAINING_VISIT_VIDEO_REMINDER_CONTINUE_CTA))
            dialogBinding.neutralButton.setText(
                getTytoString(R.string.TRAINING_VISIT_VIDEO_REMINDER_REMIND_LATER_CTA))
            dialogBinding.negativeButton.setText(
                getTytoString(R.string.TRAINING_VISIT_VIDEO_REMINDER_DONT_SHOW_AGAIN_CTA))
        }
    }

    /**
     * The value is the screen height in dp: heightPixels divided by ydpi/160. For example, 1200 px
     * at 320 ydpi gives 1200 / 2 = 600.
     */
    private fun resizeImageForSmallScreens() {
        // Screen height in dp, based on the physical vertical density
        val dotsPerInches = (Resources.getSystem().displayMetrics.heightPixels /
                (Resources.getSystem().displayMetrics.ydpi / DisplayMetrics.DENSITY_DEFAULT)).roundToInt()

        // when takes the first true branch, so the thresholds must stay in ascending order. In the
        // example, 600 is below 650, so the image height becomes 170 dp. A 1600 px screen at 320
        // ydpi gives 800, which matches no branch, so the inflated height is kept.
        when {
            dotsPerInches < 650 -> binding.tuvImage.layoutParams.height = context.dpToPx(170)
            dotsPerInches < 700 -> binding.tuvImage.layoutParams.height = context.dpToPx(200)
            dotsPerInches < 750 -> binding.tuvImage.layoutParams.height = context.dpToPx(230)
            dotsPerInches < 800 -> binding.tuvImage.layoutParams.height = context.dpToPx(260)
        }
    }

    /**
     * Clears IsTrainingFlow and sets the remind-later flag before dismissing, so both are in place
     * by the time goToNextStepCallback runs.
     */
    private fun skipTraining() {
        stateHolder.setState(StateKey.IsTrainingFlow, false)
        trainingFlowManager.wasTrainingRemindMeLaterUsed = true
        dismiss()
        goToNextStepCallback()
    }

    override fun cancel() {
        stateHolder.setState(StateKey.ShowingTrainingReminderDialog, false)
        super.cancel()
    }

    override fun dismiss() {
        stateHolder.setState(StateKey.ShowingTrainingReminderDialog, false)
        super.dismiss()
    }

    /**
     * Clears the showing flag here too, because the window can be detached without dismiss or
     * cancel being called. It also releases TrainingFlowManager's disposables along with the
     * dialog.
     */
    override fun onDetachedFromWindow() {
        stateHolder.setState(StateKey.ShowingTrainingReminderDialog, false)
        trainingFlowManager.clearDisposables()
        super.onDetachedFromWindow()
    }
}
