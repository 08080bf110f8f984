package com.torbevik.feature.night_light

import android.bluetooth.BluetoothAdapter
import android.view.View
import com.torbevik.LoopbackBackend
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.feature.night_light.activities.NightLightControlActivity
import com.torbevik.logIn
import com.torbevik.resetProcessWideState
import com.torbevik.texts
import com.torbevik.ui.login.LoginActivity
import com.torbevik.ui.main.MainActivity
import com.torbevik.waitFor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import stubs.host.ShadowDeviceSecureSettings
import stubs.host.ShadowFirebaseApp
import stubs.host.ShadowNightLightScanner
import stubs.host.ShadowTytoNativeLibBridge

/** The night light as the app drives it (its screen and Mbz265NightLightManager over FastBle) against the lamp stand-in on the host's Bluetooth. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTytoNativeLibBridge::class, ShadowDeviceSecureSettings::class, ShadowFirebaseApp::class])
class NightLightJobTest {

    private val app get() = TorbeVikApplication.instance

    /** M1: the login screen's night-light button finds and connects the lamp, shows its readings, and its light switch turns the lamp on. */
    @Test
    fun theLoginScreensNightLightConnectsTheLampAndSwitchesItOn() {
        logIn() // a user who has logged in before: the organisation offers the night light
        shadowOf(app).grantPermissions(*MainActivity.OMRON_PERMISSIONS)
        BluetoothAdapter.getDefaultAdapter().enable()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.top_button_white_noise).performClick()
        assertTrue(waitFor { shadowOf(app).peekNextStartedActivity() != null || shadowOf(login).peekNextStartedActivity() != null })
        val next = shadowOf(login).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        val screen = Robolectric.buildActivity(NightLightControlActivity::class.java, next).setup().get()

        assertTrue("the lamp's temperature is not shown", waitFor {
            screen.presenter.nightLightManager.isNightLightConnected && "23.1°C" in texts(screen.window.decorView)
        })
        screen.findViewById<View>(R.id.light_toggle).performClick()
        val lamp = Shadow.extract<ShadowNightLightScanner>(BluetoothAdapter.getDefaultAdapter().bluetoothLeScanner).lamp()
        assertTrue("the lamp's light stays off", waitFor { lamp.lightOn() })
    }

    @After
    fun tearDown() = resetProcessWideState()

    companion object {
        @ClassRule
        @JvmField
        val backend = LoopbackBackend()
    }
}
