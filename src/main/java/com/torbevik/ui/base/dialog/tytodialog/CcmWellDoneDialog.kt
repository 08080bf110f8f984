/*
 * Shows the well-done layout as an alert dialog with a transparent window background. Both buttons
 * report an analytics click, then dismiss, and the secondary one also stores a flag so the dialog
 * is not shown again. The listeners are wired in init, but the fields they use are injected only
 * in onCreate.
 */
package com.torbevik.ui.base.dialog.tytodialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.widget.ButtonHolder
import com.torbevik.utils.RingtoneHelper
import javax.inject.Inject

class CcmWellDoneDialog(
    context: Context,
    item: TytoDialogItem,
    dispatcher: IActionDispatcher,
    ringtoneHelper: RingtoneHelper,
) : TytoBaseAlertDialog(context, item, dispatcher, ringtoneHelper) {

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    @Inject
    lateinit var storageHelper: StorageHelper

    init {
        val view =
            layoutInflater.inflate(R.layout.dialog_ccm_well_done, null)
        // The double-bang throws if the layout has no buttonHolder view, so that id must stay in
        // dialog_ccm_well_done.
        view.findViewById<ButtonHolder>(R.id.buttonHolder)!!.apply {
            primaryButton().onClick {
                reportGreatAnalytics()
                dismiss()
            }
            secondaryButton().onClick {
                reportDontShowAgainAnalytics()
                storageHelper.dontShowCcmWellDoneDialog = true
                dismiss()
            }
        }
        BrandingHelper.getInstance().applyBranding(view)

        setView(view)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after the init block, so the lateinit fields must not be read during construction.
        // Reading them earlier throws, and the click handlers only work because clicks arrive
        // after creation.
        TorbeVikApplication.appComponent.plus().inject(this)
    }

    private fun reportGreatAnalytics() {
        reportAnalytics(AnalyticsActionNames.OK)
    }

    private fun reportDontShowAgainAnalytics() {
        reportAnalytics(AnalyticsActionNames.DONT_SHOW_ME_AGAIN)
    }

    /**
     * Both button reports share the fixed DIALOG_CCM_WELL_DONE screen and differ only in the
     * action name.
     */
    private fun reportAnalytics(actionName: AnalyticsActionNames) {
        analyticsReporter.analyticsDialogClick(
            actionName,
            AnalyticsScreenNames.DIALOG_CCM_WELL_DONE,
            getAnalyticsDialogScreenName()
        )
    }
}
