/*
 * Runs the wizard step where the user picks a Wi-Fi network from live scan results. When a view
 * attaches, the presenter renders the screen data, checks that Wi-Fi and location are on, and
 * subscribes to the scanner and to enable-change events. Scan results are reduced to one entry per
 * SSID, the selected network is moved to the front, and the list is shown. A selection writes
 * wifiName and isWifiRequiresPassword into the flow model. Next is enabled only while the selected
 * SSID is in the latest list. Scanning follows onStart and onStop, and subscriptions are disposed
 * in onDestroy.
 */
package com.torbevik.ui.wizard.core.ui.screen.wifi_ssid

import android.app.Activity
import android.net.wifi.ScanResult
import com.torbevik.R
import com.torbevik.core.extensions.safeDispose
import com.torbevik.core.wifi.WifiScanner
import com.torbevik.core.wifi.is5g
import com.torbevik.core.wifi.isProtected
import com.torbevik.core.wifi.isSignalBetter
import com.torbevik.data.LocationEnableChangeEvent
import com.torbevik.data.RxBus
import com.torbevik.data.WifiEnableChangeEvent
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.interfaces.PlatformDelegate
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.hideDialog
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.ui.wizard.core.ext.shouldEnable
import com.torbevik.ui.wizard.core.ext.shouldShow
import com.torbevik.ui.wizard.core.model.WizardSelectWifiSsidScreen
import com.torbevik.ui.wizard.core.ui.screen.WizardScreenPresenter
import com.torbevik.ui.wizard.pairing.core.is5gNetworkAllowedSafe
import com.torbevik.utils.AccessibilityUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import javax.inject.Inject

class WizardSelectWifiSsidScreenPresenter : WizardScreenPresenter<WizardSelectWifiSsidScreen, WizardSelectWifiSsidScreenPresenter.View>() {
    /**
     * Callbacks the presenter drives; activity() may return null, and every scanner or
     * accessibility call that needs it is skipped in that case.
     */
    interface View : WizardScreenPresenter.View {
        fun activity(): Activity?
        fun display(ssids: List<ScanResult>, selectedSsid: String?, allow5g: Boolean)
        fun display(data: WizardSelectWifiSsidScreen, show5gError: Boolean)
        fun enableNextButton(enabled: Boolean)
        fun enableSkipButton(enabled: Boolean)
        fun showNextButton(show: Boolean)
        fun showSkipButton(show: Boolean)
    }

    @Inject lateinit var dispatcher: IActionDispatcher
    @Inject lateinit var platformDelegate: PlatformDelegate
    @Inject lateinit var analyticsReporter: AnalyticsEventsManager
    @Inject lateinit var wifiScanner: WifiScanner

    /**
     * Cleared before each resubscription in onTakeView so that repeated view attachments do not
     * stack subscriptions; disposed for good in onDestroy.
     */
    private var disposable = CompositeDisposable()
    @FlowSerialize(key = "wifiName", serialize = false)
    private var selectedSsid: String? = null
    /**
     * Holds the selection present at view attach until the first non-empty scan arrives, then is
     * reapplied and reset to null.
     */
    private var cachedSelectedSsid: String? = null
    /**
     * Together with wasLocationOffShown, limits each disabled-feature dialog to one showing per
     * presenter instance.
     */
    private var wasWifiOffShown = false
    private var wasLocationOffShown = false
    /**
     * Last filtered and sorted list shown to the view; isSelectedSsidInScanResults reads it to
     * gate Next.
     */
    private var scanResults: List<ScanResult>? = null

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        cachedSelectedSsid = selectedSsid
        updateUI()
        checkFeatures()
        disposable.clear()
        // Scanner work is subscribed on the io scheduler, and results are delivered on the main
        // thread before they touch the view.
        disposable.add(wifiScanner.observe().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe {
            updateSsids(it)
        })
        // Only closes the dialog when the feature turns back on; a disable event opens nothing
        // here.
        disposable.add(RxBus.listen(WifiEnableChangeEvent::class.java).subscribe {
            if (it.isEnabled) {
                dispatcher.hideDialog("tyto://dialog/new_pairing_wifi_is_disabled")
            }
        })
        disposable.add(RxBus.listen(LocationEnableChangeEvent::class.java).subscribe {
            if (it.isEnabled) {
                dispatcher.hideDialog("tyto://dialog/new_pairing_location_is_disabled")
            }
        })
        // Renders results the scanner already holds, without waiting for the stream's first
        // emission.
        updateSsids(wifiScanner.getResults())
        checkButtons()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The scanner is stopped only if an activity is still reachable; the subscriptions are
        // disposed either way.
        view?.activity()?.let { wifiScanner.stop(it) }
        disposable.safeDispose()
    }

    override fun onStart() {
        super.onStart()
        view?.activity()?.let { wifiScanner.start(it) }
    }

    override fun onStop() {
        super.onStop()
        view?.activity()?.let { wifiScanner.stop(it) }
    }

    /**
     * Does nothing when the screen data or its button has no action URLs; skip() follows the same
     * rule.
     */
    fun next() {
        data?.nextButton?.actionUrls?.let { execute(it) }
    }

    fun skip() {
        data?.skipButton?.actionUrls?.let { execute(it) }
    }

    /**
     * A null scanResult clears the selection. Example: with Office selected, select(Home)
     * announces "selected, Home", select(null) announces "unselected, Office", and select(null)
     * with nothing selected announces nothing.
     */
    fun select(
        scanResult: ScanResult?,
        report: Boolean = false
    ) {
        if (report) {
            data?.analyticsKey?.let {
                analyticsReporter.analyticsClick(
                    it,
                    AnalyticsActionNames.SELECT_WIFI,
                    AnalyticsScreenNames.WIZARD
                )
            }
        }
        val newSelectedSsid = scanResult?.SSID
        when {
            newSelectedSsid != null -> "${getTytoString(R.string.VOICE_SELECTED)}, $newSelectedSsid"
            selectedSsid != null -> "${getTytoString(R.string.VOICE_UNSELECTED)}, $selectedSsid"
            else -> null
        }?.let {
            accessibilityAnnounce(it)
        }
        // Assigned only after the announcement, because the unselected message needs the previous
        // SSID.
        selectedSsid = newSelectedSsid
        wizardFlowController?.flowModel()?.add("wifiName", selectedSsid)
        // Stored as the string "true" or "false", or null when the selection is cleared.
        wizardFlowController?.flowModel()?.add("isWifiRequiresPassword", scanResult?.isProtected()?.toString())
        checkButtons()
    }

    /**
     * checkFeatures returns false only on the call that dispatches a dialog, so a later refresh
     * goes on to scan even if the feature is still off.
     */
    fun updateScan() {
        if (!checkFeatures()) {
            return
        }
        wifiScanner.getResults().let {
            // Empty results are not pushed, so the visible list is not blanked while a new scan
            // runs.
            if (it.isNotEmpty()) {
                updateSsids(it)
            }
        }
        wifiScanner.startScan()
    }

    private fun updateUI() {
        // The second argument is the inverse of the flow model's 5 GHz allowance.
        data?.let { view?.display(it, !shouldAllow5g()) }
    }

    private fun updateSsids(scanResults: List<ScanResult>) {
        // Restores the cached selection only on a non-empty scan, so an empty first emission does
        // not consume it.
        if (cachedSelectedSsid != null && scanResults.isNotEmpty()) {
            selectedSsid = cachedSelectedSsid
            wizardFlowController?.flowModel()?.add("wifiName", selectedSsid)
            cachedSelectedSsid = null
        }
        val results = filterScanResults(scanResults).let {
            sortScanResults(it, selectedSsid)
        }
        this.scanResults = results
        view?.display(results, selectedSsid, shouldAllow5g())
        checkButtons()
    }

    private fun checkButtons() {
        val nextDependencies = data?.nextButton?.logicDependencies
        val model = wizardFlowController?.flowModel()
        // Next also requires the selected SSID to be present in the current list, so a network
        // that drops out of range disables it.
        view?.enableNextButton(nextDependencies.shouldEnable(model) && isSelectedSsidInScanResults())
        view?.showNextButton(data?.nextButton.shouldShow(model))
        val skipDependencies = data?.skipButton?.logicDependencies
        view?.enableSkipButton(skipDependencies.shouldEnable(model))
        view?.showSkipButton(data?.skipButton.shouldShow(model))
    }

    private fun isSelectedSsidInScanResults(): Boolean {
        val ssid = selectedSsid ?: return false
        // False when nothing is selected or no scan has been stored yet.
        return scanResults?.any { it.SSID == ssid } ?: false
    }

    private fun shouldAllow5g(): Boolean {
        return wizardFlowController?.flowModel().is5gNetworkAllowedSafe()
    }

    // Keeps one result per SSID, preferring non-5 GHz networks and then the better signal.
    private fun filterScanResults(scanResults: List<ScanResult>): List<ScanResult> {
        // Groups by SSID in a HashMap, so the output follows hash iteration order, not scan order;
        // null and empty SSIDs are dropped.
        val ssids = HashMap<String, MutableList<ScanResult>>()
        scanResults.filter { !it.SSID.isNullOrEmpty() }.forEach {
            val ssid = it.SSID ?: return@forEach
            if (ssids[ssid] == null) {
                ssids[ssid] = mutableListOf()
            }
            ssids[ssid]?.add(it)
        }
        val result = mutableListOf<ScanResult>()
        ssids.forEach {
            var bestResult: ScanResult? = null
            it.value.forEach { candidate ->
                val current = bestResult
                bestResult = when {
                    // Example: a 5 GHz entry followed by a 2.4 GHz entry gives the 2.4 GHz one,
                    // through the first inner branch. In the reverse order, the 5 GHz candidate
                    // falls to the else branch and the 2.4 GHz current is kept.
                    current == null -> candidate
                    !candidate.is5g() -> {
                        // Between two non-5 GHz entries, the candidate replaces the current one
                        // unless the current reports a better signal.
                        if (current.is5g() || !current.isSignalBetter(candidate)) {
                            candidate
                        } else {
                            current
                        }
                    }
                    else -> {
                        // A 5 GHz candidate can only replace another 5 GHz entry, and only when
                        // the current does not report a better signal.
                        if (current.is5g() && !current.isSignalBetter(candidate)) {
                            candidate
                        } else {
                            current
                        }
                    }
                }
            }
            bestResult?.let { scanResult ->
                result.add(scanResult)
            }
        }
        return result
    }

    /**
     * Moves entries matching the selected SSID to the front and keeps the rest in order; after
     * filtering, at most one entry matches. A null selection returns the input list itself.
     */
    private fun sortScanResults(
        scanResults: List<ScanResult>,
        selectedSsid: String?
    ): List<ScanResult> {
        if (selectedSsid == null) {
            return scanResults
        }
        val selected = scanResults.filter {
            it.SSID == selectedSsid
        }
        return scanResults.toMutableList().apply {
            removeAll(selected)
            addAll(0, selected)
        }
    }

    /**
     * Both dialogs can be dispatched in one call. Each is dispatched at most once, and the result
     * is false only if this call dispatched one.
     */
    private fun checkFeatures(): Boolean {
        var result = true
        if (!networkAnalyzer.isWifiEnabled() && !wasWifiOffShown) {
            val wifiIsDisabledDialogUrl = DialogUrlBuilder("tyto://dialog/new_pairing_wifi_is_disabled") {}
                .analyticsDialogInfo(AnalyticsScreenNames.DIALOG_PAIRING_WIZARD_WIFI_DISABLED)
                .analyticsPositiveButtonActionName(AnalyticsActionNames.OK)
                .title(R.string.wifi_not_available_alert_title)
                .message(R.string.wifi_not_available_alert_message_body)
                .positiveButton(R.string.KEY_OK)
                .prepare()
            dispatcher.dispatchUrl(wifiIsDisabledDialogUrl)
            wasWifiOffShown = true
            result = false
        }
        if (!platformDelegate.isLocationEnabled() && !wasLocationOffShown) {
            // The positive button routes to the app's location settings URL; the negative button
            // only dismisses.
            val locationIsDisabledDialogUrl = DialogUrlBuilder("tyto://dialog/new_pairing_location_is_disabled") {}
                .analyticsDialogInfo(AnalyticsScreenNames.DIALOG_PAIRING_WIZARD_LOCATION_DISABLED)
                .analyticsPositiveButtonActionName(AnalyticsActionNames.ALLOW_LOCATION)
                .analyticsNegativeButtonActionName(AnalyticsActionNames.DISMISS)
                .title(R.string.PW_SELECT_NETWORK_LOCATION_DISABLED_TITLE)
                .message(R.string.PW_SELECT_NETWORK_LOCATION_DISABLED_MESSAGE)
                .positiveButton(R.string.PW_SELECT_NETWORK_LOCATION_OPEN_LOCATION_SETTINGS) { "tyto://settings/application_location_settings" }
                .negativeButton(R.string.KEY_DISMISS)
                .prepare()
            dispatcher.dispatchUrl(locationIsDisabledDialogUrl)
            wasLocationOffShown = true
            result = false
        }
        return result
    }

    /**
     * Announces on behalf of the fragment's class name, and is silently skipped when no activity
     * is available.
     */
    private fun accessibilityAnnounce(announce: String) {
        view?.activity()?.let {
            AccessibilityUtils.accessibilityAnnounce(it, WizardSelectWifiSsidScreenFragment::class.java.name, announce)
        }
    }
}
