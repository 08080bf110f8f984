/*
 * Builds the app's HTTP stack by hand from DataModule's provider methods in dependency order
 * (preferences storage, data store, Gson, the OkHttp client with its interceptors, then Retrofit)
 * and puts the security, patient and exam repositories on top of it. Both tests drive these
 * against the class-wide LoopbackBackend rule. Each repository call is blocked on with await(), so
 * every step sees the previous step's result. The login token goes into dataStore.sessionInfo
 * before the later calls, and that dataStore is the one the headers interceptor was built with.
 */
package com.torbevik.data

import android.content.Context
import com.torbevik.LoopbackBackend
import com.torbevik.await
import com.torbevik.data.api.model.getTytoHttpErrorData
import com.torbevik.di.module.DataModule
import com.torbevik.di.module.DomainModule
import com.torbevik.domain.analytics.AnalyticsEventsManagerImpl
import com.torbevik.domain.jni.TytoNativeLibBridge
import com.torbevik.domain.models.Attachment
import com.torbevik.domain.models.SessionInfo
import com.torbevik.utils.DeviceUtil
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.host.ShadowDeviceSecureSettings
import stubs.host.ShadowFirebaseApp
import stubs.host.ShadowTytoNativeLibBridge
import java.io.File
import java.net.URL

/**
 * The app's own Retrofit interfaces and repositories, built as DataModule builds them and pointed at the backend
 * replacement by the tyto.backend setting: log in, list the patients, create an exam and upload an attachment.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTytoNativeLibBridge::class, ShadowDeviceSecureSettings::class, ShadowFirebaseApp::class])
class BackendRepositoriesTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val module = DataModule()
    /**
     * Opens the SharedPreferences file named here directly in private mode; it does not go through
     * StorageModule.
     */
    private val storageHelper = StorageHelperImpl(context.getSharedPreferences("tyto_internal_storage", Context.MODE_PRIVATE))
    private val dataStore = module.provideDataStore(storageHelper)
    /**
     * Gson is built from the dataStore, so it must exist before Gson, the client and Retrofit.
     */
    private val gson = module.provideGson(dataStore)
    private val platformInfo = DeviceUtil.getPlatformInfo(context)
    /**
     * The three interceptors are passed as a set. The retry interceptor is among them here.
     */
    private val client = module.provideOkHttpClient(
        setOf(
            module.provideHeadersInterceptor(platformInfo, dataStore, storageHelper, TytoNativeLibBridge(dataStore)),
            module.provideHostInterceptor(dataStore),
            module.provideRetryInterceptor(),
        )
    )
    /**
     * The call adapter factory carries the general error processor built on the same Gson. The
     * wrong-password test reads its error code from the failure this path raises.
     */
    private val retrofit = module.provideRetrofit(
        dataStore, client, module.provideCallAdapterFactory(setOf(module.provideGeneralErrorProcessor(gson))), gson
    )
    private val domain = DomainModule()
    /**
     * The services manager is needed only because provideExamRepository takes it.
     */
    private val serviceLines = domain.provideTytoServicesManager(AnalyticsEventsManagerImpl(), domain.provideTytoResourcesStrategyManager(), gson)

    private val security = module.provideSecurityRepository(module.provideSecurityApi(retrofit), platformInfo, dataStore, gson)
    private val patients = module.providePatientRepository(module.providePatientApi(retrofit), gson)
    private val exams = module.provideExamRepository(module.provideExamApi(retrofit), serviceLines, gson)

    @Test
    fun logsInListsPatientsCreatesAnExamAndUploadsAnAttachment() {
        val login = security.login("ana.patient", "Blue-Harbor-58", null, "en-us", "", false).await()
        // The patient and exam calls below come after this assignment. They reach the backend
        // through the same dataStore that now holds ana.patient's token.
        dataStore.sessionInfo = SessionInfo(login.token, "ana.patient")

        val family = patients.fetchPatients().await()
        // The account is expected to list exactly the two patients Ana and Leo.
        assertEquals(setOf("Ana", "Leo"), family.map { it.firstName }.toSet())
        val leo = family.first { it.firstName == "Leo" }

        // The exam is opened for Leo, not for the logged-in Ana, and the returned patientId must
        // match his serverId.
        val exam = exams.createExam(leo.serverId, isPractice = false).await()
        assertEquals(leo.serverId, exam.patientId)

        // As ExamManagerImpl.putAttachmentS3 does it: a signed URL, the PUT of the file, then the metadata.
        val bytes = "lung sound samples".toByteArray()
        val file = File.createTempFile("sound", ".wav").apply { writeBytes(bytes) }
        val attachment = Attachment(examId = exam.serverId, patientId = leo.serverId, checkupType = "LUNGS").apply { setFile(file.path) }
        val signed = exams.getSignedUrlForFileUpload(attachment).await()
        // A missing url or mime makes the !! throw and fail the test. Missing headers fall back to
        // an empty map.
        exams.putFileToS3(signed.url!!, signed.mime!!, signed.urlHeaders ?: HashMap(), attachment.localPath).await()
        val stored = exams.sendPreSignedAttachmentMetaDataToServer(attachment).await()

        // The listing must hold only the stored attachment, and the stored URL must serve back the
        // exact bytes written to the temp file.
        val listed = exams.getAttachments(exam.serverId).await()
        assertEquals(listOf(stored.attachmentId), listed.map { it.attachmentId })
        assertArrayEquals(bytes, URL(stored.url).readBytes())
    }

    @Test
    fun aWrongPasswordFailsWithTheServersError() {
        // runCatching turns the thrown failure into a value. If the login succeeds,
        // exceptionOrNull is null and the assertion fails on a null code.
        val error = runCatching { security.login("ana.patient", "wrong-password", null, "en-us", "", false).await() }.exceptionOrNull()
        assertEquals("ERROR_USER_AND_PASSWORD_DO_NOT_MATCH", error?.getTytoHttpErrorData()?.errorCode)
    }

    companion object {
        /**
         * As a ClassRule, one backend serves both tests in this class, and state one test leaves
         * there is seen by the other.
         */
        @ClassRule
        @JvmField
        val backend = LoopbackBackend()
    }
}
