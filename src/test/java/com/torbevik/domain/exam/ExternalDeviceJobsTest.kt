package com.torbevik.domain.exam

import android.bluetooth.BluetoothAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torbevik.LoopbackBackend
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.await
import com.torbevik.domain.exam.forward_exam.ForwardExamStep
import com.torbevik.domain.models.Attachment
import com.torbevik.domain.models.RecommendedCheckup
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.feature.ccm.checkups.CheckBtDevicePairedStep
import com.torbevik.flows.feature.survey.symptoms.SymptomsOfflineSurveyStep
import com.torbevik.flows.steps.offline.CreateExamStep
import com.torbevik.flows.steps.offline.ListRecommendedCheckupsBySymptomsListStep
import com.torbevik.logIn
import com.torbevik.resetProcessWideState
import com.torbevik.run
import com.torbevik.texts
import com.torbevik.ui.exam.ExamActivity
import com.torbevik.ui.external_exam.ExternalExamActivity
import com.torbevik.ui.external_exam.ExternalExamHomeActivity
import com.torbevik.ui.external_exam.base.ExternalExam
import com.torbevik.ui.medm.MedMSpirometerPairingActivity
import com.torbevik.waitFor
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.host.ShadowDeviceSecureSettings
import stubs.host.ShadowFirebaseApp
import stubs.host.ShadowTytoNativeLibBridge

/**
 * External measurements as the app takes them (its screens, steps and managers in the real TorbeVikApplication) against
 * the backend replacement; the BLE devices themselves are outside.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTytoNativeLibBridge::class, ShadowDeviceSecureSettings::class, ShadowFirebaseApp::class])
class ExternalDeviceJobsTest {

    private val app get() = TorbeVikApplication.instance

    /** D6: the MedM kit refuses the licence, so pairing the spirometer stops at the app's licence-error message. */
    @Test
    fun spirometerPairingStopsAtTheRefusedLicence() {
        logIn()
        BluetoothAdapter.getDefaultAdapter().enable()
        Robolectric.buildActivity(MedMSpirometerPairingActivity::class.java).setup()
        assertTrue("no licence error", waitFor {
            ShadowDialog.getLatestDialog()?.let { it.isShowing && app.getString(R.string.MEDM_LICENSE_ERROR_TITLE) in texts(it.window!!.decorView) } == true
        })
    }

    /** D6: blood pressure by hand shows its own three fields, not the generic ones, and the exam holds the reading and the pulse. */
    @Test
    fun aBloodPressureTypedByHandIsAttachedToTheExam() {
        val stored = enterByHand("BLOOD_PRESSURE", entries = 2) { screen ->
            assertFalse(screen.findViewById<View>(R.id.et_value1).isShown)
            for ((id, value) in listOf(R.id.systolic_value to "128", R.id.diastolic_value to "84", R.id.pulse_value to "66")) {
                val field = screen.findViewById<TextView>(id)
                assertTrue(field.isShown)
                field.text = value
            }
        }
        assertEquals(setOf("BLOOD_PRESSURE 128/84 true", "HEART_RATE 66/ true"), stored.map { "${it.checkupType} ${it.result}/${it.result1} ${it.isManual}" }.toSet())
    }

    /**
     * D6: the MedM kit's native library can't load, so its licence is refused; the app switches the external devices off,
     * also at a later log-in in the same process, and the exam goes on.
     */
    @Test
    fun withoutTheMedMKitTheExternalDevicesAreSwitchedOff() {
        // The organisation turns the blood-pressure cuff and the spirometer on and hands out a MedM licence.
        for ((key, value) in listOf("ENABLE_OMRON_BLOOD_PRESSURE_MEASUREMENT" to true, "ENABLE_SPIROMETER_MEASUREMENT" to true, "MED_M_LICENSE" to "LOOPBACK-KIT")) {
            backend("PUT", "users/current/parameters/$key", JSONObject().put("value", value).toString())
        }
        repeat(2) {
            logIn()
            val medm = CheckBtDevicePairedStep().medMManager
            assertFalse(medm.isSdkInitialized())
            assertFalse(app.settingsManager.isAnyExternalDeviceEnabled())
            assertEquals(emptyList<Any>(), medm.getEnabledExternalDevicesList())
        }
        assertTrue(examForLeo().getExamObject()!!.serverId > 0)
    }

    /** D4: before an offline exam the patient ticks her symptoms; the backend's recommended checkups for them come into the exam. */
    @Test
    fun theChosenSymptomsGiveTheRecommendedCheckups() {
        logIn()
        val leo = ForwardExamStep().patientsManager.fetchPatients().await().first { it.firstName == "Leo" }
        val model = FlowModelImpl().apply { add("patient_id", leo.serverId) }
        var end: FlowEndReason? = null
        flowBuilder {
            step { SymptomsOfflineSurveyStep() }
            step { ListRecommendedCheckupsBySymptomsListStep() }
        }.runFlow(model) { _, reason -> end = reason }
        assertTrue(waitFor { shadowOf(app).peekNextStartedActivity()?.getStringExtra("extra_screen") == "exam_internal_offline_symptoms_survey" })
        val screen = Robolectric.buildActivity(ExamActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertTrue("no symptoms shown", waitFor { viewWithText(screen.window.decorView, "Cough") != null })
        for (symptom in listOf("Cough", "Fever")) {
            var row = viewWithText(screen.window.decorView, symptom)!!
            while (row.id != R.id.root) row = row.parent as View
            row.performClick()
        }
        viewWithText(screen.window.decorView, "Next")!!.performClick()

        assertTrue("flow did not end", waitFor { end == FlowEndReason.COMPLETED })
        assertEquals(listOf("TEMPERATURE", "HEART_RATE", "LUNGS", "THROAT"),
            model.get<List<RecommendedCheckup>>("FlowModelConsts_SYMPTOMS_RECOMMENDED_CHECKUPS")!!.map { it.checkupType })
    }

    /** Opens the exam type [type] from the external exams home of Leo's new exam, lets [enter] type into its screen, saves. */
    private fun enterByHand(type: String, entries: Int = 1, enter: (ExternalExamActivity) -> Unit): List<Attachment> {
        logIn()
        val model = examForLeo()
        val step = ExternalExamsStep()
        var end: FlowEndReason? = null
        flowBuilder { step { step } }.runFlow(model) { _, reason -> end = reason }
        assertTrue(waitFor { shadowOf(app).peekNextStartedActivity() != null })
        val home = Robolectric.buildActivity(ExternalExamHomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        rowWithText(home.window.decorView, ExternalExam.examTitle(app, type))!!.performClick()
        assertTrue("$type screen not opened", waitFor { shadowOf(app).peekNextStartedActivity() != null })

        val screen = Robolectric.buildActivity(ExternalExamActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        enter(screen)
        screen.findViewById<View>(R.id.tv_done).performClick()
        assertTrue("flow did not end", waitFor { end == FlowEndReason.COMPLETED })
        // The step uploads each measurement after the flow has ended (saveModel does not wait for it).
        var attachments = emptyList<Attachment>()
        assertTrue("nothing attached", waitFor { attachments = step.examManager.getExamAttachments(model.getExamObject()!!.serverId).await(); attachments.size >= entries })
        return attachments
    }

    private fun examForLeo(): FlowModel {
        val leo = ForwardExamStep().patientsManager.fetchPatients().await().first { it.firstName == "Leo" }
        return run(flowBuilder { step { CreateExamStep() } }, FlowModelImpl().apply { add("patient_id", leo.serverId) })
    }

    /** The seed patient's account acting on the backend outside the app; gives the answer's body. */
    private fun backend(method: String, path: String, body: String? = null): String {
        fun call(method: String, path: String, body: String?, token: String?): String {
            val http = URL(System.getProperty("tyto.backend") + "/tyto/v1/" + path).openConnection() as HttpURLConnection
            http.requestMethod = method
            http.setRequestProperty("Content-Type", "application/json")
            if (token != null) http.setRequestProperty("TYTO_TOKEN", token)
            if (body != null) http.apply { doOutput = true }.outputStream.use { it.write(body.toByteArray()) }
            assertEquals(200, http.responseCode)
            return http.inputStream.readBytes().decodeToString()
        }
        val login = call("POST", "security/login", """{"username":"ana.patient","password":"Blue-Harbor-58"}""", null)
        return call(method, path, body, JSONObject(login).getString("token"))
    }

    private fun viewWithText(view: View, text: String): View? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { viewWithText(view.getChildAt(it), text) }
        else -> null
    }

    /** The list row (the RecyclerView's child) that shows [text]. */
    private fun rowWithText(view: View, text: String): View? {
        if (view is TextView && view.text.toString() == text) return view
        if (view !is ViewGroup) return null
        for (i in 0 until view.childCount) {
            val found = rowWithText(view.getChildAt(i), text) ?: continue
            return if (view is androidx.recyclerview.widget.RecyclerView) view.getChildAt(i) else found
        }
        return null
    }

    /** Activities get a display-bound context, as on a device (the pairing screens size their sheets from it). */
    @Before
    fun setUp() {
        System.setProperty("robolectric.createActivityContexts", "true")
    }

    @After
    fun tearDown() {
        System.clearProperty("robolectric.createActivityContexts")
        resetProcessWideState()
    }


    companion object {
        @ClassRule
        @JvmField
        val backend = LoopbackBackend()
    }
}
