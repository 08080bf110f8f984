/*
 * Welcome-back dialog offering to continue the academy, built by nesting an inflated content
 * layout inside a custom template and driving three template buttons. Construction inflates the
 * layouts and wires the buttons; onCreate then injects dependencies, records an impression and
 * marks the academy active. Each button clears the active flag, reports a click, records the
 * user's choice with the academy manager, advances the continue step controller and dismisses.
 */
package com.torbevik.ui.academy_new.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater

import androidx.core.content.ContextCompat

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.DialogCustomTemplateBinding
import com.torbevik.databinding.FragmentAcademyNewContinueDialogBinding
import com.torbevik.domain.academy.AcademyManager
import com.torbevik.domain.generated.AcademyActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.flows.feature.academy.AcademyContinueStepController
import com.torbevik.ui.academy_new.AcademyNewFlowManager
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.base.dialog.nullClickListener
import com.torbevik.ui.base.dialog.tytodialog.TytoBaseCustomDialog
import com.torbevik.ui.base.dialog.tytodialog.TytoDialogItem
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.AcademyNewAbTestingUtils
import com.torbevik.utils.AccessibilityUtils
import com.torbevik.utils.RingtoneHelper
import com.torbevik.utils.getColorCompat

import javax.inject.Inject

class AcademyNewContinueDialog(
    context: Context,
    item: TytoDialogItem,
    dispatcher: IActionDispatcher,
    ringtoneHelper: RingtoneHelper
) :
    TytoBaseCustomDialog(context, item, dispatcher, ringtoneHelper) {

    /**
     * Injected in onCreate, so these lateinit fields must not be read before it runs; the button
     * lambdas only read them when clicked.
     */
    @Inject
    lateinit var academyContinueController: AcademyContinueStepController

    @Inject
    lateinit var academyNewFlowManager: AcademyNewFlowManager

    @Inject
    lateinit var academyManager: AcademyManager

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    @Inject
    lateinit var settingsManager: SettingsManager

    /**
     * Holds the title and image; it is added into the template's content area below.
     */
    private val binding = FragmentAcademyNewContinueDialogBinding.inflate(LayoutInflater.from(context))
    private val dialogBinding = DialogCustomTemplateBinding.inflate(LayoutInflater.from(context))

    /**
     * Buttons are configured here on the template binding, while the base class's own button slots
     * are blanked by the overrides below.
     */
    init {
        BrandingHelper.getInstance().applyBranding(binding.root)
        dialogBinding.tytoContent.addView(binding.root)
        setView(dialogBinding.root)
        setupButtons()
    }

    override fun setTitle() {
        // title is in fragment
    }

    override fun setContent() {
        // content is in fragment
    }

    /**
     * Registers the platform positive slot with no text and a no-op listener, leaving the visible
     * positive button to the template.
     */
    override fun setPositiveButton() {
        super.setButton(DialogInterface.BUTTON_POSITIVE, null, this.nullClickListener())
    }

    override fun setNeutralButton() {
        super.setButton(DialogInterface.BUTTON_NEUTRAL, null, this.nullClickListener())
    }

    override fun setNegativeButton() {
        super.setButton(DialogInterface.BUTTON_NEGATIVE, null, this.nullClickListener())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come first, since the next lines use analyticsReporter, academyManager
        // and settingsManager.
        TorbeVikApplication.appComponent.plus().inject(this)
        analyticsReporter.analyticsDialogImpression(AnalyticsScreenNames.ACADEMY_WELCOME_BACK, null)
        // Stays true while the dialog is open; each of the three button actions resets it to
        // false.
        academyManager.setIsAcademyActive(true)

        AccessibilityUtils.setAsHeadingForAccessibility(binding.title)
        AcademyNewAbTestingUtils.loadContinueImage(binding.image, settingsManager.getAcademyAssetsDir())
    }

    private fun setupButtons() {
        dialogBinding.tytoButtons.setBackgroundColor(getColorCompat(R.color.tyto_off_background))

        dialogBinding.positiveButton.setVisibleAndGone(true)
        dialogBinding.positiveButton.setText(getTytoString(R.string.KEY_CONTINUE))
        dialogBinding.positiveButton.setTextColor(BrandingHelper.getInstance().getBrandingOrPrimaryColor())
        // Continue: stops future suggestions, moves the controller on and opens the academy via
        // the start_academy URL.
        dialogBinding.positiveButton.setAction {
            academyManager.setIsAcademyActive(false)
            analyticsReporter.analyticsDialogClick(
                AcademyActionNames.CONTINUE_ACADEMY,
                AnalyticsScreenNames.DIALOG_CONTINUE_ACADEMY,
                null
            )
            academyManager.continueDialogDontSuggestAgain()
            academyContinueController.callNext()
            dispatcher.dispatchUrl("tyto://start_academy")
            dismiss()
        }

        dialogBinding.neutralButton.setVisibleAndGone(true)
        dialogBinding.neutralButton.setText(getTytoString(R.string.REMIND_ME_LATER))
        dialogBinding.neutralButton.setTextColor(ContextCompat.getColor(dialogBinding.neutralButton.context, R.color.primary_tyto_black))
        dialogBinding.neutralButton.setAction {
            academyManager.setIsAcademyActive(false)
            analyticsReporter.analyticsDialogClick(
                AcademyActionNames.REMIND_ACADEMY,
                AnalyticsScreenNames.DIALOG_CONTINUE_ACADEMY,
                null
            )
            // Reports ACADEMY_NOT_STARTED only when the step list exists and none is complete,
            // e.g. three steps all incomplete give size 0; a null state or null step list makes
            // the comparison null == 0, which is false, so nothing is reported.
            if (academyManager.academyState?.academySteps?.filter { it.complete == true }
                    ?.size == 0) {
                analyticsReporter.analyticsSystemEvent(AnalyticsCategoryNames.ACADEMY, AcademyActionNames.ACADEMY_NOT_STARTED, AnalyticsScreenNames.DIALOG_CONTINUE_ACADEMY)
            }
            // Unlike the other two buttons, this records a postpone rather than a permanent
            // opt-out.
            academyManager.continueDialogMaybeLater()
            academyContinueController.callNext()
            dismiss()
        }

        dialogBinding.negativeButton.setVisibleAndGone(true)
        dialogBinding.negativeButton.setText(getTytoString(R.string.ACADEMY_FLOW_DONT_SHOW_AGAIN_TITLE))
        dialogBinding.negativeButton.setTextColor(ContextCompat.getColor(dialogBinding.negativeButton.context, R.color.primary_tyto_black))
        // Same sequence as continue minus the URL dispatch, so the flow advances without starting
        // the academy.
        dialogBinding.negativeButton.setAction {
            academyManager.setIsAcademyActive(false)
            analyticsReporter.analyticsDialogClick(
                AcademyActionNames.DONT_SHOW_ACADEMY,
                AnalyticsScreenNames.DIALOG_CONTINUE_ACADEMY,
                null
            )
            academyManager.continueDialogDontSuggestAgain()
            academyContinueController.callNext()
            dismiss()
        }
    }
}
