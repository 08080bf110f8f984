/*
 * Opts a patient into a programme and finds the dashboard's family-health-profile card. It
 * dispatches the card's button URL as a tap would, then follows the Activities the app starts
 * until the top fragment is the customized plan. On each poll the follow helper drains
 * Robolectric's queue of started activities, so screens the chat opens later are built too.
 * Afterwards the dashboard must report saved profile data, and process-wide state is reset after
 * each test.
 */
package com.torbevik.domain.care

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.torbevik.LoopbackBackend
import com.torbevik.TorbeVikApplication
import com.torbevik.await
import com.torbevik.flows.feature.ccm.reminders.list.CcmRemindersListStep
import com.torbevik.logIn
import com.torbevik.resetProcessWideState
import com.torbevik.ui.ccm.health_profile.CcmCustomizedPlanFragment
import com.torbevik.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.host.ShadowDeviceSecureSettings
import stubs.host.ShadowFirebaseApp
import stubs.host.ShadowTytoNativeLibBridge

/**
 * The family health profile chat (H8): the dashboard's card opens the agent's chat page in the web view, whose script
 * talks to the app's bridge; when the agent ends the chat the app posts its result and shows the customized plan.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTytoNativeLibBridge::class, ShadowDeviceSecureSettings::class, ShadowFirebaseApp::class])
class FamilyHealthProfileJobTest {
    companion object {
        @ClassRule
        @JvmField
        val backend = LoopbackBackend()
    }

    private val app = RuntimeEnvironment.getApplication() as TorbeVikApplication
    /**
     * Built lazily, so it is injected only on first use, once the application exists. Its patients
     * manager and repository serve the test.
     */
    private val ccm by lazy { CcmRemindersListStep().also { TorbeVikApplication.appComponent.step().inject(it) } }
    private lateinit var top: Activity

    @After
    fun end() = resetProcessWideState()

    /**
     * Pops started intents until the queue is empty, building and resuming each Activity, so top
     * ends as the most recently started one. If nothing was started, top keeps its earlier value.
     */
    private fun follow() {
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: break
            @Suppress("UNCHECKED_CAST")
            top = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        }
    }

    @Test
    fun theDashboardCardsChatEndsWithTheSavedProfileAndItsPlan() {
        logIn()
        ccm.patientsManager.optInPatients(listOf(1), "HYPERTENSION", "BP-2026").await()
        // single() fails unless exactly one static cell carries the card's condition.
        val card = ccm.ccmRepository.getDashboard(1).await().static.orEmpty()
            .single { it.conditions.orEmpty().contains("tytoCondition://showCcmFamilyHealthProfileCard") }
        // As a tap on the card's button.
        app.dispatcher.dispatchUrl(card.data!!.buttons!!.single().actionUrl!!)
        // The isInitialized check covers the first polls, before any Activity has been built into
        // top.
        assertTrue(waitFor {
            follow()
            ::top.isInitialized && (top as FragmentActivity).supportFragmentManager.fragments.lastOrNull() is CcmCustomizedPlanFragment
        })
        assertEquals(true, ccm.ccmRepository.getDashboard(1).await().hasPreviousHealthProfileData)
    }
}
