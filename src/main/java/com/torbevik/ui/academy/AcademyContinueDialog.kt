/*
 * Shows the academy welcome-back dialog with three choices: maybe later, continue, and don't
 * suggest again. The constructor inflates and brands a custom layout. onCreate then injects
 * dependencies, logs an impression, marks the academy active and binds the buttons in setupUI.
 * Each button clears the active flag, logs its click, tells both step controllers what comes next
 * and dismisses the dialog. Injection must run before setupUI, because the click handlers and the
 * progress list read the injected fields.
 */
package com.torbevik.ui.academy

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.domain.academy.AcademyManager
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.flows.feature.academy.AcademyContinueStepController
import com.torbevik.flows.feature.academy.AcademyStepController
import com.torbevik.ui.academy.base.AcademyProgressHelper
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.base.dialog.tytodialog.TytoBaseAlertDialog
import com.torbevik.ui.base.dialog.tytodialog.TytoDialogItem
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.RingtoneHelper
import javax.inject.Inject

class AcademyContinueDialog :
    TytoBaseAlertDialog {
    @Inject
    lateinit var academyController: AcademyStepController

    @Inject
    lateinit var academyContinueController: AcademyContinueStepController

    @Inject
    lateinit var academyManager: AcademyManager

    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    private lateinit var viewInstance: View
    private lateinit var academyProgressHelper: AcademyProgressHelper

    constructor(
        context: Context,
        item: TytoDialogItem,
        dispatcher: IActionDispatcher,
        ringtoneHelper: RingtoneHelper,
    ) : super(
        context,
        item,
        dispatcher,
        ringtoneHelper,
    ) {

        // The layout is inflated with no parent and handed to the alert dialog through setView.
        viewInstance = layoutInflater.inflate(R.layout.fragment_academy_continue_dialog, null)
        BrandingHelper.getInstance().applyBranding(viewInstance)

        setView(viewInstance)
    }

    /**
     * Turns off the base class's own analytics. The impression and every click are reported
     * explicitly below under ACADEMY_WELCOME_BACK.
     */
    override fun enableAnalyticsInTytoBaseAlertDialog(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run first, because the lateinit fields used below would throw if read before
        // injection.
        TorbeVikApplication.appComponent.plus().inject(this)

        analyticsReporter
            .analyticsDialogImpression(AnalyticsScreenNames.ACADEMY_WELCOME_BACK, null)

        // The academy stays marked active while the dialog is up. Every button resets the flag to
        // false before acting.
        academyManager.setIsAcademyActive(true)
        setupUI()
    }


    private fun setupUI() {
        viewInstance.findViewById<View>(R.id.btn_maybe_later) onClick {
            academyManager.setIsAcademyActive(false)
            analyticsReporter.analyticsDialogClick(
                AnalyticsActionNames.MAYBE_LATER,
                AnalyticsScreenNames.ACADEMY_WELCOME_BACK,
                null
            )
            // Maybe later records the choice on the academy controller, then advances the continue
            // step with callNext. Don't suggest again follows the same order.
            academyController.continueDialogMaybeLater()
            academyContinueController.callNext()
            dismiss()
        }

        viewInstance.findViewById<View>(R.id.btn_continue) onClick {
            academyManager.setIsAcademyActive(false)
            analyticsReporter.analyticsDialogClick(
                AnalyticsActionNames.CONTINUE,
                AnalyticsScreenNames.ACADEMY_WELCOME_BACK,
                null
            )
            // Continue discards the continue step rather than advancing it, then resumes the
            // academy.
            academyContinueController.callDiscard()
            academyController.continueAcademy()
            dismiss()
        }

        viewInstance.findViewById<View>(R.id.btn_dont_suggest_again) onClick {
            academyManager.setIsAcademyActive(false)
            analyticsReporter.analyticsDialogClick(
                AnalyticsActionNames.DONT_SHOW_AGAIN,
                AnalyticsScreenNames.ACADEMY_WELCOME_BACK,
                null
            )
            academyController.continueDialogDontSuggestAgain()
            academyContinueController.callNext()
            dismiss()
        }

        // First-time users see the splash owl and the welcome-to text in place of the layout's
        // welcome-back content.
        if (academyController.isFirstTime()) {
            val icon = viewInstance.findViewById<ImageView>(R.id.iv_congrats_tyto)
            icon.setImageResource(R.drawable.academy_splash_owl)
            viewInstance.findViewById<TextView>(R.id.tv_welcome_back).text =
                context.getTytoString(R.string.ACADEMY_WELCOM_TO)
        }

        // The progress list is built with the application instance as its context and filled from
        // the controller's splash progress.
        academyProgressHelper = AcademyProgressHelper(
            TorbeVikApplication.instance,
            viewInstance.findViewById<RecyclerView>(R.id.rv_progress_items_list)
        )
        academyProgressHelper.setProgress(academyController.academyProgressForSplash)

        // Hide the alert dialog's default button panel
        val parentView = viewInstance.parent.parent.parent as? ViewGroup
        (parentView?.findViewById<View>(android.R.id.button1)?.parent?.parent as? View)?.gone()
    }
}
