/*
 * Shows a dialog with one checkbox whose text, identity and initial state come from the dialog
 * item's extracted keys, and keeps that checkbox in sync through RxBus. A tap on the checkbox view
 * publishes a click event keyed by popup object name and checkbox id. While the dialog is attached
 * to a window, it listens for status events with the same two keys and applies them. render fills
 * the keys, so taps and status events before it are ignored or unmatched.
 */
package com.torbevik.ui.base.dialog.tytodialog

import android.content.Context
import android.view.View
import android.widget.CheckBox
import com.torbevik.R
import com.torbevik.data.DevicePopupCheckboxClicked
import com.torbevik.data.DevicePopupSetCheckboxStatus
import com.torbevik.data.RxBus
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.RingtoneHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class RecommendedCheckupsDevicePopupDialog(
        context: Context,
        item: TytoDialogItem,
        dispatcher: IActionDispatcher,
        ringtoneHelper: RingtoneHelper
) : TytoBaseAlertDialog(context, item, dispatcher, ringtoneHelper) {

    private var devicePopupSetCheckboxStatusDisposable: Disposable? = null
    private var checkboxId: String? = null
    private var popupObjectName: String? = null

    private var checkbox: CheckBox? = null
    private var checkboxLayout: View? = null

    init {
        val checkboxView = layoutInflater.inflate(R.layout.dialog_recommended_checkups_device_popup, null)
        checkbox = checkboxView.findViewById(R.id.checkbox)
        // The inflated root serves as the tap target, so taps anywhere in this layout count, not
        // only taps on the box itself.
        checkboxLayout = checkboxView

        with(checkboxLayout) {
            this?.setOnClickListener {
                // Only publish once both keys have been read from the dialog item
                val name = popupObjectName ?: return@setOnClickListener
                val id = checkboxId ?: return@setOnClickListener
                RxBus.publishEventObj(DevicePopupCheckboxClicked(name, id))
            }
        }

        BrandingHelper.getInstance()
                .applyBranding(checkboxView)

        setView(checkboxView)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Events are moved to the main thread before they touch the CheckBox; the match needs both
        // keys so other popups' status events are skipped.
        devicePopupSetCheckboxStatusDisposable = RxBus.listen(DevicePopupSetCheckboxStatus::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event ->
                    if (event.popupObjectName == popupObjectName && event.checkboxId == checkboxId) {
                        setCheckboxStatus(event.isChecked)
                    }
                }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pairs with the subscription made on attach, so a dismissed dialog stops receiving status
        // events; a second attach creates a fresh subscription.
        devicePopupSetCheckboxStatusDisposable?.dispose()
    }

    override fun render() {
        super.render()
        setCheckbox()
    }

    private fun setCheckbox() {
        val item = item.extractedKeys

        checkboxId = item["checkbox_id"]
        popupObjectName = item["checkbox_popup_object_name"]

        // A missing key gives null; "true" in any letter case gives true and any other text gives
        // false.
        val isChecked = try {
            item["checkbox_id_is_checked"]?.toBoolean()
        } catch (throwable: Throwable) {
            null
        }

        checkbox?.text = item["checkbox_text"]
        setCheckboxStatus(isChecked)
    }

    /**
     * A null status leaves the box unchecked and passes false to setVisibleAndGone; a known
     * status, true or false, is applied and passes true.
     */
    private fun setCheckboxStatus(checked: Boolean?) {
        checkbox?.isChecked = checked ?: false
        checkbox?.setVisibleAndGone(checked != null)
    }
}
