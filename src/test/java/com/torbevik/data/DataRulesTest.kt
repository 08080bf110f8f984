/*
 * Checks two things. First, state written to the phone's stored preferences must be read back by
 * freshly built objects, as after a restart: the light-authentication tokens saved as a JSON
 * string and the root-alert flag in user storage. Second, account calls run against the
 * LoopbackBackend rule: a password reset, the error text chosen after it, and an account merge
 * found by session token. The HTTP stack follows DataModule but uses StorageModule's storage
 * helper and leaves out the retry interceptor. Failures are caught with runCatching and read
 * through getTytoHttpErrorData.
 */
package com.torbevik.data

import android.content.Context
import com.torbevik.LoopbackBackend
import com.torbevik.await
import com.torbevik.data.api.model.TytoHttpErrorData
import com.torbevik.data.api.model.getMessageNullable
import com.torbevik.data.api.model.getTytoHttpErrorData
import com.torbevik.data.api.password.model.PasswordResetPayload
import com.torbevik.data.api.user.model.MergeCurrentAccountPayload
import com.torbevik.di.module.DataModule
import com.torbevik.di.module.StorageModule
import com.torbevik.domain.jni.TytoNativeLibBridge
import com.torbevik.domain.models.SessionInfo
import com.torbevik.utils.DeviceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.host.ShadowDeviceSecureSettings
import stubs.host.ShadowFirebaseApp
import stubs.host.ShadowTytoNativeLibBridge

/**
 * What the phone keeps between runs, and the account calls whose bodies the backend reads by name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTytoNativeLibBridge::class, ShadowDeviceSecureSettings::class, ShadowFirebaseApp::class])
class DataRulesTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val storageHelper = StorageModule().provideStorageHelper(context)
    private val module = DataModule()
    private val dataStore = module.provideDataStore(storageHelper)
    private val gson = module.provideGson(dataStore)
    private val platformInfo = DeviceUtil.getPlatformInfo(context)
    /**
     * Only the headers and host interceptors are added, unlike BackendRepositoriesTest, which also
     * adds retry.
     */
    private val retrofit = module.provideRetrofit(
        dataStore,
        module.provideOkHttpClient(
            setOf(
                module.provideHeadersInterceptor(platformInfo, dataStore, storageHelper, TytoNativeLibBridge(dataStore)),
                module.provideHostInterceptor(dataStore),
            )
        ),
        module.provideCallAdapterFactory(setOf(module.provideGeneralErrorProcessor(gson))),
        gson
    )
    private val security = module.provideSecurityRepository(module.provideSecurityApi(retrofit), platformInfo, dataStore, gson)

    @Test
    fun lightTokensAndTheRootAlertOutliveARestart() {
        // The token for key 5 is written back as a JSON string. A new instance parsed from that
        // stored string must return it, which is how a restart is simulated.
        val tokens = LightAuthenticationStorage(storageHelper.lightAuthenticationStorage)
        tokens.setLightAuthenticationToken(5, "light-5")
        storageHelper.lightAuthenticationStorage = tokens.toJsonString()
        assertEquals("light-5", LightAuthenticationStorage(storageHelper.lightAuthenticationStorage).getLightAuthenticationToken(5))
        // Input that is not JSON yields null for the key rather than an exception.
        assertNull(LightAuthenticationStorage("not json").getLightAuthenticationToken(5))

        // Each provideUserStorage call builds a fresh instance. The flag is true first, and a
        // second fresh instance reads false after setShowedRootAlert, so the flag is persisted,
        // not kept in memory.
        val userStorage = StorageModule().provideUserStorage(context)
        assertTrue(userStorage.shouldShowRootAlert())
        userStorage.setShowedRootAlert()
        assertFalse(StorageModule().provideUserStorage(context).shouldShowRootAlert())
    }

    @Test
    fun aPasswordResetRevokesTheOldPassword() {
        // After the reset, ana.patient's old password is refused. Because the backend is shared by
        // the class, any later test logging in as her with it would fail too.
        module.providePasswordRepository(module.providePasswordApi(retrofit)).resetPassword(PasswordResetPayload("ana.patient")).await()
        val error = runCatching { security.login("ana.patient", "Blue-Harbor-58", null, "en-us", "", false).await() }.exceptionOrNull()
        // The dialog shows the backend's errorMessage, else its message, else its error.
        assertEquals("User name or password is wrong", error?.getTytoHttpErrorData()?.getMessageNullable())
        // Worked order of the fallback: with error "E" and message "M" the result is "M"; with
        // only error "E" it is "E".
        assertEquals("M", TytoHttpErrorData(error = "E", message = "M").getMessageNullable())
        assertEquals("E", TytoHttpErrorData(error = "E").getMessageNullable())
    }

    @Test
    fun anAccountMergeFindsTheOtherAccountByItsSession() {
        // The token is nullable in the login result, so !! fails the test if none comes back.
        val token = security.login("dr.bergstrom", "Quiet-Cedar-73", null, "en-us", "", false).await().token!!
        dataStore.sessionInfo = SessionInfo(token, "dr.bergstrom")
        val users = module.provideUserRepository(module.provideUserApi(retrofit), gson)

        // Merging with the caller's own valid token must succeed. The made-up session string must
        // come back as ERROR_SESSION_NOT_FOUND.
        users.mergeCurrentAccount(MergeCurrentAccountPayload(token)).await()
        val error = runCatching { users.mergeCurrentAccount(MergeCurrentAccountPayload("no-such-session")).await() }.exceptionOrNull()
        assertEquals("ERROR_SESSION_NOT_FOUND", error?.getTytoHttpErrorData()?.errorCode)
    }

    companion object {
        /**
         * One backend serves all three tests in this class. The merge test logs in as
         * dr.bergstrom, so the reset of ana.patient does not touch it.
         */
        @ClassRule
        @JvmField
        val backend = LoopbackBackend()
    }
}
