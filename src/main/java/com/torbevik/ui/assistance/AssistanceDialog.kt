/*
 * Shows an alert dialog where the user types an assistance request for the exam given by examId
 * and sends it through the patient controller. The init block nests the submit layout inside the
 * template dialog layout and applies branding; injection waits until onCreate, so the injected
 * fields can be used only after that. The sendClicked flag is shared by the send button, the
 * cancel button and the cancel listener, so only the first of them to act goes on. Every path that
 * goes on calls setHelpBlockStatus(false).
 */
package com.torbevik.ui.assistance

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.databinding.DialogCustomTemplateBinding
import com.torbevik.databinding.FragmentAssistanceSubmitBinding
import com.torbevik.domain.device.DeviceManager
import com.torbevik.domain.patient.PatientController
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.helper.showToast
import javax.inject.Inject

class AssistanceDialog(context: Context, private val examId: Int):
        AlertDialog(context, R.style.TytoAlertDialogStyle) {

    @Inject
    lateinit var deviceManager: DeviceManager

    @Inject
    lateinit var patientsController: PatientController

    private val dialogBinding = DialogCustomTemplateBinding.inflate(LayoutInflater.from(context))

    private val binding = FragmentAssistanceSubmitBinding.inflate(LayoutInflater.from(context))

    private val brandingHelper = BrandingHelper.getInstance()

    /**
     * Once true, later taps on send or cancel and later cancel events do nothing. It is never
     * reset, so the dialog acts at most once.
     */
    private var sendClicked: Boolean = false

    init {
        dialogBinding.tytoContent.addView(binding.root)
        brandingHelper.applyBranding(binding.root)
        setView(dialogBinding.root)
        setCancelable(true)
        // Cancel by back press or outside touch is allowed by setCancelable(true), and it releases
        // the help block only if send or cancel has not already acted.
        setOnCancelListener {
            if(!sendClicked) {
                sendClicked = true
                deviceManager.setHelpBlockStatus(false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs here rather than in init, so deviceManager and patientsController are set
        // only once onCreate has run.
        TorbeVikApplication.appComponent.plus().inject(this)
        setupButtons()
    }

    private fun setupButtons() {
        dialogBinding.positiveButton.run {
            setVisibleAndGone(true)
            setText(getTytoString(R.string.KEY_SEND))
            setTextColor(brandingHelper.getBrandingOrPrimaryColor())
            setAction {
                val assistantText = binding.etContact.text.toString()
                // Only an empty string is rejected; text made only of spaces is sent. On rejection
                // sendClicked stays false, so the user can fix the text and tap again.
                if(assistantText.isEmpty()) {
                    context.showToast(getTytoString(R.string.EMPTY_ASSISTANCE_MSG))
                    return@setAction
                }
                // guards against sending the request more than once
                if(!sendClicked) {
                    sendClicked = true
                    // The two empty strings are passed as they stand, and the dialog stays open
                    // while the request is pending.
                    patientsController.submitAssistanceRequest(
                            assistantText,
                            "", "", examId)
                        .subscribe(
                            {
                                deviceManager.setHelpBlockStatus(false)
                                dismiss()
                            },
                            {
                                context.showToast(getTytoString(R.string.FAILED_SEND_ASSISTANCE_MSG))
                                deviceManager.setHelpBlockStatus(false)
                                dismiss()
                            })
                }
            }
        }
        dialogBinding.negativeButton.run {
            setVisibleAndGone(true)
            setText(getTytoString(R.string.KEY_CANCEL))
            setTextColor(brandingHelper.getBrandingOrPrimaryColor())
            setAction {
                if(!sendClicked) {
                    sendClicked = true
                    deviceManager.setHelpBlockStatus(false)
                    dismiss()
                }
            }
        }
        // Only send and cancel are offered; the neutral button is hidden.
        dialogBinding.neutralButton.setVisibleAndGone(false)
    }
}
