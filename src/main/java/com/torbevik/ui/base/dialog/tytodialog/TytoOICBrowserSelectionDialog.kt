/*
 * Shows a dialog that lists the browsers returned by BrowserUtils.getAllBrowsers and lets the user
 * pick one to continue an OpenID Connect login. The constructor builds the view with Continue and
 * Cancel buttons. onCreate then injects the analytics reporter, logs the list, records an
 * impression and fills the rows. The button actions use analyticsReporter, so they rely on
 * onCreate having run first. Tapping a row stores it in selectedBrowser and re-checks whether
 * Continue is enabled. Continue saves the choice on the shared OpenIdConnectManager and starts
 * authorization; Cancel asks the manager to handle the failed login; both then dismiss.
 */
package com.torbevik.ui.base.dialog.tytodialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.generated.OpenIdLoginActionNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.AnalyticsScreenNameProvider
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.base.dialog.nullClickListener
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.helper.visible
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.widget.TytoDialogButton
import com.torbevik.ui.widget.celladapter.Cell
import com.torbevik.ui.widget.celladapter.select.SelectableCellAdapter
import com.torbevik.ui.widget.celladapter.select.mode.SingleSelectionManager
import com.torbevik.utils.RingtoneHelper
import com.torbevik.utils.browser.BrowserDescriptor
import com.torbevik.utils.browser.BrowserItemCell
import com.torbevik.utils.browser.BrowserUtils
import com.torbevik.utils.open_id_connect.OpenIdConnectManager
import com.torbevik.utils.open_id_connect.formatOICLog
import javax.inject.Inject

class TytoOICBrowserSelectionDialog(
        context: Context,
        item: TytoDialogItem,
        dispatcher: IActionDispatcher,
        ringtoneHelper: RingtoneHelper,
) : TytoBaseCustomDialog(context, item, dispatcher, ringtoneHelper), AnalyticsScreenNameProvider{

    /**
     * Set by the injection in onCreate; reading it before then throws
     * UninitializedPropertyAccessException, as with any unset lateinit.
     */
    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager
    /**
     * Stays null until a row is tapped, which keeps Continue disabled and makes its action a
     * no-op.
     */
    private var selectedBrowser: BrowserDescriptor? = null
    /**
     * The tap listener only records the latest tapped item, so selectedBrowser always follows the
     * last tap.
     */
    private val adapter = SelectableCellAdapter(SingleSelectionManager())

    /**
     * Fetched once at construction, so the list logged in onCreate is the same one shown in the
     * rows.
     */
    private val browsersList = BrowserUtils.getAllBrowsers(context, true, true)
    private val openIdConnectManager: OpenIdConnectManager = TorbeVikApplication.instance.openIdConnectManager

    /**
     * Returns false to the base dialog's analytics switch; this class sends its own impression and
     * clicks under the screen name below.
     */
    override fun enableAnalyticsInTytoBaseAlertDialog()= false
    override fun getAnalyticsScreenName(): IAnalyticsScreenNames = AnalyticsScreenNames.OIC_MBSD_DIALOG

    init {
        // The template supplies the button bar, and the browser layout is inflated into its
        // tytoContent container and attached to it.
        val view = layoutInflater.inflate(R.layout.dialog_custom_template, null)
        layoutInflater.inflate(R.layout.dialog_browser_selection, view.findViewById(R.id.tytoContent), true)

        // Continue is shown and branded here; its enabled state is set separately by
        // checkContinueOptionEnabled.
        view.findViewById<TytoDialogButton>(R.id.positiveButton)?.run {
            setVisibleAndGone(true)
            setText(getTytoString(R.string.KEY_CONTINUE))
            setTextColor(BrandingHelper.getInstance().getBrandingOrPrimaryColor())
            setAction {
                // Does nothing when no browser is selected, a second guard on top of the disabled
                // state.
                selectedBrowser?.let {
                    // Stored before authorization starts; setupUI reads this value back for the
                    // label in the warning text.
                    openIdConnectManager.lastSelectedBrowser = it
                    TytoLogger.d(TytoModule.TytoModuleLogin,
                        formatOICLog("TytoOICBrowserSelectionDialog.kt btn_continue.onClick() " +
                                "selectedBrowser: ${it.packageName} ${it.label} CustomTabs:${it.useCustomTab}")
                    )
                    analyticsReporter.analyticsDialogClick(
                        OpenIdLoginActionNames.MBSD_BROWSER_SELECTED_STARTING_AUTH_PROCESS,
                        getAnalyticsScreenName(),
                        null
                    )
                    // Only the package name is passed; the useCustomTab flag is logged above but
                    // not handed to this call.
                    openIdConnectManager.startAuthorizationProcess(it.packageName)
                    dismiss()
                }
            }
        }

        view.findViewById<TytoDialogButton>(R.id.negativeButton)?.run {
            setVisibleAndGone(true)
            setText(getTytoString(R.string.KEY_CANCEL))
            setTextColor(ContextCompat.getColor(context, R.color.primary_tyto_black))

            setAction {
                TytoLogger.d(TytoModule.TytoModuleLogin,
                    formatOICLog("TytoOICBrowserSelectionDialog.kt btn_cancel.onClick() user cancelled dialog. Dispatching LOGIN")
                )
                analyticsReporter.analyticsDialogClick(
                    OpenIdLoginActionNames.MBSD_CANCEL,
                    getAnalyticsScreenName(),
                    null
                )
                // Cancel does more than close: the manager is asked to handle the failed OpenID
                // login, which the log line describes as dispatching LOGIN.
                openIdConnectManager.tryHandleRedirectionWhenErrorLoginOpenid()
                dismiss()
            }
        }

        // Neutral is hidden, so only Continue and Cancel are offered.
        view.findViewById<TytoDialogButton>(R.id.neutralButton)?.run{
            setVisibleAndGone(false)
        }
        setView(view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens after super.onCreate, so analyticsReporter can be used only from here
        // on.
        TorbeVikApplication.appComponent.plus().inject(this)

        // Each entry is formatted as "package label CustomTabs:flag" for the debug log.
        val listOfBrowsers = browsersList.map{
            "${it.packageName} ${it.label} CustomTabs:${it.useCustomTab}"
        }
        TytoLogger.d(TytoModule.TytoModuleLogin,
            formatOICLog("TytoOICBrowserSelectionDialog.kt onCreate() opening multiple " +
                    "browsers selection dialog for next browsers: $listOfBrowsers")
        )

        analyticsReporter.analyticsDialogImpression(getAnalyticsScreenName(), null)

        // setupUI runs first so Continue starts disabled; fillBrowsersList then wires the tap
        // listener and loads the rows.
        setupUI()
        fillBrowsersList()
    }

    /**
     * These three overrides register the standard buttons with no text and nullClickListener; the
     * template buttons set up in init carry the real actions.
     */
    override fun setPositiveButton() {
        setButton(DialogInterface.BUTTON_POSITIVE, null, nullClickListener())
    }

    override fun setNeutralButton() {
        setButton(DialogInterface.BUTTON_NEUTRAL, null, nullClickListener())
    }

    override fun setNegativeButton() {
        setButton(DialogInterface.BUTTON_NEGATIVE, null, nullClickListener())
    }

    private fun setupUI(){
        findViewById<TextView>(R.id.tv_message)?.text = getTytoString(R.string.OPEN_ID_MBSD_CANCELLED_DESCRIPTION)
        findViewById<TytoDialogButton>(R.id.negativeButton)?.setVisibleAndGone(true)
        checkContinueOptionEnabled()
        // The warning appears only when the manager reports a first-browser login was already
        // tried; "_" fills in when no browser was saved.
        if(openIdConnectManager.isTryFirstBrowserLoginExecuted){
            findViewById<TextView>(R.id.tv_warn_message)?.run{
                text = getTytoString(R.string.OPEN_ID_MBSD_CANCELLED_MESSAGE, openIdConnectManager.lastSelectedBrowser?.label ?: "_")
                visible()
            }
        }
        // Branding is applied to the content layout and the browser list, each only if it is
        // found.
        with(BrandingHelper.getInstance()) {
            findViewById<ConstraintLayout>(R.id.cl_content)?.let {
                applyBranding(it)
            }
            findViewById<RecyclerView>(R.id.rv_browsers)?.let {
                checkRecyclerViews(it)
            }
        }
    }

    private fun checkContinueOptionEnabled(){
        findViewById<TytoDialogButton>(R.id.positiveButton)?.run{
            // Enabled exactly when a browser has been tapped; called once at setup and again after
            // each tap.
            isEnabled = selectedBrowser != null
        }
    }

    private fun fillBrowsersList(){
        // Maps BrowserDescriptor items to BrowserItemCell rows; this listener is the only place
        // selectedBrowser is set.
        adapter.registerCell(
                BrowserDescriptor::class.java,
                BrowserItemCell::class.java,
                object : Cell.Listener<BrowserDescriptor>{
                    override fun onCellClicked(cellItem: BrowserDescriptor) {
                        selectedBrowser = cellItem
                        checkContinueOptionEnabled()
                    }
        })

        findViewById<RecyclerView>(R.id.rv_browsers)?.run {
            // The dialog's context is named explicitly because inside run a bare context would
            // resolve to the RecyclerView's.
            addItemDecoration(DividerItemDecoration(this@TytoOICBrowserSelectionDialog.context, DividerItemDecoration.VERTICAL))
            layoutManager = LinearLayoutManager(this@TytoOICBrowserSelectionDialog.context, RecyclerView.VERTICAL, false)
            // Qualified with the dialog name because inside run a bare adapter means the
            // RecyclerView's own property.
            adapter = this@TytoOICBrowserSelectionDialog.adapter
        }

        // Items are set after the adapter is attached, and notifyDataSetChanged makes the list
        // redraw all rows.
        adapter.items = browsersList
        adapter.notifyDataSetChanged()
    }
}
