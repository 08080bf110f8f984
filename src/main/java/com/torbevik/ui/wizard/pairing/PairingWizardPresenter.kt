/*
 * Presenter that drives the pairing wizard's view lifecycle. Taking a view hooks the step's entry
 * callback and subscribes to DestroyPairingWizardEvent on RxBus. Dropping the view notifies the
 * step, tells the QR controller to destroy its wizard state and disposes that subscription, so
 * each onTakeView needs a matching onDropView.
 */
package com.torbevik.ui.wizard.pairing

import android.app.Activity
import android.os.Handler
import android.os.Looper

import com.torbevik.core.extensions.safeDispose
import com.torbevik.data.DestroyPairingWizardEvent
import com.torbevik.data.RxBus
import com.torbevik.domain.pairing.DevicePairingWizardQrController
import com.torbevik.flows.feature.pairing_wizard.PairingWizardStep
import com.torbevik.ui.wizard.WizardFlowActivity
import com.torbevik.ui.wizard.core.ui.WizardPresenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import javax.inject.Inject

class PairingWizardPresenter :
    WizardPresenter<PairingWizardPresenter.View, PairingWizardStep>() {

    @Inject
    lateinit var pairingWizardQrController: DevicePairingWizardQrController

    private var disposable: Disposable? = null
    private var handler: Handler = Handler(Looper.getMainLooper())

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        step?.viewEntered {
            // Posting to the main looper runs execute on the main thread, after the current
            // message finishes, whatever thread the step calls back on.
            handler.post {
                execute(it)
            }
        }

        disposable =
            RxBus.listen(DestroyPairingWizardEvent::class.java)?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe {
                    val activity = view.activity()

                    // Inside a WizardFlowActivity the whole activity is finished instead of
                    // discarding the wizard, and the finish call is skipped if the activity is
                    // already finishing or destroyed.
                    if (activity is WizardFlowActivity) {
                        if (!activity.isDestroyed && !activity.isFinishing) {
                            activity.finish()
                        }
                        return@subscribe
                    }

                    discard()
                }
    }

    override fun onDropView() {
        super.onDropView()
        step?.viewDestroyed()
        pairingWizardQrController.destroyWizard()
        disposable?.safeDispose()
    }

    interface View : WizardPresenter.WizardView {
        fun activity(): Activity?
    }
}
