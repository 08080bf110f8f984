/*
 * Asks whether to leave an unfinished academy. The constructor nests the message binding inside
 * the custom template and sets that as the dialog view. The base-class button and content hooks
 * are overridden, so the actions come from the template's own buttons. onCreate injects
 * dependencies, logs an impression and calls setupUI. setupUI configures the template buttons and
 * fills in how many items remain. No keeps the user in the academy through exitDialogComplete, and
 * Yes leaves through exitDialogExit.
 */
package com.torbevik.ui.academy

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.DialogCustomTemplateBinding
import com.torbevik.databinding.ViewDialogMessageBinding
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.flows.feature.academy.AcademyStepController
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.base.dialog.nullClickListener
import com.torbevik.ui.base.dialog.tytodialog.TytoBaseCustomDialog
import com.torbevik.ui.base.dialog.tytodialog.TytoDialogItem
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.RingtoneHelper
import javax.inject.Inject

class AcademyExitDialog : TytoBaseCustomDialog {

    @Inject
    lateinit var academyController: AcademyStepController

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    private val binding: ViewDialogMessageBinding
    private val dialogBinding: DialogCustomTemplateBinding

    constructor(
        context: Context,
        item: TytoDialogItem,
        dispatcher: IActionDispatcher,
        ringtoneHelper: RingtoneHelper
    ) : super(
        context,
        item,
        dispatcher,
        ringtoneHelper
    ) {
        // Both bindings are inflated without a parent. The message root is added into the
        // template's tytoContent slot.
        binding = ViewDialogMessageBinding.inflate(LayoutInflater.from(context))
        dialogBinding = DialogCustomTemplateBinding.inflate(LayoutInflater.from(context))
        dialogBinding.tytoContent.addView(binding.root)
        setView(dialogBinding.root)
    }

    override fun setTitle() {
        setCustomTitle(
            getTytoString(R.string.ACADEMY_FLOW_ACADEMY_NOT_COMPLETED_TITLE)
        )
    }

    /**
     * Each standard dialog button gets null text and the listener from nullClickListener. The
     * buttons that matter are wired on the template in setupUI.
     */
    override fun setPositiveButton() {
        super.setButton(DialogInterface.BUTTON_POSITIVE, null, nullClickListener())
    }

    override fun setNeutralButton() {
        super.setButton(DialogInterface.BUTTON_NEUTRAL, null, nullClickListener())
    }

    override fun setNegativeButton() {
        super.setButton(DialogInterface.BUTTON_NEGATIVE, null, nullClickListener())
    }

    /**
     * Left empty because the message needs the injected controller and is set in setupUI.
     */
    override fun setContent() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must precede setupUI, which reads academyController and analyticsReporter.
        TorbeVikApplication.appComponent.plus().inject(this)

        analyticsReporter
            .analyticsDialogImpression(AnalyticsScreenNames.ACADEMY_DIALOG_EXIT, AnalyticsScreenNames.ACADEMY_STATE)

        setupUI()
    }

    private fun setupUI() {
        dialogBinding.neutralButton.apply {
            // Hiding the neutral button leaves exactly two choices.
            setVisibleAndGone(false)
        }

        dialogBinding.negativeButton.apply {
            setVisibleAndGone(true)
            setText(getTytoString(R.string.KEY_NO))
            setTextColor(BrandingHelper.getInstance().getBrandingOrPrimaryColor())
            setAction {
                analyticsReporter.analyticsDialogClick(
                    AnalyticsActionNames.NO_STAY_IN_ACADEMY,
                    AnalyticsScreenNames.ACADEMY_DIALOG_EXIT,
                    null
                )
                // The dialog is dismissed before the controller is told the outcome, for both No
                // and Yes.
                dismiss()
                academyController.exitDialogComplete()
            }
        }

        dialogBinding.positiveButton.apply {
            setVisibleAndGone(true)
            setText(getTytoString(R.string.REGISTRATION_WEB_VIEW_DISCARD_CONSENT_DIALOG_YES))
            setTextColor(BrandingHelper.getInstance().getBrandingOrPrimaryColor())
            setAction {
                analyticsReporter.analyticsDialogClick(
                    AnalyticsActionNames.YES_EXIT_ACADEMY,
                    AnalyticsScreenNames.ACADEMY_DIALOG_EXIT,
                    null
                )
                dismiss()
                academyController.exitDialogExit()
            }
        }

        // The single format argument is the remaining item count as text. For example, 8 total and
        // 3 completed gives "5".
        val message = getTytoString(
            resId = R.string.ACADEMY_FLOW_ACADEMY_NOT_COMPLETED_MESSAGE,
            formatArgs = arrayOf(
                academyController.stepPosition.let {
                    it.totalItemsCountToDisplay - it.completedItemsCountToDisplay
                }.toString()
            )
        )
        binding.message.text = message
    }
}
