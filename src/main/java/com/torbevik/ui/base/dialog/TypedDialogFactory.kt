/*
 * Maps each DialogType value to a newly constructed TytoDialog subclass and hands every one the
 * same four collaborators: the Android Context, the TytoDialogItem holding the dialog's content,
 * the IActionDispatcher and the RingtoneHelper. Callers use the single static create entry point,
 * because the class itself cannot be instantiated. Most types get a dedicated dialog class. A few
 * share one class and are told apart by an extra constructor argument, either an
 * AcademySkipDialog.TYPE value or a layout resource for SingleLayoutDialog. One type yields no
 * dialog at all, and a type without a branch raises an exception.
 */
package com.torbevik.ui.base.dialog

import android.content.Context

import com.torbevik.R
import com.torbevik.ui.academy.AcademyContinueDialog
import com.torbevik.ui.academy.AcademyExitDialog
import com.torbevik.ui.academy.AcademySkipDialog
import com.torbevik.ui.academy_new.dialog.AcademyNewAllCheckupsCompletedDialog
import com.torbevik.ui.academy_new.dialog.AcademyNewContinueDialog
import com.torbevik.ui.base.dialog.tytodialog.AllIssuesDialog
import com.torbevik.ui.base.dialog.tytodialog.BiometricSaveCredentialsDialog
import com.torbevik.ui.base.dialog.tytodialog.CcmWellDoneDialog
import com.torbevik.ui.base.dialog.tytodialog.CloseableWebViewDialog
import com.torbevik.ui.base.dialog.tytodialog.DeviceNotFoundDialog
import com.torbevik.ui.base.dialog.tytodialog.DeviceSearchingDialog
import com.torbevik.ui.base.dialog.tytodialog.NoResultsDialog
import com.torbevik.ui.base.dialog.tytodialog.RecommendedCheckupsAllExamsCompletedDialog
import com.torbevik.ui.base.dialog.tytodialog.RecommendedCheckupsDevicePopupDialog
import com.torbevik.ui.base.dialog.tytodialog.RedoExamDialog
import com.torbevik.ui.base.dialog.tytodialog.SingleLayoutDialog
import com.torbevik.ui.base.dialog.tytodialog.TytoAlertDialog
import com.torbevik.ui.base.dialog.tytodialog.TytoAnimationDrawableAlertDialog
import com.torbevik.ui.base.dialog.tytodialog.TytoAnimationLottieAlertDialog
import com.torbevik.ui.base.dialog.tytodialog.TytoDialog
import com.torbevik.ui.base.dialog.tytodialog.TytoDialogItem
import com.torbevik.ui.base.dialog.tytodialog.TytoDrawableAboveMessageDialog
import com.torbevik.ui.base.dialog.tytodialog.TytoDrawableDialog
import com.torbevik.ui.base.dialog.tytodialog.TytoInputDialog
import com.torbevik.ui.base.dialog.tytodialog.TytoMaintenanceDialog
import com.torbevik.ui.base.dialog.tytodialog.TytoOICBrowserSelectionDialog
import com.torbevik.ui.base.dialog.tytodialog.TytoOldAlertDialog
import com.torbevik.ui.base.dialog.tytodialog.TytoProgressDialog
import com.torbevik.ui.base.dialog.tytodialog.TytoTimerDialog
import com.torbevik.ui.base.dialog.tytodialog.TytoUniversalVisualDialog
import com.torbevik.ui.base.dialog.tytodialog.TytoWRAskUSerToWhitelistAppDialog
import com.torbevik.ui.base.dialog.tytodialog.TytoWebViewDialog
import com.torbevik.ui.base.dialog.tytodialog.button_list_dialog.TytoButtonListDialog
import com.torbevik.ui.omron.dialog.AddMedMBleSpirometerAttachmentDialog
import com.torbevik.ui.omron.dialog.AddOmronBleAttachmentDialog
import com.torbevik.ui.omron.dialog.RemindToPairOmronDialog
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.unidentified_exam.unidentified_exams_list.AllUnidentifiedExamsSubmittedDialog
import com.torbevik.utils.RingtoneHelper

/**
 * The private constructor leaves the companion's create as the only way to use this class. It
 * holds no state, so each call is independent and builds a fresh dialog object unless it returns
 * null.
 */
class TypedDialogFactory private constructor() {

    companion object {

        /**
         * Returns a new dialog for the given type, or null for SIMPLE_STOP_LAST, so callers must
         * treat null as a valid result before showing anything. The factory never reads item,
         * dispatcher or ringtoneHelper itself; it only forwards them into the chosen constructor.
         * Throws IllegalArgumentException for a type that has no branch below.
         */
        fun create(
            context: Context,
            dispatcher: IActionDispatcher,
            type: DialogType,
            item: TytoDialogItem,
            ringtoneHelper: RingtoneHelper
        ): TytoDialog? {
            // The when expression is the method's result, since each branch's last expression is
            // what create returns. A new DialogType therefore needs its own branch here, or it
            // falls through to the else throw.
            return when (type) {
                DialogType.STANDARD_TYTO_DIALOG -> {
                    TytoAlertDialog(context, item, dispatcher, ringtoneHelper)
                }

                // Connection loss reuses the standard alert class with identical arguments, so any
                // difference between the two cases can only come from the item's contents.
                DialogType.CONNECTION_LOST_DIALOG -> {
                    TytoAlertDialog(context, item, dispatcher, ringtoneHelper)
                }

                DialogType.SIMPLE_PROGRESS -> {
                    TytoProgressDialog(context, item, dispatcher, ringtoneHelper)
                }

                DialogType.SIMPLE_COUNTDOWN -> {
                    TytoTimerDialog(context, item, dispatcher, ringtoneHelper)
                }

                // SIMPLE_DETAILED is served by TytoOldAlertDialog rather than TytoAlertDialog, so
                // the two alert-style types render through different classes.
                DialogType.SIMPLE_DETAILED -> {
                    TytoOldAlertDialog(context, item, dispatcher, ringtoneHelper)
                }

                DialogType.SIMPLE_WEB_VIEW -> {
                    TytoWebViewDialog(context, item, dispatcher, ringtoneHelper)
                }

                DialogType.CLOSEABLE_WEB_VIEW -> {
                    CloseableWebViewDialog(context, item, dispatcher, ringtoneHelper)
                }

                DialogType.SIMPLE_BUTTON_LIST -> {
                    TytoButtonListDialog(context, item, dispatcher, ringtoneHelper)
                }

                DialogType.DIALOG_DEVICE_NOT_FOUND -> {
                    DeviceNotFoundDialog(context, item, dispatcher, ringtoneHelper)
                }
                DialogType.DIALOG_DEVICE_SEARCHING -> {
                    DeviceSearchingDialog(context, item, dispatcher, ringtoneHelper)
                }
                DialogType.DIALOG_BIOMETRIC_SAVE_CREDENTIALS -> {
                    BiometricSaveCredentialsDialog(context, item, dispatcher, ringtoneHelper)
                }

                DialogType.DIALOG_OMRON_BLE_RESULT -> {
                    AddOmronBleAttachmentDialog(context, item, dispatcher, ringtoneHelper)
                }
                DialogType.DIALOG_MEDM_SPIROMETER_BLE_RESULT -> AddMedMBleSpirometerAttachmentDialog(
                    context,
                    item,
                    dispatcher,
                    ringtoneHelper
                )

                DialogType.DIALOG_OMRON_BP_NOT_PAIRED -> {
                    RemindToPairOmronDialog(context, item, dispatcher, ringtoneHelper)
                }

                DialogType.DIALOG_ACADEMY_CONTINUE -> {
                    AcademyContinueDialog(context, item, dispatcher, ringtoneHelper)
                }
                DialogType.DIALOG_ACADEMY_EXIT -> {
                    AcademyExitDialog(context, item, dispatcher, ringtoneHelper)
                }
                // Skip and TD_NOT_CONNECTED share AcademySkipDialog, and the fifth argument
                // selects the variant: SKIP here and TD_DISCONNECTED in the next branch.
                DialogType.DIALOG_ACADEMY_SKIP -> {
                    AcademySkipDialog(context, item, dispatcher, ringtoneHelper, AcademySkipDialog.TYPE.SKIP)
                }
                DialogType.DIALOG_ACADEMY_TD_NOT_CONNECTED -> {
                    AcademySkipDialog(context, item, dispatcher, ringtoneHelper, AcademySkipDialog.TYPE.TD_DISCONNECTED)
                }
                DialogType.DIALOG_ACADEMY_NEW_CONTINUE -> {
                    AcademyNewContinueDialog(context, item, dispatcher, ringtoneHelper)
                }

                DialogType.DIALOG_WR_ASK_USER_TO_WHITELIST_APP -> {
                    TytoWRAskUSerToWhitelistAppDialog(context, item, dispatcher, ringtoneHelper)
                }
                DialogType.DIALOG_OIC_BROWSER_SELECTION -> {
                    TytoOICBrowserSelectionDialog(context, item, dispatcher, ringtoneHelper)
                }

                DialogType.DIALOG_MAINTENANCE -> {
                    TytoMaintenanceDialog(context, item, dispatcher, ringtoneHelper)
                }

                // Dialogs without a class of their own use SingleLayoutDialog with a layout
                // resource as the fifth argument. The same pattern repeats for wrong QR code,
                // device charging and discard exam, so a new layout-only dialog needs just a
                // layout and a branch shaped like this one.
                DialogType.DIALOG_DEVICE_SERIAL_NOT_FOUND -> {
                    SingleLayoutDialog(context, item, dispatcher, ringtoneHelper, R.layout.dialog_device_serial_not_found)
                }
                DialogType.DIALOG_WRONG_QR_CODE -> {
                    SingleLayoutDialog(context, item, dispatcher, ringtoneHelper, R.layout.dialog_wrong_qr_code)
                }

                // No dialog is built for this type. Create returns null here, so any handling of
                // this type happens in the caller.
                DialogType.SIMPLE_STOP_LAST -> {
                    null
                }

                DialogType.DIALOG_RECOMMENDED_CHECKUPS_DEVICE_CHARGING -> {
                    SingleLayoutDialog(context, item, dispatcher, ringtoneHelper, R.layout.dialog_recommended_checkups_device_charging)
                }

                DialogType.DIALOG_RECOMMENDED_CHECKUPS_ALL_EXAMS_COMPLETED -> {
                    RecommendedCheckupsAllExamsCompletedDialog(context, item, dispatcher, ringtoneHelper)
                }

                DialogType.ACADEMY_NEW_ALL_EXAMS_COMPLETED -> {
                    AcademyNewAllCheckupsCompletedDialog(context, item, dispatcher, ringtoneHelper)
                }

                DialogType.RECOMMENDED_CHECKUPS_DEVICE_POPUP -> {
                    RecommendedCheckupsDevicePopupDialog(context, item, dispatcher, ringtoneHelper)
                }
                DialogType.ANIMATION_DRAWABLE_ALERT-> {
                    TytoAnimationDrawableAlertDialog(context, item, dispatcher, ringtoneHelper)
                }
                DialogType.ANIMATION_LOTTIE_ALERT-> {
                    TytoAnimationLottieAlertDialog(context, item, dispatcher, ringtoneHelper)
                }

                DialogType.ALL_ISSUES-> {
                    AllIssuesDialog(context, item, dispatcher, ringtoneHelper)
                }

                DialogType.DISCARD_EXAM -> {
                    SingleLayoutDialog(context, item, dispatcher, ringtoneHelper, R.layout.dialog_discard_exam)
                }

                // Branches can be bare expressions instead of braced blocks; both forms yield the
                // constructed dialog as the when's value.
                DialogType.CCM_WELL_DONE_DIALOG -> CcmWellDoneDialog(context, item, dispatcher, ringtoneHelper)

                DialogType.NO_RESULTS -> NoResultsDialog(context, item, dispatcher, ringtoneHelper)

                DialogType.REDO_EXAM -> RedoExamDialog(context, item, dispatcher, ringtoneHelper)
                DialogType.DRAWABLE_ALERT-> {
                    TytoDrawableDialog(context, item, dispatcher, ringtoneHelper)
                }
                DialogType.TYTO_UNIVERSAL_VISUAL_DIALOG-> {
                    TytoUniversalVisualDialog(context, item, dispatcher, ringtoneHelper)
                }
                DialogType.INPUT_ALERT -> {
                    TytoInputDialog(context, item, dispatcher, ringtoneHelper)
                }
                DialogType.DRAWABLE_ABOVE_MESSAGE_ALERT -> {
                    TytoDrawableAboveMessageDialog(context, item, dispatcher, ringtoneHelper)
                }
                DialogType.DIALOG_ALL_UNIDENTIFIED_EXAMS_SUBMITTED -> {
                    AllUnidentifiedExamsSubmittedDialog(context, item, dispatcher, ringtoneHelper)
                }
                else -> {
                    // Reached for any DialogType value without a branch above. The message embeds
                    // the type's string form, so an unmapped value fails at its first create call
                    // instead of silently showing nothing.
                    throw IllegalArgumentException("Unknown dialog type: $type")
                }

            }
        }
    }
}
