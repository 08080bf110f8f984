/*
 * Shows a searching-for-device alert with an animated connecting image, a timed progress bar, and
 * keep-waiting and connect-to-new-network actions on the template's own buttons. init inflates the
 * content, brands it and starts the image animation. onCreate injects the analytics reporter and
 * pairing controller, logs an impression, and starts the progress animation along with its spoken
 * updates. onStart subscribes to RxBus status strings and onStop disposes that subscription and
 * cancels the animator, so the listener lives only between those two calls. Button actions reset
 * the controller's connectionAlertType, report to analytics and hand control to
 * DevicePairingController around the dismiss.
 */
package com.torbevik.ui.base.dialog.tytodialog

import android.animation.ObjectAnimator
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.core.content.ContextCompat

import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.core.extensions.safeDispose
import com.torbevik.data.RxBus
import com.torbevik.databinding.DialogCustomTemplateBinding
import com.torbevik.domain.device.DevicePairingController
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.models.ConnectionAlertType
import com.torbevik.ui.base.branding.BrandingHelper
import com.torbevik.ui.base.dialog.nullClickListener
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.setVisibleAndGone
import com.torbevik.ui.router.IActionDispatcher
import com.torbevik.utils.AccessibilityUtils
import com.torbevik.utils.RingtoneHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import javax.inject.Inject

import kotlin.math.roundToLong

class DeviceSearchingDialog(context: Context, item: TytoDialogItem, dispatcher: IActionDispatcher, ringtoneHelper: RingtoneHelper)
    : TytoBaseCustomDialog(context, item, dispatcher, ringtoneHelper) {

    /**
     * Filled by the inject call in onCreate. Reading it earlier throws
     * UninitializedPropertyAccessException, and the same holds for controller.
     */
    @Inject
    lateinit var analyticsReporter: AnalyticsEventsManager

    @Inject
    lateinit var controller: DevicePairingController

    private val dialogBinding by lazy { DialogCustomTemplateBinding.inflate(LayoutInflater.from(context)) }

    /**
     * Replaced in each onStart and disposed in onStop, so at most one status listener exists at a
     * time.
     */
    private var deviceStatusDisposable: Disposable? = null
    /**
     * Stays null unless setupProgress finds both progress views. onStop cancels it through a safe
     * call, so a null animator is harmless.
     */
    private var progressAnimator: ObjectAnimator? = null

    init {
        val dialogContentView = layoutInflater.inflate(R.layout.dialog_device_connecting, null)
        // Branding is applied while the content is still detached, before it joins the template.
        applyBranding(dialogContentView)
        dialogBinding.tytoContent.addView(dialogContentView)

        setView(dialogBinding.root) // Set the custom layout as the content of the AlertDialog

        // The !! makes construction throw if the layout lacks imgConnecting. A drawable that is
        // not an AnimationDrawable is simply left unanimated.
        val imgConnecting = dialogContentView.findViewById<ImageView>(R.id.imgConnecting)!!
        val drawable = imgConnecting.drawable
        val animatable = drawable as? AnimationDrawable
        animatable?.start()
    }

    override fun setTitle() {
        setCustomTitle(getTytoString(R.string.AUTO_TD_CONNECT_TITLE))
    }

    override fun setNeutralButton() {
        setButton(DialogInterface.BUTTON_NEUTRAL, null, nullClickListener())
        // This dialog never shows the neutral button, whatever the item.
        dialogBinding.neutralButton.setVisibleAndGone(false)
    }

    override fun setPositiveButton() {
        setButton(DialogInterface.BUTTON_POSITIVE, null, nullClickListener())

        dialogBinding.positiveButton.apply {
            dialogBinding.positiveButton.setVisibleAndGone(true)
            setText(getTytoString(R.string.AUTO_CONNECT_KEEP_WAITING))
            setTextColor(BrandingHelper.getInstance().getBrandingOrPrimaryColor())
            setAction {
                // The keep-waiting click passes MAIN as its third argument, while the other clicks
                // pass null.
                analyticsReporter.analyticsDialogClick(
                    AnalyticsActionNames.KEEP_WAITING,
                    AnalyticsScreenNames.DEVICE_SEARCHING_DIALOG,
                    AnalyticsScreenNames.MAIN
                )
                controller.connectionAlertType = ConnectionAlertType.NONE
                // Dismiss comes before the controller's wait callback.
                dismiss()
                controller.connectionDialogWaitWasPressed()
            }
        }
    }

    override fun setNegativeButton() {
        setButton(DialogInterface.BUTTON_NEGATIVE, null, nullClickListener())

        dialogBinding.negativeButton.apply {
            dialogBinding.negativeButton.setVisibleAndGone(true)
            setText(getTytoString(R.string.AUTO_CONNECT_NEW_NETWORK))
            setTextColor(ContextCompat.getColor(context, R.color.primary_tyto_black))

            setAction {
                controller.connectionAlertType = ConnectionAlertType.NONE
                // Simplified items only reset the alert type and close. The analytics report and
                // the pairing route run only for full items.
                if(!item.isSimplified()) {
                    analyticsReporter.analyticsDialogClick(
                        AnalyticsActionNames.CONNECT_TO_NEW_NETWORK,
                        AnalyticsScreenNames.DEVICE_SEARCHING_DIALOG,
                        null
                    )
                    controller.setConnectionAlertShownInPairingScreen()
                    controller.connectionDialogConnectPressed()
                    controller.goToPairing()
                }
                dismiss()
            }
        }
    }

    override fun setContent() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TorbeVikApplication.appComponent.plus().inject(this)
        analyticsReporter.analyticsDialogImpression(AnalyticsScreenNames.DEVICE_SEARCHING_DIALOG, null)

        // findViewById returns null if the shown layout lacks either view, and setupProgress then
        // does nothing.
        val progress = findViewById<ProgressBar>(R.id.progress)
        val progressLayout = findViewById<FrameLayout>(R.id.progressLayout)
        setupProgress(progress, progressLayout)
    }

    override fun onStart() {
        super.onStart()
        // Disposes any listener left over from an earlier start before subscribing again.
        deviceStatusDisposable?.let { disposable -> disposable.safeDispose() }

        // Emissions are delivered on the main thread, where dismiss can run. On the connected
        // status the dialog closes and reports cancel to the controller, and all other strings are
        // ignored.
        deviceStatusDisposable = RxBus.listen(String::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { status ->
                if (status == "tyto://connected") {
                    dismiss()
                    controller.connectionDialogCancelWasPressed()
                }
            }
    }

    override fun onStop() {
        super.onStop()
        deviceStatusDisposable?.let { disposable -> disposable.safeDispose() }
        progressAnimator?.cancel()
    }

    /**
     * Applies the shared branding to the given view and tints imgConnecting with
     * getBrandingOrPrimaryColor. The !! throws if the view has no imgConnecting.
     */
    fun applyBranding(view: View) {
        val brandingHelper = BrandingHelper.getInstance()
        brandingHelper.applyBranding(view)
        val brandingColor = brandingHelper.getBrandingOrPrimaryColor()
        val imgConnecting: ImageView = view.findViewById(R.id.imgConnecting)!!
        imgConnecting.setColorFilter(brandingColor)
    }


    /**
     * Animates the bar from 100 to 1000 out of a max of 1000 over connectionAnimationTime seconds,
     * while a timer keeps the accessibility text current. Example: a time of 30 gives 30000 ms, so
     * the bar starts at 10 percent and reaches full after 30 seconds.
     */
    private fun setupProgress(progress: ProgressBar?, progressLayout: FrameLayout?) {
        if (progress == null || progressLayout == null) {
            return
        }

        progress.max = 1000
        progressAnimator = ObjectAnimator.ofInt(progress, "progress", 100, 1000).apply {
            duration = (controller.connectionAnimationTime * 1000).roundToLong()
        }
        progressAnimator?.start()

        // Same millisecond total as the animator, so the timer runs for the length of the bar
        // animation.
        val totalMillis: Long = (controller.connectionAnimationTime * 1000).roundToLong()
        object : CountDownTimer(totalMillis, 1000) {  // calls onTick() every second for the whole animation time
            // Counts ticks, which arrive about once per second.
            private var seconds: Int = 0

            override fun onTick(millisUntilFinished: Long) {
                seconds++
                progressLayout.contentDescription = "${progress.progress / 10} ${getTytoString(R.string.KEY_PERCENT)}"
                // The description is refreshed on every tick as progress divided by 10, so a
                // progress of 550 reads as 55 followed by the percent string. Once the dialog is
                // no longer showing, the timer cancels itself.
                if (this@DeviceSearchingDialog.isShowing){
                    // Spoken announcements happen only on ticks 11, 22, 33 and so on, which is
                    // roughly every 11 seconds.
                    if (seconds % 11 == 0) AccessibilityUtils.accessibilityAnnounce(
                        progress.context,
                        ProgressBar::class.java.name,
                        "${progress.progress / 10} ${getTytoString(R.string.KEY_PERCENT)}"
                    )
                } else this.cancel()
            }

            // Nothing is done when the timer runs out.
            override fun onFinish() {
            }
        }.start()
    }

    /**
     * Returns false. Impressions and clicks are reported by this class directly.
     */
    override fun enableAnalyticsInTytoBaseAlertDialog(): Boolean {
        return false
    }
}
