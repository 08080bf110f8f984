/*
 * Each test builds a ConferenceSessionPresenter and injects it through the app component extended
 * with WebRtcModule (injectedPresenter). It then drives the conference the presenter exposes,
 * either an IceLink data link or the Chime controller, and checks connection, fragment and release
 * state. Asynchronous results are polled with waitFor, and queued main-looper work is run with
 * idle. A LoopbackBackend class rule serves the backend for the whole class, and tearDown calls
 * resetProcessWideState after every test. The remaining tests cover a meeting fragment without
 * configuration, stopping the signaling socket, restarting the quality controller, and two corners
 * of the fm library.
 */
package com.torbevik.web_rtc

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.amazonaws.services.chime.sdk.meetings.device.MediaDevice
import com.torbevik.LoopbackBackend
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.await
import com.torbevik.data.api.visit.model.CreateVisitPayload
import com.torbevik.di.module.WebRtcModule
import com.torbevik.domain.models.toVisitEntry
import com.torbevik.flows.steps.ShowVisitWebSummaryStep
import com.torbevik.logIn
import com.torbevik.resetProcessWideState
import com.torbevik.ui.online_exam.ConferenceSessionPresenter
import com.torbevik.ui.online_exam.VideoPlatformType
import com.torbevik.waitFor
import com.torbevik.web_rtc.chimeNativeSdk.ChimeNativeSdkController
import com.torbevik.web_rtc.chimeNativeSdk.MeetingFragment
import com.torbevik.web_rtc.chimeNativeSdk.adapter.AttendeesListAdapter
import com.torbevik.web_rtc.chimeNativeSdk.quality.domain.TytoChimeQualityParams
import com.torbevik.web_rtc.chimeNativeSdk.quality.domain.TytoDefaultChimeQualityController
import com.torbevik.web_rtc.core.ISignalingServiceWebSocketClient
import com.torbevik.web_rtc.icelink.IceLinkTytoConference
import fm.BooleanCollection
import fm.CharacterCollection
import fm.DoubleCollection
import fm.FloatCollection
import fm.IntegerCollection
import fm.LongCollection
import fm.ShortCollection
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import stubs.host.ShadowDeviceSecureSettings
import stubs.host.ShadowFirebaseApp
import stubs.host.ShadowTytoNativeLibBridge
import java.time.Duration

/**
 * Conferences as the app builds them (WebRtcModule through the conference component that injects the online-visit
 * presenter), run on the replacements: the IceLink device link, whose licence the
 * stand-in refuses, and the Chime meeting of a visit made on the backend replacement.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTytoNativeLibBridge::class, ShadowDeviceSecureSettings::class, ShadowFirebaseApp::class])
class ConferenceTest {

    /**
     * A getter, so each use reads TorbeVikApplication.instance at that moment instead of an
     * instance captured when the test object was made.
     */
    private val app get() = TorbeVikApplication.instance

    @Test
    fun iceLinkDeviceLinkFailsOnTheRefusedLicence() {
        // The shared device conference is cleared before each injection. The test relies on this
        // to get two separate IceLinkTytoConference objects, a device and a peer, in one process.
        WebRtcModule.deviceTytoConference = null
        val device = injectedPresenter().tdConference as IceLinkTytoConference
        WebRtcModule.deviceTytoConference = null
        val peer = injectedPresenter().tdConference as IceLinkTytoConference
        val received = mutableListOf<String>()
        val errors = mutableListOf<Throwable>()
        // Both sides join the same session name. Data and errors are collected so that, further
        // on, the test can require that neither arrives.
        device.joinData("exam-session").subscribe({ received += it }, { errors += it })
        // Runs the device's join on the main looper before the peer joins, so the two joins happen
        // in that order.
        idle()
        peer.joinData("exam-session").subscribe()
        // Both links must still be up after joining, even though no licence is granted.
        assertTrue(waitFor { !device.isStopped && !peer.isStopped })

        // The peer sends data, but no peer connection forms on either side. The device receives
        // nothing, and no error reaches its subscriber either.
        peer.sendData("reading")
        idle()
        assertFalse(device.hasConnectedPeers())
        assertFalse(peer.hasConnectedPeers())
        assertTrue(received.isEmpty() && errors.isEmpty())

        // Releasing must leave the device stopped; the peer is released too, so nothing stays
        // running into the next test.
        device.release({}, {})
        assertTrue(waitFor { device.isStopped })
        peer.release({}, {})
    }

    @Test
    fun chimeMeetingStartsInItsFragmentAndEndsOnRelease() {
        // The app's own video platform switch (debug settings) picks Chime.
        app.storageHelper.videoPlatformOverride = VideoPlatformType.ChimeNativeSdk
        logIn()
        val presenter = injectedPresenter()
        val chime = presenter.viewPlatformAdapter as ChimeNativeSdkController
        val ana = presenter.patientManager.fetchPatients().await().first { it.firstName == "Ana" }
        val visit = presenter.visitRepository.createVisit(
            CreateVisitPayload(ana.serverId, "true", false, true, false, false, false)
        ).await().toVisitEntry()
        // Counts videoCallStarting calls, and the test expects exactly one. failedToConnect calls
        // fail, so any connection failure ends the test at once.
        var starting = 0
        chime.setAudioDeviceSelectionCallback(object : VideoPlatformChimeCallback {
            override fun videoCallStarting() { starting++ }
            override fun setAudioSelectionBtnImage(mediaDevice: MediaDevice) {}
            override fun muteAudio() {}
            override fun muteVideo() {}
            override fun videoCallEnded() {}
            override fun failedToConnect(refreshVideoSessions: Boolean, tryToRefreshOnlyMyAttendeeInfo: Boolean) = fail("failed to connect")
            override fun stopScreenShare() {}
        })
        // A plain FragmentActivity hosts the meeting. Its container gets a generated id because
        // fragment transactions place fragments by container id.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)

        chime.join(activity, visit, container, false, false, false, false, null).subscribe()
        // join adds the meeting fragment asynchronously, so the test waits until it is resumed.
        assertTrue(waitFor { chime.meetingFragment?.isResumed == true })
        val meeting = chime.meetingFragment!!
        val tiles = meeting.requireView().findViewById<RecyclerView>(R.id.recyclerViewVideoCollection)
        assertTrue(waitFor { tiles.adapter?.itemCount == 1 })
        // The only tile is the local attendee: it is marked isMy and has a non-empty attendee id
        // from the meeting.
        val me = (tiles.adapter as AttendeesListAdapter).currentList.single()
        assertTrue(me.isMy && me.attendeeId.isNotEmpty())
        assertEquals(1, starting)
        assertTrue(chime.isVideoEnabled)

        // Release must detach the fragment, clear meetingFragment, empty the container and turn
        // video off.
        chime.release({}, {})
        assertTrue(waitFor { !meeting.isAdded })
        assertEquals(null, chime.meetingFragment)
        assertEquals(0, container.childCount)
        assertFalse(chime.isVideoEnabled)
    }

    @Test
    fun aMeetingFragmentWithoutItsConfigurationReportsTheFailureAndStaysUp() {
        logIn()
        val presenter = injectedPresenter()
        val leo = presenter.patientManager.fetchPatients().await().first { it.firstName == "Leo" }
        val visit = presenter.visitRepository.createVisit(
            CreateVisitPayload(leo.serverId, "true", false, true, false, false, false)
        ).await().toVisitEntry()
        var failed = 0
        // A meeting fragment made again from saved state has no configuration.
        val meeting = MeetingFragment.newInstance(visit, null, null)
        meeting.videoPlatformChimeCallback = object : VideoPlatformChimeCallback {
            override fun videoCallStarting() {}
            override fun setAudioSelectionBtnImage(mediaDevice: MediaDevice) {}
            override fun muteAudio() {}
            override fun muteVideo() {}
            override fun videoCallEnded() {}
            override fun failedToConnect(refreshVideoSessions: Boolean, tryToRefreshOnlyMyAttendeeInfo: Boolean) { failed++ }
            override fun stopScreenShare() {}
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val container = FrameLayout(activity).apply { id = View.generateViewId() }
        activity.setContentView(container)

        // commitNow runs the transaction synchronously, so the fragment's lifecycle has already
        // run when the next line checks it. Without its configuration, it reports failedToConnect
        // exactly once and stays resumed rather than removing itself.
        activity.supportFragmentManager.beginTransaction().add(container.id, meeting).commitNow()
        assertTrue(meeting.isResumed)
        assertEquals(1, failed)
        activity.supportFragmentManager.beginTransaction().remove(meeting).commitNow()
        assertFalse(meeting.isAdded)
    }

    @Test
    fun aMessagingSocketStoppedWhileItOpensStaysClosed() {
        logIn()
        // Reads the private signalingServiceWebSocketClient field by reflection to reach the
        // socket that the service controller owns.
        val socket = ReflectionHelpers.getField<ISignalingServiceWebSocketClient>(app.serviceController, "signalingServiceWebSocketClient")
        // Marking MainActivity active and at once stopping background processes makes the stop
        // arrive while the socket is still opening.
        app.serviceController.active("MainActivity", true)
        app.serviceController.stopBackgroundProcesses(false)
        // Waits two seconds of real time and then idles the main looper, giving any late opening
        // work the chance to run before the check.
        Thread.sleep(2000)
        idle()
        assertFalse(socket.isOpen)
    }

    @Test
    fun aChimeQualityControllerStartedAgainPublishesQualityAgain() {
        // ShowVisitWebSummaryStep is built here only to get its generalRepository for the
        // controller.
        val controller = TytoDefaultChimeQualityController(ShowVisitWebSummaryStep().generalRepository, TytoChimeQualityParams.DEFAULT)
        controller.start()
        controller.stop()
        controller.start()
        // Subscribing after the second start: exactly one value after updateParticipants shows
        // that the restarted controller publishes again.
        val published = controller.globalQuality.test()
        controller.updateParticipants(emptyList(), null)
        published.assertValueCount(1)
    }

    @Test
    fun emptyPrimitiveCollectionsGiveAnEmptyRange() {
        // Each fm primitive collection, when empty, must return a zero-length result for the range
        // 0 to 0 instead of failing.
        assertEquals(0, FloatCollection().getRange(0, 0).size)
        assertEquals(0, IntegerCollection().getRange(0, 0).size)
        assertEquals(0, DoubleCollection().getRange(0, 0).size)
        assertEquals(0, LongCollection().getRange(0, 0).size)
        assertEquals(0, ShortCollection().getRange(0, 0).size)
        assertEquals(0, CharacterCollection().getRange(0, 0).size)
        assertEquals(0, BooleanCollection().getRange(0, 0).size)
    }

    @Test
    fun droppedFabricRequestKeepsItsDelayThroughJson() {
        // The request class is package-private, so it is reached by reflection.
        val type = Class.forName("fm.icelink.callstats.DataFabricDroppedRequest")
        fun method(name: String, vararg args: Class<*>) = type.getDeclaredMethod(name, *args).apply { isAccessible = true }
        val request = type.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
        // setdelay takes a primitive long, so the lookup uses the primitive class. toJson and
        // fromJson are invoked with a null target because they are static. The delay of 250 must
        // survive the JSON round trip.
        method("setdelay", Long::class.javaPrimitiveType!!).invoke(request, 250L)
        val json = method("toJson", type).invoke(null, request) as String
        assertEquals(250L, method("getdelay").invoke(method("fromJson", String::class.java).invoke(null, json)))
    }

    /**
     * Runs after every test so that state shared across the process does not leak into the next
     * test.
     */
    @After
    fun tearDown() = resetProcessWideState()

    private fun injectedPresenter() = ConferenceSessionPresenter().also {
        // plus() and extend(WebRtcModule()) build the conference component, and inject fills the
        // presenter fields used above: tdConference, viewPlatformAdapter, patientManager and
        // visitRepository.
        TorbeVikApplication.appComponent.plus().extend(WebRtcModule()).inject(it)
    }

    /**
     * Advances the paused main looper's clock by 100 ms and runs every task that falls due in that
     * time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    companion object {
        // @ClassRule with @JvmField exposes a static field that JUnit can find, so one backend
        // serves every test in the class.
        @ClassRule
        @JvmField
        val backend = LoopbackBackend()
    }
}
