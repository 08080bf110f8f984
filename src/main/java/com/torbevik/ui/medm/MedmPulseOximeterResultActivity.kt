/*
 * Runs the pulse oximeter screen for a Bluetooth device. It shows either the device instructions
 * or a waiting-for-device view, switches the title when the device connects, and fades in a banner
 * on connect and disconnect. The presenter supplies the instructions, controls scanning and shows
 * connection errors, and each connection callback posts its work through runOnUiThread. Two RxJava
 * timers share the screen's state: timerDisposable hides the banner, and noResultDisposable raises
 * a connection error if no reconnect comes within 15 seconds. Two flags decide whether a reconnect
 * shows a banner and whether returning to the screen restarts the search.
 */
package com.torbevik.ui.medm

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.util.ArrayMap
import com.torbevik.R
import com.torbevik.databinding.ActivityPulseOximeterResultBinding
import com.torbevik.domain.external_device.ExternalDeviceType
import com.torbevik.domain.external_device.ExternalSdkType
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.models.external_devices.ExternalDeviceData
import com.torbevik.domain.online.bluetooth.BluetoothDeviceType
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.helper.brandImage
import com.torbevik.ui.helper.gone
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.onClick
import com.torbevik.ui.helper.visible
import com.torbevik.ui.omron.MedmResultActivity
import com.torbevik.utils.brandAll
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import nucleus.factory.RequiresPresenter

@RequiresPresenter(value = MedmPulseOximeterResultPresenter::class)
class MedmPulseOximeterResultActivity : MedmResultActivity() {
    companion object {
        /**
         * Seconds a fully shown banner stays visible before it starts fading out.
         */
        private const val TIMER_TOAST_SECONDS: Long = 5
        /**
         * Seconds to wait after a disconnect before the presenter shows a connection error.
         */
        private const val TIMER_DEVICE_SECONDS: Long = 15
        /**
         * Fade duration in milliseconds, so a banner takes 1 s to appear, stays 5 s and takes 1 s
         * to disappear.
         */
        private const val TOAST_ANIMATION_DURATION = 1000L
        /**
         * Sent as extra_screen to the manual screen and returned as the checkup type; the
         * presenter also returns it as the external device type.
         */
        const val SCREEN_VALUE = "OXIMETER"
    }

    /**
     * Pending timer that fades the banner out; each new banner disposes it first, so an older
     * timer cannot hide the new banner early.
     */
    private var timerDisposable: Disposable? = null
    /**
     * Deadline started on each disconnect; it is disposed on reconnect, on stop and whenever the
     * waiting state is reset.
     */
    private var noResultDisposable: Disposable? = null
    /**
     * Set by a disconnect that follows a connection, so the next onConnect shows the connected
     * banner; setShowWaitingDeviceScreen clears it.
     */
    private var wasDeviceDisconnected = false
    /**
     * True while the waiting-for-device view applies; onRestart restarts the search only when it
     * is set, and setupWaitingResultUI clears it.
     */
    private var showWaitingDeviceScreen = true

    override fun getActivityScreenKey(): AnalyticsScreenNames = getAnalyticsScreenName()

    override fun configureContentView() {
        binding = ActivityPulseOximeterResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initUI() {
        // With no instructions from the presenter, nothing is set up, and that includes branding.
        val instr = presenter.getExternalDeviceInstructions() ?: return
        val persistent = instr.persistent
        // Non-empty persistent instructions show the exam title and the instructions; otherwise
        // the waiting-for-device view is shown.
        if (persistent != null && !persistent.isEmpty()) {
            (binding as ActivityPulseOximeterResultBinding).tvTitle.text =
                getTytoString(R.string.PULSE_OXIMETRY_EXAM)
            setInstructions(persistent)
        } else setupWaitingDeviceUI()
        brandLottieAnimation()
    }

    override fun configureToolBar() {
        // The safe cast makes the toolbar setup a silent no-op if the binding has another type.
        val binding = this.binding as? ActivityPulseOximeterResultBinding ?: return
        setSupportActionBar(binding.toolbarWrapper.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbarWrapper.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun configureView() {
        val binding = this.binding as? ActivityPulseOximeterResultBinding ?: return
        initUI()
        binding.btnEnterManually.text =
            getTytoString(R.string.PULSE_OXIMETER_OFFLINE_MANUAL_RESULTS_CTA)
        binding.btnEnterManually.onClick { presenter.enterManuallyResult() }
    }

    /**
     * Leaving the screen cancels both timers, resets to the waiting state and stops pairing, so
     * onRestart finds showWaitingDeviceScreen true and searches again.
     */
    override fun onStop() {
        super.onStop()
        timerDisposable?.dispose()
        noResultDisposable?.dispose()
        setShowWaitingDeviceScreen()
        presenter.stopPairing()
    }

    override fun onRestart() {
        super.onRestart()
        if (showWaitingDeviceScreen) {
            (binding as? ActivityPulseOximeterResultBinding)?.clToast?.gone()
            setupWaitingDeviceUI()
            presenter.searchForResults()
        }
    }

    /**
     * A first connection only switches to the waiting-result view; a reconnect after a disconnect
     * also shows the connected banner and cancels the 15 s error deadline.
     */
    override fun onConnect() {
        runOnUiThread {
            presenter.hideConnectionError()
            setupWaitingResultUI()
            if (wasDeviceDisconnected) {
                showConnectedToast()
                noResultDisposable?.dispose()
            }
        }
    }

    override fun onDisconnect() {
        // A disconnect before any connection is ignored; otherwise the 15 s deadline starts, the
        // lost-connection banner shows and scanning restarts.
        if (presenter.wasDeviceConnected) {
            runOnUiThread {
                wasDeviceDisconnected = true
                waitForDeviceConnection()
                showDisconnectedToast()
                restartScanning()
            }
        }
    }

    override fun getBleDeviceType(): BluetoothDeviceType {
        return BluetoothDeviceType.HEART_RATE
    }

    /**
     * Opening manual entry resets the waiting state first, so coming back shows the waiting view
     * and onRestart searches again.
     */
    override fun getViewParametersForManualScreen(): Map<String, String> {
        setShowWaitingDeviceScreen()
        val viewParams = ArrayMap<String, String>()
        viewParams["extra_screen"] = SCREEN_VALUE
        viewParams["BACK_TO_ORIGIN_SCREEN_VALUE"] = "true"
        return viewParams
    }

    /**
     * Resets both flags, cancels both timers and hides the banner; only timerDisposable is set to
     * null, and the banner hide is posted through runOnUiThread.
     */
    private fun setShowWaitingDeviceScreen() {
        showWaitingDeviceScreen = true
        wasDeviceDisconnected = false
        timerDisposable?.dispose()
        noResultDisposable?.dispose()
        timerDisposable = null
        runOnUiThread {
            (binding as? ActivityPulseOximeterResultBinding)?.clToast?.gone()
        }
    }

    override fun getAnalyticsScreenName(): AnalyticsScreenNames {
        return AnalyticsScreenNames.EXTERNAL_DEVICE_INSTRUCTIONS
    }

    override fun viewLoadExtraParams(): Map<IAnalyticsExtraParamNames, String> = mapOf(
        AnalyticsExtraParamNames.DEVICE_TYPE to ExternalDeviceType.OXIMETER.type,
        AnalyticsExtraParamNames.SDK_TYPE to ExternalSdkType.MEDM.type,
    )

    private fun waitForDeviceConnection() {
        // If this fires, the presenter shows the connection error and passes setupWaitingDeviceUI
        // as its callback to return to the waiting view.
        noResultDisposable =
            Observable.timer(TIMER_DEVICE_SECONDS, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { presenter.showConnectionError { setupWaitingDeviceUI() } }
    }

    private fun restartScanning() {
        // Pairing is stopped before searching again, so each disconnect begins a fresh search.
        presenter.stopPairing()
        presenter.searchForResults()
    }

    private fun brandLottieAnimation() {
        val binding = this.binding as? ActivityPulseOximeterResultBinding ?: return
        val color = BrandingHelper.getInstance().getBrandingOrPrimaryColor()
        binding.lottieAnimationView.brandAll(color)
        binding.ivStatusIcon.brandImage()
    }

    private fun setupWaitingDeviceUI() {
        TytoLogger.d(
            TytoModule.TytoModuleBLE,
            "MedmPulseOximeterResultActivity - setupWaitingDeviceUI",
        )
        // State is reset before the title changes; the call then goes to the base onDisconnect
        // rather than this class's override, so no banner, timer or rescan is triggered.
        setShowWaitingDeviceScreen()
        (binding as ActivityPulseOximeterResultBinding).tvTitle.text =
            getTytoString(R.string.PULSE_OXIMETER_OFFLINE_TITLE)
        super.onDisconnect()
    }

    private fun setupWaitingResultUI() {
        TytoLogger.d(
            TytoModule.TytoModuleBLE,
            "MedmPulseOximeterResultActivity - setupWaitingResultUI",
        )
        // Cleared before the base onConnect runs, and the call avoids this class's onConnect,
        // which calls back into this method.
        showWaitingDeviceScreen = false
        (binding as ActivityPulseOximeterResultBinding).tvTitle.text =
            getTytoString(R.string.PULSE_OXIMETRY_EXAM)
        super.onConnect()
    }

    /**
     * Instructions and branded tips are overwritten only when present; tips decide statusLayout
     * visibility, since also returns the non-null value and run executes only when tips is null.
     */
    override fun setInstructions(externalDeviceData: ExternalDeviceData) {
        with(binding as ActivityPulseOximeterResultBinding) {
            setVisual(externalDeviceData.assetProperties, tuvDevice)
            externalDeviceData.instructions?.also {
                tvInstruction.text = getTytoString(it)
            }
            externalDeviceData.brandedTips?.also {
                tvStatus.text = getTytoString(it)
            }
            externalDeviceData.tips?.also {
                tvTips.text = getTytoString(it)
                statusLayout.visible()
            } ?: run { statusLayout.gone() }
        }
    }

    private fun showDisconnectedToast() {
        (binding as ActivityPulseOximeterResultBinding).apply {
            ivToastIcon.setImageResource(R.drawable.ic_nonin_disconnect)
            ivToastMessage.text = getTytoString(R.string.PULSE_OXIMETER_LOST_CONNECTION)
            showToast()
        }
    }

    private fun showConnectedToast() {
        (binding as ActivityPulseOximeterResultBinding).apply {
            ivToastIcon.setImageResource(R.drawable.ic_nonin_connect)
            ivToastMessage.text = getTytoString(R.string.PULSE_OXIMETER_CONNECTED)
            showToast()
        }
    }

    /**
     * Fades the banner from 0 to 1 alpha over 1 s, and the end listener then calls hideToast to
     * schedule the fade-out; disposing first drops a pending hide left by an earlier banner.
     */
    private fun showToast() {
        val binding = this.binding as ActivityPulseOximeterResultBinding
        timerDisposable?.dispose()
        binding.clToast.alpha = 0F
        binding.clToast.visible()
        binding.clToast.animate()
            .alpha(1F)
            .setDuration(TOAST_ANIMATION_DURATION)
            .setStartDelay(0)
            .setListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        hideToast()
                    }
                },
            )
    }

    private fun hideToast() {
        // After 5 s on the main thread, fades the banner to 0 over 1 s and then sets it gone,
        // because alpha 0 alone would leave it laid out.
        timerDisposable =
            Observable.timer(TIMER_TOAST_SECONDS, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    (binding as ActivityPulseOximeterResultBinding).clToast.animate()
                        .alpha(0F)
                        .setDuration(TOAST_ANIMATION_DURATION)
                        .setStartDelay(0)
                        .setListener(
                            object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    super.onAnimationEnd(animation)
                                    (binding as ActivityPulseOximeterResultBinding).clToast.gone()
                                }
                            },
                        )
                }
    }

    override fun getCheckupType(): String {
        return SCREEN_VALUE
    }
}
