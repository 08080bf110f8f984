package com.torbevik.domain.exam

import android.app.Activity
import android.app.NotificationManager
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.torbevik.ui.smart_checkup.SmartCheckupConsentSectionView
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import com.torbevik.LoopbackBackend
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.UserOnScreens
import com.torbevik.asUser
import com.torbevik.await
import com.torbevik.clinician
import com.torbevik.domain.exam.forward_exam.ForwardExamStep
import com.torbevik.domain.models.Exam
import com.torbevik.domain.models.ExternalExamData
import com.torbevik.domain.models.VisitStatusType
import com.torbevik.domain.models.add_guest.TytoGuestParticipantContact
import com.torbevik.domain.models.add_guest.TytoGuestParticipantContactMethod
import com.torbevik.domain.models.add_guest.TytoGuestParticipantInvitation
import com.torbevik.domain.models.add_guest.TytoGuestParticipantRole
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.model.FlowModelImpl
import com.torbevik.flows.feature.add_guest.PostGuestParticipantStep
import com.torbevik.flows.steps.offline.CreateExamStep
import com.torbevik.flows.steps.offline.CreateOfflineVisitStep
import com.torbevik.flows.steps.online.CreateOnlineVisitStep
import com.torbevik.flows.steps.unidentified_exams.UnidentifiedExamsListStep
import com.torbevik.logIn
import com.torbevik.resetProcessWideState
import com.torbevik.run
import com.torbevik.texts
import com.torbevik.ui.exam.ExamActivity
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.main.MainActivity
import com.torbevik.ui.widget.ButtonHolder
import com.torbevik.ui.online_exam.WaitingRoomActivity
import com.torbevik.waitFor
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import java.util.Date

/**
 * Exams and visits as the app runs them (its flows, steps, managers and controllers in the real TorbeVikApplication)
 * against the backend replacement; the exam device and the clinician's station are outside.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTytoNativeLibBridge::class, ShadowDeviceSecureSettings::class, ShadowFirebaseApp::class])
class ExamAndVisitJobsTest {

    private val app get() = TorbeVikApplication.instance

    /** D1: the exam is created, a manual measurement attached, and "send to clinician" stores the visit with its share code. */
    @Test
    fun aStoredExamIsSentToTheChosenClinicianWithAShareCode() {
        logIn()
        val leo = ForwardExamStep().patientsManager.fetchPatients().await().first { it.firstName == "Leo" }
        val model = run(flowBuilder { step { CreateExamStep() } }, FlowModelImpl().apply { add("patient_id", leo.serverId) })
        val exam = model.getExamObject()!!
        val step = CreateOfflineVisitStep()
        step.examManager.addAttachment(listOf(ExternalExamData("TEMPERATURE", "", "C", "", "38.4", "", emptyList(), true)), exam).second.await()
        step.examManager.setExamReadyForReview(exam).await()

        model.add("FlowModelConsts_CLINICIAN_ID", 2)
        model.add("FlowModelConsts_CONSENT", true)
        val started = shadowOf(app)
        run(step.flowManager.getCreateOfflineVisitStepWithExamForward(), model, stopAt = {
            started.peekNextStartedActivity()?.getStringExtra("extra_screen") == "EXAM_SENT_CONFIRMATION"
        })
        val code = model.get<String>("PUBLISHED_VISIT_SHARE_CODE")!!
        assertEquals(8, code.length)
        val screen = Robolectric.buildActivity(ExamActivity::class.java, started.nextStartedActivity).setup().get()
        assertTrue("share code not shown", waitFor { texts(screen.window.decorView).any { code in it } })

        val visit = step.examManager.getPatientHistory(leo.serverId).await().single { it.visit?.serverId == model.get<Int>("visit_id") }.visit!!
        assertEquals("Dr. Erik Bergstrom", visit.clinicianName)
        assertEquals(listOf(exam.serverId), visit.exams.map { it.serverId })
    }

    /** E1: a visit with the chosen clinician opens the waiting room, which follows the visit's status until the clinician completes it. */
    @Test
    fun theWaitingRoomWaitsUntilTheClinicianCompletesTheVisit() {
        logIn()
        val model = onlineVisitWithDrBergstrom("Ana")
        app.dispatcher.dispatchUrl(model.get<String>("finish_url")!!)
        val room = Robolectric.buildActivity(WaitingRoomActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals(model.get<Int>("patient_id"), app.waitingRoomController.visit?.patientId)

        clinician("PUT", "visits/${model.get<Int>("visit_id")}/status", """{"status":"COMPLETED"}""")
        assertTrue("no end of visit shown", waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(getTytoString(R.string.APPOINTMENT_COMPLETED_TITLE)))
        assertEquals(VisitStatusType.COMPLETED, app.waitingRoomController.visit?.status)
        room.finish()
    }

    /** E4: the patient leaves the waiting room and confirms; the visit is cancelled and the app says so. */
    @Test
    fun leavingTheWaitingRoomCancelsTheVisit() {
        logIn()
        val model = onlineVisitWithDrBergstrom("Ana")
        app.dispatcher.dispatchUrl(model.get<String>("finish_url")!!)
        val room = Robolectric.buildActivity(WaitingRoomActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        app.waitingRoomController.tryCancelVisit()
        assertTrue(waitFor { ShadowDialog.getLatestDialog()?.isShowing == true })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.positiveButton).findViewById<View>(R.id.btn).performClick()
        assertTrue("no confirmation", waitFor {
            ShadowDialog.getLatestDialog()?.let { it.isShowing && getTytoString(R.string.WAITING_ROOM_SUCCESSFULLY_CANCELED) in texts(it.window!!.decorView) } == true
        })
        assertEquals("CANCELLED", JSONObject(clinician("GET", "visits/${model.get<Int>("visit_id")}/status")).getString("status"))
        room.finish()
    }

    /** E6: after the clinician completes the visit with notes, the patient opens its summary from the history and reads them. */
    @Test
    fun theVisitSummaryShowsTheCliniciansNotes() {
        logIn()
        val model = onlineVisitWithDrBergstrom("Ana")
        val visitId = model.get<Int>("visit_id")
        val notes = JSONObject().put("discussion", "A viral cold.").put("recommendation", "Rest, fluids and paracetamol for three days.")
        clinician("PUT", "visits/$visitId", JSONObject().put("notes", notes.toString()).toString())
        clinician("PUT", "visits/$visitId/status", """{"status":"COMPLETED"}""")

        // The history list loads the patient's visits; its visit row opens the summary.
        CreateOfflineVisitStep().examManager.getPatientHistory(model.get<Int>("patient_id")!!).await()
        app.dispatcher.dispatchUrl("tyto://history_action_visit_summary?patient_id=${model.get<Int>("patient_id")}&visit_id=$visitId")
        assertTrue(waitFor { shadowOf(app).peekNextStartedActivity() != null })
        val screen = Robolectric.buildActivity(ExamActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertTrue("notes not shown", waitFor { texts(screen.window.decorView).any { "Rest, fluids and paracetamol" in it } })
    }

    /** D8: the clinician lists the exams the device could not tie to a patient, assigns one to a patient and deletes the other. */
    @Test
    fun aClinicianAssignsAndDeletesUnidentifiedExams() {
        logIn("dr.bergstrom", "Quiet-Cedar-73")
        // The clinician's exam device stores two exams without a patient, beside the one that waits for him in the seed.
        val waiting = listOf(100)
        val (assigned, deleted) = List(2) {
            JSONObject(clinician("POST", "exams", """{"isUnidentified":true,"deviceCreationDate":"2026-12-01T10:00:00+0000"}""")).getInt("examId")
        }
        val step = UnidentifiedExamsListStep()
        CreateOfflineVisitStep().flowManager.startUnidentifiedExamsAssigningFlow(true)
        assertTrue(waitFor { shadowOf(app).peekNextStartedActivity()?.getStringExtra("extra_screen") == "UNIDENTIFIED_EXAMS_SCREEN" })
        assertEquals(waiting + listOf(assigned, deleted), step.unidentifiedExamsManager.getUnidentifiedExams().map { it.examId })

        // As the assign and list screens do once the clinician confirms.
        val ana = app.patientsController.searchPatientsBySearchString("Ana", true, true).await().single()
        step.examManager.assignPatientToExam(assigned, ana.id).await()
        step.examManager.deleteExam(deleted, false).await()
        assertEquals(waiting, step.examManager.getUnidentifiedExams().await().map { it.examId })
        assertEquals(ana.id, step.examManager.getExam(assigned).await().patientId)
    }

    /** An exam added again without its visit, consent date or organization keeps those of the stored exam. */
    @Test
    fun anExamAddedAgainKeepsItsVisitAndConsent() {
        val consent = Date(1_800_000_000_000)
        val model = FlowModelImpl()
        model.addExamObject(Exam(serverId = 5, visitId = 9, consentDate = consent, consentOrganizationName = "Clinic"))
        model.addExamObject(Exam(serverId = 5))
        val exam = model.getExamsMap().values.single()
        assertEquals(listOf<Any?>(9, consent, "Clinic"), listOf(exam.visitId, exam.consentDate, exam.consentOrganizationName))
    }

    /** E11: guests invited before the visit, by e-mail and by phone, join the call when the visit starts. */
    @Test
    fun invitedGuestsJoinTheCallWhenTheVisitStarts() {
        logIn()
        val visitId = onlineVisitWithDrBergstrom("Leo").get<Int>("visit_id")!!
        val step = PostGuestParticipantStep(isDelayed = true)
        run(flowBuilder { step { step } }, FlowModelImpl().apply {
            add("visit_id", visitId)
            add("FlowModelConsts_ADD_GUEST_PARTICIPANT_APPROVED_INVITATIONS", listOf(
                TytoGuestParticipantInvitation(TytoGuestParticipantContact(TytoGuestParticipantRole.PARENT, "Nils", "Lindqvist", email = "nils@loopback.test"), TytoGuestParticipantContactMethod.VIDEO_CALL),
                TytoGuestParticipantInvitation(TytoGuestParticipantContact(TytoGuestParticipantRole.INTERPRETER, "Mia", "Berg", phone = "15550123"), TytoGuestParticipantContactMethod.PHONE),
            ))
        })
        fun guests() = JSONArray(clinician("GET", "visits/$visitId/participants")).let { a -> (0 until a.length()).map { a.getJSONObject(it) } }
            .filter { it.getString("role") == "GUEST" }.map { it.getString("guestRole") to it.getBoolean("isSip") }
        assertEquals(emptyList<Any>(), guests())

        // As the online session does once the visit starts.
        step.callParticipantManager.flushDelayedParticipants(visitId).await()
        assertEquals(listOf("PARENT" to false, "INTERPRETER" to true), guests())
    }

    /** Creates an online visit for the patient with the chosen clinician, as the online exam flow's CreateOnlineVisitStep does; gives the flow's model. */
    private fun onlineVisitWithDrBergstrom(patient: String): FlowModel {
        val id = ForwardExamStep().patientsManager.fetchPatients().await().first { it.firstName == patient }.serverId
        return run(flowBuilder { step { CreateOnlineVisitStep() } }, FlowModelImpl().apply {
            add("patient_id", id)
            add("FlowModelConsts_CLINICIAN_ID", 2)
            add("FlowModelConsts_CONSENT", true)
        })
    }

    @After
    fun tearDown() = resetProcessWideState()

    companion object {
        @ClassRule
        @JvmField
        val backend = LoopbackBackend()
    }
}

/** Surveys and programme tasks that the clinician's station sends, as the patient meets their pushes on the screens. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTytoNativeLibBridge::class, ShadowDeviceSecureSettings::class, ShadowFirebaseApp::class])
class SurveyPushJobsTest : UserOnScreens() {

    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    /** G1: after a visit the station invites her to its survey; the push opens it and her rating goes back with its key. */
    @Test
    fun aSurveyInvitationFromTheStationIsAnswered() {
        logIn(savingCredentials = false)
        val visit = JSONObject(clinician("POST", "visits", """{"patientId":1,"isOnline":false}""")).getInt("id")
        for (status in listOf("ACTIVE", "COMPLETED")) clinician("PUT", "visits/$visit/status", """{"status":"$status"}""")
        val key = JSONObject(clinician("POST", "visits/$visit/surveyInvitations")).getString("accessCode")
        press(R.id.positiveButton)
        assertTrue(waitUntil { step() == "PnSurveyFragment" && top.findViewById<View>(R.id.ivRating4)?.isShown == true })
        tapView(top.findViewById<View>(R.id.ivRating4))
        waitUntil(1) { false }
        tapView(all(top.window.decorView).filterIsInstance<ButtonHolder>().first { it.isShown }.primaryButton())
        assertTrue(waitUntil { backendLog.contains("POST /public/surveys/$key -> 200") && top is MainActivity })
    }

    /** G2: the station's survey task and medication reminder reach her phone; the survey opens from its notification, Taken answers the medication. */
    @Test
    fun programmeTasksFromTheStationAreAnsweredFromTheirNotifications() {
        logIn(savingCredentials = false)
        clinician("POST", "patients/1/requests/SURVEY", """{"surveyId":2,"recurrenceRules":"FREQ=HOURLY;INTERVAL=1","title":"Asthma check-in"}""")
        assertTrue("no survey reminder", waitUntil { notifications.allNotifications.any { it.extras.getCharSequence("android.title") == "Asthma check-in" } })
        val survey = notifications.allNotifications.last { it.extras.getCharSequence("android.title") == "Asthma check-in" }
        val open = shadowOf(survey.contentIntent).savedIntent
        @Suppress("UNCHECKED_CAST")
        top = Robolectric.buildActivity(Class.forName(open.component!!.className) as Class<Activity>, open).setup().get()
        assertTrue(waitUntil { texts(top.window.decorView).contains("Wheezing") })
        val wheezing = all(top.window.decorView).first { it is android.widget.TextView && it.text == "Wheezing" }
        tapView(generateSequence(wheezing) { it.parent as? View }.first { it.isClickable })
        waitUntil(1) { false }
        tapView(all(top.window.decorView).filterIsInstance<ButtonHolder>().first { it.isShown }.primaryButton())
        assertTrue("not sent from ${top.javaClass.simpleName}: ${texts(top.window.decorView)}", waitUntil { backendLog.contains("POST /pushback/surveys -> 200") })

        clinician("POST", "patients/1/requests/MEDICATION", """{"title":"Salbutamol","recurrenceRules":"FREQ=HOURLY;INTERVAL=1","dosage":"2 puffs"}""")
        assertTrue("no medication reminder", waitUntil { notifications.allNotifications.any { it.extras.getCharSequence("android.title") == "Salbutamol" && it.actions?.size == 2 } })
        val taken = notifications.allNotifications.last { it.extras.getCharSequence("android.title") == "Salbutamol" }.actions.first { it.title == "Taken" }
        app.sendBroadcast(shadowOf(taken.actionIntent).savedIntent)
        // Taken reports the task done with her light token (an unknown action would be refused).
        assertTrue(waitUntil { backendLog.contains("PUT /pushback -> 200") })
    }
}

/** The smart checkup as the patient runs it from the home feed, with her exam device paired. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTytoNativeLibBridge::class, ShadowDeviceSecureSettings::class, ShadowFirebaseApp::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the QR screen's code is drawn, for the device's camera to read
class SmartCheckupJobsTest : UserOnScreens() {

    override val closesVideos = true

    /** F5: the feed's smart checkup card, its consent, the patient, the assistant's intake chat that ends with the checkup it recommends, and that checkup's exam on the device, saved. */
    @Test
    fun theSmartCheckupsRecommendedExamRunsOnTheDeviceAndIsSaved() {
        answers("checkups=TEMPERATURE\nTEMPERATURE.temperature=37.8\nTEMPERATURE.unit=CELSIUS\n")
        logIn(savingCredentials = false)
        pairFromTheDrawer()

        // The home feed, once its cells are in, scrolled down to its last cell, the smart checkup card (the feed's own list
        // alone: the tabs' pager is a list too, whose last page is My exams).
        assertTrue("no feed", waitUntil { top is MainActivity && texts(top.window.decorView).any { it.contains("See a clinician") } })
        val card = { all(top.window.decorView).firstOrNull { it.id == R.id.cardRoot && it.isShown } }
        assertTrue("no smart checkup card: ${texts(top.window.decorView)}", waitUntil {
            all(top.window.decorView).filter { it.id == R.id.rvCells && it.isShown }.forEach { (it as RecyclerView).scrollToPosition(it.adapter!!.itemCount - 1) }
            card() != null
        })
        tapView(card()!!)
        // The consent's toggles pulse for as long as it shows: its frames come as the clock goes on.
        ShadowChoreographer.setPaused(true)
        try {
            assertTrue("no consent", waitUntil { (top.findViewById<View>(R.id.sectionsContainer)?.height ?: 0) > 0 })
            val sections = top.findViewById<ViewGroup>(R.id.sectionsContainer)
            for (i in 0 until sections.childCount) {
                val section = sections.getChildAt(i) as SmartCheckupConsentSectionView
                tapView(section.findViewById<View>(R.id.headerContainer))
                assertTrue(waitUntil { section.findViewById<View>(R.id.subsectionsContainer).height > 0 })
                top.findViewById<NestedScrollView>(R.id.scrollView).scrollTo(0, section.bottom)
                assertTrue("section $i not read", waitUntil { section.isSectionRead() })
            }
            val accept = top.findViewById<ButtonHolder>(R.id.buttonHolder).primaryButton()
            assertTrue(waitUntil { accept.isEnabled })
            tapView(accept)
            assertTrue(waitUntil { top is MainActivity })
            tap("Ana Lindqvist")
            // The assistant's own smart checkup page ends its chat with the checkup it recommends, which the app records.
            assertTrue("chat not ended", waitUntil { backendLog.contains("POST /users/1/chatConversations -> 200") })
            assertTrue(backendLog.contains("GET /aiAgent/chat -> 200"))
            // The chat's end offers to go on to the exam.
            assertTrue("no continue", waitUntil { all(top.window.decorView).any { it.id == R.id.chatFinishedButtonHolder && it.isShown } })
            // Continue: the checkup that it recommends runs on the paired device; she finishes the exam with its value, and it is saved.
            tapView(top.findViewById<ButtonHolder>(R.id.chatFinishedButtonHolder).primaryButton())
            assertTrue("no temperature", waitUntil(90) { step() == "AttachmentsFragment" && texts(top.window.decorView).any { "37.8" in it } })
            tap("finish exam")
            val saved = Regex("PUT /exams/(\\d+)/status -> 200")
            assertTrue("exam not saved", waitUntil { top is MainActivity && saved.containsMatchIn(backendLog) })
            val exam = JSONObject(asUser("ana.patient", "Blue-Harbor-58", "GET", "exams/" + saved.find(backendLog)!!.groupValues[1]))
            assertEquals("READY_FOR_REVIEW" to "TEMPERATURE", exam.getString("status") to exam.getString("performedCheckups"))
        } finally {
            ShadowChoreographer.setPaused(false)
        }
    }
}
