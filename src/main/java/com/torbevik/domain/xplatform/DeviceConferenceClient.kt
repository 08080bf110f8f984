/*
 * Wraps one device WebRTC conference. Starting it joins by ID and sends incoming data, join errors
 * and remote connection states to the DeviceManager. The join subscription is kept in a disposable
 * set that is replaced on each start. deviceConferenceId tracks the active conference: if a start
 * finds one still running, it releases that conference first and then joins the new one. Messages
 * passed to sendMessageToCs go to csConference, a second conference that is set from outside.
 * Side-effect conferences skip the DeviceManager failure report, but the caller's fail callback
 * still runs.
 */
package com.torbevik.domain.xplatform

import android.media.AudioManager
import android.widget.FrameLayout
import com.torbevik.TorbeVikApplication
import com.torbevik.di.module.WebRtcModule.Companion.RemoteType
import com.torbevik.domain.device.DeviceManager
import com.torbevik.domain.device.PairingErrorId
import com.torbevik.domain.interfaces.WebRTCPlatformClient
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule.TytoModuleConference
import com.torbevik.logs.TytoModule.TytoModuleDeviceConnection
import com.torbevik.logs.TytoModule.TytoModuleExams
import com.torbevik.ui.helper.toPeerState
import com.torbevik.utils.getStackTraceStringFromThrowable
import com.torbevik.web_rtc.TytoConference
import com.torbevik.web_rtc.TytoDeviceConference
import com.torbevik.web_rtc.google_webrtc.ConferenceConnectException
import fm.icelink.ConnectionState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.UUID

class DeviceConferenceClient(val conference: TytoDeviceConference,
                             val deviceManager: DeviceManager,
                             val settingsManager: SettingsManager,
                             val isSideEffectConference: Boolean = false) : WebRTCPlatformClient {

    /**
     * Volatile because clearDisposable swaps in a new set, so threads calling add see the
     * replacement; add and clearDisposable also synchronize on this instance.
     */
    @Volatile
    private var disposables = CompositeDisposable()
    /**
     * Empty means no conference was started, or the last one was stopped or failed to release;
     * startConference combines it with isStopped to decide whether to release first.
     */
    private var deviceConferenceId: String = ""
    /**
     * Random per-instance ID used only in log lines to tell instances apart.
     */
    private val myId = UUID.randomUUID().toString()

    var csConference: TytoConference? = null

    init {
        // Registered once at construction; every remote connectivity change goes to
        // onStateReceived.
        conference.onRemoteConnectivityChange({ s, t -> onStateReceived(s, t) })
    }
    @Synchronized
    fun add(disposable: Disposable) {
        disposables.add(disposable)
    }

    override fun sendMessageToCs(data: String) {
        // The message is dropped when no csConference is set or the data is empty.
        if (csConference != null && data.isNotEmpty()) {
            csConference?.sendData(data)
        }
    }

    override fun startConference(conferenceId: String) {
        startConference(conferenceId, null)
    }

    /**
     * failCallBack receives the error text when joining fails, but it is not called if releasing a
     * previous conference fails.
     */
    fun startConference(conferenceId: String, failCallBack: ((r: String) -> Unit)?) {
        TytoLogger.d(TytoModuleDeviceConnection, "startConference-$conferenceId" + " myId=$myId conference.isStopped()=" + conference.isStopped)
        // An empty ID is logged and ignored; the current conference and its subscriptions stay as
        // they are.
        if (conferenceId.isEmpty()) {
            TytoLogger.e(TytoModuleDeviceConnection, "Failed to start device conference. Conference ID is empty")
            return
        }
        // Example: startConference("A") followed by startConference("B") while A runs releases A,
        // and B joins only in the success block; if the release fails, subscriptions are cleared,
        // the ID is reset and B never starts.
        if (deviceConferenceId.isNotEmpty() && conference.isStopped.not()) {
            conference.release({
                TytoLogger.d(TytoModuleDeviceConnection, "startConference after stop-$conferenceId" + " myId=$myId")
                deviceConferenceId = ""
                startConferenceInternal(conferenceId, failCallBack)
            }, { exception ->
                clearDisposable()
                deviceConferenceId = ""
                TytoLogger.e(TytoModuleConference,"Fail to stop conference", exception)
            })
        } else {
            startConferenceInternal(conferenceId, failCallBack)
        }
    }

    private fun startConferenceInternal(conferenceId: String, failCallBack: ((r: String) -> Unit)?) {
        TytoLogger.i(TytoModuleDeviceConnection, "startConferenceInternal $conferenceId" + " myId=$myId")
        // Disposes any earlier joinData subscription first, so only one data stream feeds
        // onDataReceived.
        clearDisposable()
        deviceConferenceId = conferenceId
        // Each start gives the conference a fresh container built on the application context.
        conference.viewContainer = FrameLayout(TorbeVikApplication.instance)
        // Joining runs on the io scheduler, and results arrive on the main thread; each emitted
        // string goes to onDataReceived.
        add(conference.joinData(deviceConferenceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        ::onDataReceived,
                        {
                            if (!isSideEffectConference) {
                                // A ConferenceConnectException carries its own pairing error; any
                                // other failure is reported as FailToConnect.
                                val pairingErrorId = if (it is ConferenceConnectException) it.pairingErrorId else PairingErrorId.FailToConnect
                                deviceManager.failedToStartConference(deviceConferenceId, pairingErrorId)
                                TytoLogger.e(TytoModuleDeviceConnection, it.message)
                                onError(it.message ?: it.toString())
                            }
                            if (failCallBack != null) failCallBack.invoke(it.message ?: it.toString())
                        }
                )
        )
    }

    override fun stopConference() {
        TytoLogger.i(TytoModuleDeviceConnection, "stopConference $myId")
        // Cleared before release, so the next startConference goes straight to
        // startConferenceInternal even if this release is still running or fails.
        deviceConferenceId = ""
        conference.release(successBlock = {
            TytoLogger.i(TytoModuleDeviceConnection, "stopConference passed $myId")
        }, failBlock = {
            TytoLogger.i(TytoModuleDeviceConnection, "stopConference failed $myId")
        })
        TytoLogger.i(TytoModuleDeviceConnection, "stopConference end $myId")
    }

    override fun sendMessage(data: String) {
        conference.sendData(data)
    }


    private fun onDataReceived(data: String) {
        // Exceptions from handleData are logged and swallowed, so one bad message does not reach
        // the subscriber's error handler and end the data stream.
        try {
            deviceManager.handleData(data)
        } catch (throwable: Throwable) {
            TytoLogger.e(TytoModuleExams, "DeviceConferenceClient.kt onDataReceived() almost FATAL! BROKEN CONFERENCE DATA HANDLING\n" +
                    "\t\t\tmessage: ${throwable.message}\n" +
                    "\t\t\tstackTrace: ${getStackTraceStringFromThrowable(throwable)}")
        }

    }

    private fun onError(error: String) {
        deviceManager.handleError(error)
    }

    private fun onStateReceived(state: ConnectionState, peerType: RemoteType) {
        TytoLogger.d(TytoModuleDeviceConnection, "onStateReceived:$state myId=$myId")

        // Every state change is converted and passed on, not only Connected.
        val remotePeerState = state.toPeerState()
        deviceManager.handleState(remotePeerState)

        // When a peer connects, the current activity's volume keys are pointed at the ring stream;
        // nothing here restores the previous stream.
        if (state == ConnectionState.Connected) {
            TorbeVikApplication.instance.contextProvider.activityContext?.volumeControlStream = AudioManager.STREAM_RING
        }
    }

    /**
     * With the new WebRTC infrastructure the ID comes from the conference itself; otherwise it is
     * the ID last set by startConferenceInternal, which is empty after stopConference.
     */
    fun getConferenceId(): String = if (settingsManager.getGeneralParams().useNewWebRtcInfra()) conference.conferenceIdentifier else deviceConferenceId

    fun hasConnectedPeers(): Boolean {
        return conference.hasConnectedPeers()
    }

    @Synchronized
    private fun clearDisposable() {
        // clear disposes every held subscription, and a new set then replaces the old one.
        disposables.clear()
        disposables = CompositeDisposable()
    }
}
