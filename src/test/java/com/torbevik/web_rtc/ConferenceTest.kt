package com.torbevik.web_rtc

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.data.api.visit.model.CreateVisitPayload
import com.torbevik.di.module.WebRtcModule
import com.torbevik.domain.InitHelper
import com.torbevik.domain.models.toVisitEntry
import com.torbevik.logs.TytoLogger
import com.torbevik.ui.online_exam.ConferenceSessionPresenter
import com.torbevik.ui.online_exam.VideoPlatformType
import com.torbevik.web_rtc.chimeNativeSdk.ChimeNativeSdkController
import com.torbevik.web_rtc.chimeNativeSdk.MeetingFragment
import com.torbevik.web_rtc.icelink.IceLinkTytoConference
import io.reactivex.Single
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import stubs.host.ShadowDeviceSecureSettings
import stubs.host.ShadowFirebaseApp
import stubs.host.ShadowTytoNativeLibBridge
import java.time.Duration

/**
 * Conferences as the app builds them (WebRtcModule through the conference component that injects the online-visit
 * presenter), run on the replacements: the IceLink device link, whose licence the
 * stand-in refuses.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTytoNativeLibBridge::class, ShadowDeviceSecureSettings::class, ShadowFirebaseApp::class])
class ConferenceTest {

    private val app get() = TorbeVikApplication.instance

    @Test
    fun iceLinkDeviceLinkFailsOnTheRefusedLicence() {
        WebRtcModule.deviceTytoConference = null
        val device = injectedPresenter().tdConference as IceLinkTytoConference
        WebRtcModule.deviceTytoConference = null
        val peer = injectedPresenter().tdConference as IceLinkTytoConference
        val received = mutableListOf<String>()
        val errors = mutableListOf<Throwable>()
        device.joinData("exam-session").subscribe({ received += it }, { errors += it })
        idle()
        peer.joinData("exam-session").subscribe()
        waitFor { !device.isStopped && !peer.isStopped }

        peer.sendData("reading")
        idle()
        assertFalse(device.hasConnectedPeers())
        assertFalse(peer.hasConnectedPeers())
        assertTrue(received.isEmpty() && errors.isEmpty())

        device.release({}, {})
        waitFor { device.isStopped }
        peer.release({}, {})
    }

    /** The logger's switches are process-wide; the next test's new application must start with them as a new process has them. */
    @After
    fun resetLogger() {
        TytoLogger.tytoLoggerForIOC.wasInit = false
        TytoLogger.tytoLoggerForIOC.enableExternalLoggin = false
    }

    private fun injectedPresenter() = ConferenceSessionPresenter().also {
        TorbeVikApplication.appComponent.plus().extend(WebRtcModule()).inject(it)
    }

    private fun <T : Any> Single<T>.await(): T {
        var value: T? = null
        var error: Throwable? = null
        subscribe({ value = it }, { error = it })
        waitFor { value != null || error != null }
        error?.let { throw it }
        return value!!
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            if (System.currentTimeMillis() > deadline) fail("timed out")
            idle()
            Thread.sleep(20)
        }
    }

    companion object {
        private lateinit var server: BackendServer

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            server = BackendServer.start(0)
            System.setProperty("tyto.backend", "http://127.0.0.1:${server.port()}")
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = server.stop()
    }
}
