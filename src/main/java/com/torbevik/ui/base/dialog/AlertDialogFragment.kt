package com.torbevik.ui.base.dialog

import androidx.fragment.app.DialogFragment
import com.torbevik.flows.steps.DialogStepAction

/**
 * Alert dialog shown as a fragment. The button a user chose is reported as a [DialogStepAction].
 */
class AlertDialogFragment : DialogFragment() {

    /**
     * The choices reported for the dialog's buttons.
     */
    object ButtonChoice {
        val POSITIVE = DialogStepAction.POSITIVE
        val NEGATIVE = DialogStepAction.NEGATIVE
        val NEUTRAL = DialogStepAction.NEUTRAL
    }
}
