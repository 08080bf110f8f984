/*
 * Shows a confirmation dialog for the academy flow in one of two variants, chosen by `type`. The
 * variant sets the title, the message and the labels and colours of two buttons. The dialog's own
 * buttons are blanked, and the real buttons come from the custom template layout, with the message
 * view nested inside it. Dependencies are injected in onCreate, and only after that are the
 * impression reported and the buttons wired. Each button dismisses the dialog, reports a click for
 * the variant's screen name and then calls either skipDialogSkip or skipDialogCancel on the
 * academy controller.
 */
package com.torbevik.ui.academy

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater

import androidx.core.content.ContextCompat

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

class AcademySkipDialog(
    context: Context,
    item: TytoDialogItem,
    dispatcher: IActionDispatcher,
    ringtoneHelper: RingtoneHelper,
    private val type: TYPE
) : TytoBaseCustomDialog(context, item, dispatcher, ringtoneHelper) {

    /**
     * Each constant selects the title, the message visibility, the button labels and colours, the
     * analytics screen name and which controller call each button makes.
     */
    enum class TYPE {
        SKIP,
        TD_DISCONNECTED
    }

    /**
     * Injected in onCreate rather than in the constructor, so reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var academyController: AcademyStepController

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    /**
     * Both bindings are inflated in property initializers, which run before the init block below,
     * so both exist when init nests one in the other.
     */
    private val binding: ViewDialogMessageBinding = ViewDialogMessageBinding.inflate(LayoutInflater.from(context))
    private val dialogBinding: DialogCustomTemplateBinding = DialogCustomTemplateBinding.inflate(LayoutInflater.from(context))

    init {
        // The message view goes into the template's content container, and the template becomes
        // the dialog body.
        dialogBinding.tytoContent.addView(binding.root)
        setView(dialogBinding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before the impression call and setupUI, because both read the
        // lateinit fields.
        TorbeVikApplication.appComponent.plus().inject(this)
        analyticsReporter.analyticsDialogImpression(when (type) {
            TYPE.SKIP -> AnalyticsScreenNames.ACADEMY_DIALOG_SKIP
            TYPE.TD_DISCONNECTED -> AnalyticsScreenNames.ACADEMY_DIALOG_TD_DISCONNECTED
        }, null)
        setupUI()
    }

    /**
     * Returns false; the impression is sent from onCreate instead, with a screen name picked by
     * type.
     */
    override fun enableAnalyticsInTytoBaseAlertDialog() = false

    override fun setTitle() {
        when (type){
            TYPE.SKIP -> setCustomTitle(getTytoString(R.string.TITLE_SKIP_THIS_STEP))
            TYPE.TD_DISCONNECTED -> setCustomTitle(getTytoString(R.string.TITLE_DEVICE_TO_CONNECT))
        }
    }

    /**
     * The three platform buttons are registered with a null label, so AlertDialog leaves them
     * hidden and only the template's buttons are seen.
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
     * TD_DISCONNECTED shows only the title, with the message view gone.
     */
    override fun setContent() {
        when (type){
            TYPE.SKIP -> {
                binding.message.text = getTytoString(R.string.MESSAGE_SKIP_THIS_STEP)
                binding.message.setVisibleAndGone(true)
            }
            TYPE.TD_DISCONNECTED -> {
                binding.message.setVisibleAndGone(false)
            }
        }
    }

    private fun setupUI() {
        // This is the same screen name as the impression in onCreate, so the clicks are reported
        // against the same dialog.
        val screenName = when (type) {
            TYPE.SKIP -> AnalyticsScreenNames.ACADEMY_DIALOG_SKIP
            TYPE.TD_DISCONNECTED -> AnalyticsScreenNames.ACADEMY_DIALOG_TD_DISCONNECTED
        }

        // Only the negative and positive template buttons are shown.
        dialogBinding.neutralButton.setVisibleAndGone(false)
        dialogBinding.negativeButton.setVisibleAndGone(true)
        with(dialogBinding.negativeButton) {
            when (type) {
                TYPE.SKIP -> {
                    setText(getTytoString(R.string.KEY_CANCEL))
                    setTextColor(BrandingHelper.getInstance().getBrandingOrPrimaryColor())
                }
                TYPE.TD_DISCONNECTED -> {
                    setText(getTytoString(R.string.EXIT_ACADEMY))
                    setTextColor(ContextCompat.getColor(context, R.color.primary_tyto_black))
                }
            }
            // The dialog is dismissed first, then the click is reported, then the controller is
            // called. The mapping is mirrored between variants: SKIP's negative "Cancel" calls
            // skipDialogCancel, while TD_DISCONNECTED's negative "Exit academy" calls
            // skipDialogSkip.
            setAction {
                dismiss()
                if (type == TYPE.TD_DISCONNECTED) {
                    analyticsReporter.analyticsDialogClick(
                        AnalyticsActionNames.SKIP,
                        screenName,
                        null
                    )

                    academyController.skipDialogSkip()
                } else {
                    analyticsReporter.analyticsDialogClick(
                        AnalyticsActionNames.CANCEL,
                        screenName,
                        null
                    )
                    academyController.skipDialogCancel()

                }
            }
        }


        with(dialogBinding.positiveButton) {
            setVisibleAndGone(true)
            when (type) {
                TYPE.SKIP -> setText(getTytoString(R.string.KEY_SKIP))
                TYPE.TD_DISCONNECTED -> setText(getTytoString(R.string.KEY_TRY_AGAIN))
            }
            setTextColor(BrandingHelper.getInstance().getBrandingOrPrimaryColor())
            // Also mirrored: SKIP's positive "Skip" calls skipDialogSkip, while TD_DISCONNECTED's
            // positive "Try again" calls skipDialogCancel.
            setAction {
                dismiss()
                if (type == TYPE.TD_DISCONNECTED) {
                    analyticsReporter.analyticsDialogClick(
                        AnalyticsActionNames.TRY_AGAIN,
                        screenName,
                        null
                    )
                    academyController.skipDialogCancel()
                } else {
                    analyticsReporter.analyticsDialogClick(
                        AnalyticsActionNames.SKIP,
                        screenName,
                        null
                    )
                    academyController.skipDialogSkip()
                }
            }
        }
    }
}
