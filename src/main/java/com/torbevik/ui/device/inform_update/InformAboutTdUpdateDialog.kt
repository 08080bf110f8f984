/*
 * Shows a non-cancelable upgrade dialog that nests its own content inside a shared template. It
 * always offers an exit button, and offers a continue button only for compatible devices.
 * Construction injects dependencies, sets StateKey.ShowingUpgradeTytoDialog to true in the shared
 * StateHolder, builds the view and logs an impression; dismiss and cancel set that flag back to
 * false. Each button logs a click, dismisses the dialog and then runs the caller's callback.
 */
package com.torbevik.ui.device.inform_update

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.DialogCustomTemplateBinding
import com.torbevik.databinding.DialogInformAboutTdUpdateBinding
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.state_holder.StateHolder
import com.torbevik.domain.state_holder.StateKey
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.setVisibleAndGone
import javax.inject.Inject

class InformAboutTdUpdateDialog(
    context: Context,
    private val isDeviceCompatible: Boolean,
    private val onContinueClicked: () -> Unit,
    private val onBackClicked: () -> Unit,
) : AlertDialog(context, R.style.TytoAlertDialogStyle) {


    /**
     * The outer template supplies the content container and the positive, neutral and negative
     * buttons; it is initialized before the init block runs.
     */
    private val dialogBinding: DialogCustomTemplateBinding = DialogCustomTemplateBinding.inflate(LayoutInflater.from(context))
    private val binding: DialogInformAboutTdUpdateBinding

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    @Inject
    lateinit var stateHolder: StateHolder

    init {
        // Injection has to happen first, because the lateinit stateHolder and analyticsReporter
        // are read later in this block.
        TorbeVikApplication.appComponent.plus().inject(this)
        // The flag set here is cleared in dismiss and cancel below, so it stays true while the
        // dialog is open.
        stateHolder.setState(StateKey.ShowingUpgradeTytoDialog, true)

        binding = DialogInformAboutTdUpdateBinding.inflate(getLayoutInflater())
        BrandingHelper.getInstance().applyBranding(binding.root)
        
        dialogBinding.tytoContent.addView(binding.root)
        setView(dialogBinding.root)
        binding.tuvImage.setAsset(R.drawable.tyto_needs_upgrade_pw, false, false)

        // The back key and taps outside do not close the dialog, so the user leaves it through the
        // buttons.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setupButtons()

        analyticsReporter.analyticsDialogImpression(getDialogAnalyticsScreenName(), null)
    }

    private fun setupButtons() {
        dialogBinding.positiveButton.setVisibleAndGone(true)
        dialogBinding.positiveButton.setText(getTytoString(R.string.REQUIRED_UPGRADE_CTA_EXIT))
        dialogBinding.positiveButton.setTextColor(BrandingHelper.getInstance().getBrandingOrPrimaryColor())
        // dismiss runs before onBackClicked, so the state flag is already false when the callback
        // runs.
        dialogBinding.positiveButton.setSafeAction(500) {
            analyticsReporter.analyticsDialogClick(AnalyticsActionNames.BACK, getDialogAnalyticsScreenName(), null)
            dismiss()
            onBackClicked.invoke()
        }

        dialogBinding.neutralButton.setVisibleAndGone(false)
        // The "continue anyway" option is only offered for compatible devices
        if (!isDeviceCompatible) {
            dialogBinding.negativeButton.setVisibleAndGone(false)
        } else {
            dialogBinding.negativeButton.setVisibleAndGone(true)
            dialogBinding.negativeButton.setText(getTytoString(R.string.REQUIRED_UPGRADE_CTA_CONTINUE))
            dialogBinding.negativeButton.setTextColor(ContextCompat.getColor(dialogBinding.negativeButton.context, R.color.primary_tyto_black))
            dialogBinding.negativeButton.setSafeAction(500) {
                analyticsReporter.analyticsDialogClick(AnalyticsActionNames.CONTINUE_ANYWAY, getDialogAnalyticsScreenName(), null)
                dismiss()
                onContinueClicked.invoke()
            }
        }
    }

    /**
     * Both overrides call super first and then clear the flag, so either closing path resets
     * StateKey.ShowingUpgradeTytoDialog.
     */
    override fun dismiss() {
        super.dismiss()
        stateHolder.setState(StateKey.ShowingUpgradeTytoDialog, false)
    }

    override fun cancel() {
        super.cancel()
        stateHolder.setState(StateKey.ShowingUpgradeTytoDialog, false)
    }

    /**
     * The impression and both click events share this single screen name.
     */
    private fun getDialogAnalyticsScreenName(): AnalyticsScreenNames {
        return AnalyticsScreenNames.UPGRADE_TYTO
    }
}
