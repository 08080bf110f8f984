/*
 * Shows a reminder asking the user to register a blood-pressure monitor. The init block nests the
 * branded content inside a custom template, loads description text and a pairing image chosen from
 * the application's settings manager, and leaves only a negative button visible. The analytics
 * reporter is injected in onCreate, which also logs an impression. Because of that, analytics can
 * only be used from onCreate on, including the negative button's later click, which logs a cancel
 * and dismisses.
 */
package com.torbevik.ui.omron.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.DialogCustomTemplateBinding
import com.torbevik.databinding.DialogOmronWasntPairedBinding
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.base.dialog.nullClickListener
import com.torbevik.ui.base.dialog.tytodialog.TytoBaseCustomDialog
import com.torbevik.ui.base.dialog.tytodialog.TytoDialogItem
import com.torbevik.ui.external_exam.base.ExternalExam
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.RingtoneHelper
import javax.inject.Inject

class RemindToPairOmronDialog(
    context: Context,
    item: TytoDialogItem,
    dispatcher: IActionDispatcher,
    ringtoneHelper: RingtoneHelper
) : TytoBaseCustomDialog(context, item, dispatcher, ringtoneHelper) {

    /**
     * Set only by injection in onCreate. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    private val binding: DialogOmronWasntPairedBinding =
        DialogOmronWasntPairedBinding.inflate(LayoutInflater.from(context))

    private val dialogBinding: DialogCustomTemplateBinding =
        DialogCustomTemplateBinding.inflate(LayoutInflater.from(context))

    /**
     * Branding is applied to the content before it is added to the template, and the template root
     * becomes the dialog's view.
     */
    init {
        BrandingHelper.getInstance().applyBranding(binding.root)
        dialogBinding.tytoContent.addView(binding.root)
        this.setView(dialogBinding.root)
        setupButtons()
        binding.tvDescription.setText(
            getTytoString(ExternalExam.externalBloodPressureExamPairingTextRes(TorbeVikApplication.instance.settingsManager))
        )
        binding.tuvPairing.setAsset(ExternalExam.externalBloodPressurePairingImageRes(
            TorbeVikApplication.instance.settingsManager), true, false)

    }

    override fun setTitle() {
        setCustomTitle(context.getTytoString(R.string.OMRON_PLEASE_REGISTER_BP))
    }

    override fun setContent() {
        // do nothing here
    }

    /**
     * The base class's own button slots get null text and a null listener. The visible buttons are
     * the template's, configured in setupButtons.
     */
    override fun setPositiveButton() {
        super.setButton(BUTTON_POSITIVE, null, this.nullClickListener())
    }

    override fun setNeutralButton() {
        super.setButton(BUTTON_NEUTRAL, null, this.nullClickListener())
    }

    override fun setNegativeButton() {
        super.setButton(BUTTON_NEGATIVE, null, this.nullClickListener())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the impression call below, which uses the injected reporter.
        TorbeVikApplication.appComponent.plus().inject(this)
        analyticsReporter.analyticsDialogImpression(AnalyticsScreenNames.OMRON_REMIND_TO_PAIR, null)
    }

    /**
     * Turns off the base class's analytics, since this dialog reports its own impression and
     * click.
     */
    override fun enableAnalyticsInTytoBaseAlertDialog(): Boolean {
        return false
    }

    private fun setupButtons() {
        dialogBinding.positiveButton.setVisibleAndGone(false)
        dialogBinding.neutralButton.setVisibleAndGone(false)
        // The negative button is the only one shown. Its action reports CANCEL under the same
        // screen name as the impression, then dismisses.
        dialogBinding.negativeButton.apply {
            setVisibleAndGone(true)
            setText(getTytoString(R.string.OMRON_PLEASE_PAIR_DONT))
            setTextColor(ContextCompat.getColor(context, R.color.primary_tyto_black))
            setAction {
                analyticsReporter.analyticsDialogClick(
                    AnalyticsActionNames.CANCEL,
                    AnalyticsScreenNames.OMRON_REMIND_TO_PAIR,
                    null
                )
                dismiss()
            }
        }
    }
}
