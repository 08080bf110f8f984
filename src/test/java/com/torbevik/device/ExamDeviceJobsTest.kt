package com.torbevik.device

import com.torbevik.LoopbackBackend
import com.torbevik.TorbeVikApplication
import com.torbevik.await
import com.torbevik.data.api.exam.model.CreateExamPayload
import com.torbevik.di.module.WebRtcModule
import com.torbevik.domain.device.CheckupStatus
import com.torbevik.domain.device.DeviceManagerImpl
import com.torbevik.logIn
import com.torbevik.resetProcessWideState
import com.torbevik.ui.device.CheckupType
import com.torbevik.ui.wizard.pairing.screen.qr.PairingWizardQRScreenPresenter
import com.torbevik.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import androidx.fragment.app.FragmentActivity
import org.robolectric.annotation.Config
import stubs.device.ExamDevice
import stubs.host.ShadowDeviceSecureSettings
import stubs.host.ShadowFirebaseApp
import stubs.host.ShadowTytoNativeLibBridge
import java.io.File

/**
 * The examination device's jobs in the real app against the backend replacement, its messaging socket and the device
 * stand-in, which answers from the file named by -Dexamdevice.answers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTytoNativeLibBridge::class, ShadowDeviceSecureSettings::class, ShadowFirebaseApp::class])
class ExamDeviceJobsTest {

    @get:Rule
    val backend = LoopbackBackend()

    private val app get() = TorbeVikApplication.instance
    private var device: ExamDevice? = null

    @After
    fun tearDown() {
        device?.powerOff()
        System.clearProperty(ExamDevice.ANSWERS_PROPERTY)
        resetProcessWideState()
        // The service and the device conference are process-wide; the next test's new application builds its own.
        ReflectionHelpers.setField(TytoDeviceConferenceControlService.instance, "conferenceClient", null)
        WebRtcModule.deviceTytoNativeConference = null
        WebRtcModule.deviceTytoConference = null
    }

    /** Logs in, opens the messaging socket as the main screen does, and pairs the device that reads the QR screen's code. */
    private fun pair(): DeviceManagerImpl {
        logIn()
        // The main screen: it starts the device service, and the device's video view goes into its window.
        Robolectric.buildActivity(FragmentActivity::class.java).setup()
        TytoDeviceConferenceControlService.instance.onCreate(app)
        val devices = TytoDeviceConferenceControlService.instance.deviceManager as DeviceManagerImpl
        devices.signalingServiceWebSocketClient.connect()
        assertTrue("no messaging socket", waitFor { devices.signalingServiceWebSocketClient.isOpen })
        val qr = PairingWizardQRScreenPresenter().also { TorbeVikApplication.appComponent.plus().plus().inject(it) }.controller
        var dispatched: String? = null
        qr.enter(false) { dispatched = it }
        var shown: String? = null
        qr.generateQrData("HomeNet", "net-pass", "192.168.1.20", false) { shown = it }
        assertTrue(waitFor { shown != null })
        device = ExamDevice.pair(shown!!)
        assertTrue("the device did not connect", waitFor { devices.isDeviceConnected })
        qr.leave()
        return devices
    }

    /** C1: the device that reads the QR code redeems it, joins the socket and connects over its data channel. */
    @Test
    fun theDeviceThatReadsTheQrCodeConnects() {
        val devices = pair()
        assertTrue(devices.isDeviceConnected)
        assertEquals(listOf(device!!.identifier()), devices.updateUserDevicesList().await().map { it.messagingIdentifier })
    }

    /** D1: the offline exam started on the device runs its temperature checkup with the answer's value and uploads it. */
    @Test
    fun theDeviceRunsTheTemperatureCheckupWithItsAnswer() {
        val answers = File.createTempFile("answers", ".properties").apply {
            writeText("checkups=TEMPERATURE\nTEMPERATURE.temperature=38.1\nTEMPERATURE.unit=CELSIUS\n")
            deleteOnExit()
        }
        System.setProperty(ExamDevice.ANSWERS_PROPERTY, answers.path)
        val devices = pair()
        app.patientsController.refreshPatientsList().await()
        val patient = app.patientsController.getPrimaryPatient()!!.let { app.patientsController.getPatient(it.id)!! }
        val exam = app.examRepository.createExam(CreateExamPayload(patientId = patient.serverId, isDeviceUsed = true)).await()
        val statuses = mutableListOf<CheckupStatus>()
        devices.addCheckupStatusListener("test") { statuses.add(it) }
        // As SyncTdToExamStep does once the exam exists.
        devices.startOfflineExam(patient.internalId, exam.serverId, false, patient, null, null)

        assertTrue("no finished exam", waitFor { statuses.any { it.viewId == "EXAM_FINISHING" } })
        val temperature = statuses.last { it.checkupType == CheckupType.TEMPERATURE }
        assertEquals(exam.serverId, temperature.examId)
        assertEquals("38.1", temperature.checkupData?.temperature)
        val attachments = app.examRepository.getAttachments(exam.serverId).await()
        assertEquals(listOf("TEMPERATURE" to "38.1"), attachments.map { it.checkupType to it.result })
    }
}
