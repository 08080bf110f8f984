/*
 * Builds the app's network stack from a few shared pieces. One Gson carries the app's type
 * adapters, and one OkHttpClient carries every interceptor bound into the Interceptor set. One
 * call adapter factory receives every bound error processor. Two Retrofits share that client, the
 * Gson and the adapter factory. Every Api is created on the default Retrofit except LightTokenApi,
 * which uses the LIGHT_TOKEN one, and the repositories wrap those Apis. The DataStore host sets
 * each Retrofit's base URL once, when it is built, and sets the host of every backend request
 * through the host interceptor. The tyto.backend system property overrides both.
 */
package com.torbevik.di.module

import android.content.Context

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.torbevik.core.parser.AnyMapDeserializer
import com.torbevik.core.parser.AnyMapJson
import com.torbevik.core.parser.GenderDeserializer
import com.torbevik.core.parser.SerializableAsNullConverter
import com.torbevik.core.parser.deserializer.AnalyticsActionNameDeserializer
import com.torbevik.core.parser.deserializer.AnalyticsCategoryNameDeserializer
import com.torbevik.core.parser.deserializer.AnalyticsExtraParamNameDeserializer
import com.torbevik.core.parser.deserializer.AnalyticsScreenNameDeserializer
import com.torbevik.core.parser.deserializer.CcmCandidateResultDeserializer
import com.torbevik.core.parser.deserializer.ExperienceTransitionDeserializer
import com.torbevik.core.parser.deserializer.Iso8601DateDeserializer
import com.torbevik.core.parser.deserializer.PatientResultDeserializer
import com.torbevik.core.parser.deserializer.ServiceTypesFlowOptionsDeserializer
import com.torbevik.core.parser.deserializer.TytoServiceLineResponseDeserializer
import com.torbevik.core.parser.deserializer.TytoStringListDeserializer
import com.torbevik.core.parser.serializer.AnalyticsActionNameSerializer
import com.torbevik.core.parser.serializer.AnalyticsCategoryNamesSerializer
import com.torbevik.core.parser.serializer.AnalyticsExtraParamNameSerializer
import com.torbevik.core.parser.serializer.AnalyticsScreenNameSerializer
import com.torbevik.data.adapter.RxJavaWrapperAdapterFactory
import com.torbevik.data.api.academy.AcademyApi
import com.torbevik.data.api.call_participant.TytoCallParticipantApi
import com.torbevik.data.api.chime.ChimeApi
import com.torbevik.data.api.clinician.ClinicianApi
import com.torbevik.data.api.configuration.ConfigurationApi
import com.torbevik.data.api.configuration.model.FeedsResponse
import com.torbevik.data.api.device.DeviceApi
import com.torbevik.data.api.exam.ExamApi
import com.torbevik.data.api.general.GeneralApi
import com.torbevik.data.api.kiosk.KioskApi
import com.torbevik.data.api.light_token.LightTokenApi
import com.torbevik.data.api.message.MessageApi
import com.torbevik.data.api.password.PasswordApi
import com.torbevik.data.api.patient.PatientApi
import com.torbevik.data.api.patient.model.TytoServiceLineResponse
import com.torbevik.data.api.public_api.PublicApi
import com.torbevik.data.api.security.SecurityApi
import com.torbevik.data.api.survey.SurveyApi
import com.torbevik.data.api.tasks.CcmApi
import com.torbevik.data.api.user.UserApi
import com.torbevik.data.api.visit.VisitApi
import com.torbevik.data.interceptors.HeadersInterceptor
import com.torbevik.data.interceptors.RetryInterceptor
import com.torbevik.data.parser.external_instructions.DefaultExternalInstructionsParser
import com.torbevik.data.parser.external_instructions.ExternalInstructionsParser
import com.torbevik.data.processor.GeneralErrorProcessor
import com.torbevik.data.processor.TytoHttpErrorProcessor
import com.torbevik.data.repository.academy.AcademyRepository
import com.torbevik.data.repository.academy.AcademyRepositoryImpl
import com.torbevik.data.repository.call_participant.TytoCallParticipantRepository
import com.torbevik.data.repository.call_participant.TytoCallParticipantRepositoryImpl
import com.torbevik.data.repository.checkup_tips.CheckupTipsRepository
import com.torbevik.data.repository.checkup_tips.CheckupTipsRepositoryImpl
import com.torbevik.data.repository.clinician.ClinicianRepository
import com.torbevik.data.repository.clinician.ClinicianRepositoryImpl
import com.torbevik.data.repository.exam.ExamRepository
import com.torbevik.data.repository.exam.ExamRepositoryImpl
import com.torbevik.data.repository.feeds.FeedsRepository
import com.torbevik.data.repository.feeds.FeedsRepositoryImpl
import com.torbevik.data.repository.general.GeneralRepository
import com.torbevik.data.repository.general.GeneralRepositoryImpl
import com.torbevik.data.repository.kiosk.KioskRepository
import com.torbevik.data.repository.kiosk.KioskRepositoryImpl
import com.torbevik.data.repository.light_token.LightTokenRepository
import com.torbevik.data.repository.light_token.LightTokenRepositoryImpl
import com.torbevik.data.repository.message.MessageRepository
import com.torbevik.data.repository.message.MessageRepositoryImpl
import com.torbevik.data.repository.ocr.OcrRepository
import com.torbevik.data.repository.ocr.OcrRepositoryImpl
import com.torbevik.data.repository.password.PasswordRepository
import com.torbevik.data.repository.password.PasswordRepositoryImpl
import com.torbevik.data.repository.patient.PatientRepository
import com.torbevik.data.repository.patient.PatientRepositoryImpl
import com.torbevik.data.repository.public_repository.PublicRepository
import com.torbevik.data.repository.public_repository.PublicRepositoryImpl
import com.torbevik.data.repository.security.SecurityRepository
import com.torbevik.data.repository.security.SecurityRepositoryImpl
import com.torbevik.data.repository.survey.SurveyRepository
import com.torbevik.data.repository.survey.SurveyRepositoryImpl
import com.torbevik.data.repository.tasks.CcmRepository
import com.torbevik.data.repository.tasks.CcmRepositoryImpl
import com.torbevik.data.repository.user.UserRepository
import com.torbevik.data.repository.user.UserRepositoryImpl
import com.torbevik.data.repository.visit.VisitRepository
import com.torbevik.data.repository.visit.VisitRepositoryImpl
import com.torbevik.data.repository.wizard.WizardRepository
import com.torbevik.data.repository.wizard.WizardRepositoryImpl
import com.torbevik.domain.data_store.DataStore
import com.torbevik.domain.data_store.DataStoreImpl
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsCategoryNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.jni.TytoNativeLibBridge
import com.torbevik.domain.models.CcmCandidateResult
import com.torbevik.domain.models.Gender
import com.torbevik.domain.models.PatientResult
import com.torbevik.domain.models.PlatformInfo
import com.torbevik.domain.models.TytoStringList
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder
import com.torbevik.domain.settings.ServiceTypesFlowOptionsType
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.feature.chat.data.TytoChatApi
import com.torbevik.feature.chat.data.TytoChatRepository
import com.torbevik.feature.chat.data.TytoDefaultRepository
import com.torbevik.ui.main.feeds.core.parser.FeedsDataDeserializer
import com.torbevik.ui.main.feeds.core.parser.FeedsParser
import com.torbevik.ui.main.feeds.core.parser.FeedsTextEntryResponseDeserializer
import com.torbevik.ui.onboarding.experience.model.ChatTransition

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

import java.util.Date

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.CallAdapter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Network layer: OkHttp, the two Retrofits, every Api and the repositories built on them. Internal,
 * because several Apis and repositories it binds are internal.
 */
@Module
internal class DataModule {

    /**
     * Singleton, so the patient deserializer in Gson, the headers and host interceptors, both
     * Retrofits and every repository that takes a DataStore all share this one instance.
     */
    @Singleton
    @Provides
    fun provideDataStore(storageHelper: StorageHelper): DataStore = DataStoreImpl(storageHelper)

    /**
     * Registers the app's type adapters; patients get the custom fields held in the data store.
     */
    @Singleton
    @Provides
    fun provideGson(dataStore: DataStore): Gson = GsonBuilder()
        .registerTypeAdapterFactory(SerializableAsNullConverter())
        .registerTypeAdapter(Date::class.java, Iso8601DateDeserializer())
        .registerTypeAdapter(Gender::class.java, GenderDeserializer())
        .registerTypeAdapter(AnyMapJson::class.java, AnyMapDeserializer())
        .registerTypeAdapter(TytoStringList::class.java, TytoStringListDeserializer())
        .registerTypeAdapter(ChatTransition::class.java, ExperienceTransitionDeserializer())
        .registerTypeAdapter(ServiceTypesFlowOptionsType().type, ServiceTypesFlowOptionsDeserializer())
        .registerTypeAdapter(Array<PatientResult>::class.java, PatientResultDeserializer(dataStore))
        .registerTypeAdapter(Array<CcmCandidateResult>::class.java, CcmCandidateResultDeserializer())
        .registerTypeAdapter(Array<TytoServiceLineResponse>::class.java, TytoServiceLineResponseDeserializer())
        .registerTypeAdapter(FeedsResponse.FeedsTab.FeedsData::class.java, FeedsDataDeserializer())
        .registerTypeAdapter(FeedsResponse.FeedsTextEntryResponse::class.java, FeedsTextEntryResponseDeserializer())
        .registerTypeAdapter(IAnalyticsScreenNames::class.java, AnalyticsScreenNameSerializer())
        .registerTypeAdapter(IAnalyticsScreenNames::class.java, AnalyticsScreenNameDeserializer())
        .registerTypeAdapter(IAnalyticsCategoryNames::class.java, AnalyticsCategoryNamesSerializer())
        .registerTypeAdapter(IAnalyticsCategoryNames::class.java, AnalyticsCategoryNameDeserializer())
        .registerTypeAdapter(IAnalyticsActionNames::class.java, AnalyticsActionNameSerializer())
        .registerTypeAdapter(IAnalyticsActionNames::class.java, AnalyticsActionNameDeserializer())
        .registerTypeAdapter(IAnalyticsExtraParamNames::class.java, AnalyticsExtraParamNameSerializer())
        .registerTypeAdapter(IAnalyticsExtraParamNames::class.java, AnalyticsExtraParamNameDeserializer())
        .create()

    @Singleton
    @Provides
    @IntoSet
    fun provideHeadersInterceptor(
        platformInfo: PlatformInfo,
        dataStore: DataStore,
        storageHelper: StorageHelper,
        bridge: TytoNativeLibBridge
    ): Interceptor = HeadersInterceptor(platformInfo, dataStore, storageHelper, bridge)

    /**
     * Retrofit keeps the host it was built with; this sends every backend call to the data store's
     * current host. Other addresses (S3, downloads) go out unchanged.
     */
    @Singleton
    @Provides
    @IntoSet
    fun provideHostInterceptor(dataStore: DataStore): Interceptor = Interceptor { chain ->
        val request = chain.request()
        // Only requests whose encoded path begins with /tyto/v1/ are redirected. A request to any
        // other path, such as a file download, keeps its own scheme, host and port.
        if (!request.url.encodedPath.startsWith(API_PATH)) {
            return@Interceptor chain.proceed(request)
        }
        // The host is read on every request, so a change to dataStore.host reaches the next call
        // without rebuilding Retrofit. baseUrl also applies onBackend, so the tyto.backend
        // property still takes precedence here. A host that cannot form a URL makes toHttpUrl
        // throw IllegalArgumentException inside the interceptor.
        val base = baseUrl(dataStore.host)
        val url = request.url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
        chain.proceed(request.newBuilder().url(url).build())
    }

    @Singleton
    @Provides
    @IntoSet
    fun provideRetryInterceptor(): Interceptor = RetryInterceptor()

    /**
     * Both Retrofits receive this single client, so they share its interceptors and connection
     * pool. Timeouts and every other setting are the OkHttp builder defaults.
     */
    @Singleton
    @Provides
    fun provideOkHttpClient(interceptors: Set<@JvmSuppressWildcards Interceptor>): OkHttpClient =
        OkHttpClient.Builder().apply {
            // Each one is added with addInterceptor, so all run as application interceptors, once
            // per call. They run in the order the injected set yields them.
            interceptors.forEach { addInterceptor(it) }
        }.build()

    @Singleton
    @Provides
    @IntoSet
    fun provideGeneralErrorProcessor(gson: Gson): TytoHttpErrorProcessor = GeneralErrorProcessor(gson)

    /**
     * RxJavaWrapperAdapterFactory receives the whole processor set. Both Retrofits register this
     * one factory, so every Api call passes through the same error processors.
     */
    @Singleton
    @Provides
    fun provideCallAdapterFactory(
        errorProcessors: Set<@JvmSuppressWildcards TytoHttpErrorProcessor>
    ): CallAdapter.Factory = RxJavaWrapperAdapterFactory.create(errorProcessors)

    /**
     * This is the default Retrofit, behind every Api except LightTokenApi. Its base URL is fixed
     * from dataStore.host when the singleton is first built, so later host changes reach requests
     * only through the host interceptor.
     */
    @Singleton
    @Provides
    fun provideRetrofit(
        dataStore: DataStore,
        okHttpClient: OkHttpClient,
        callAdapterFactory: CallAdapter.Factory,
        gson: Gson
    ): Retrofit = buildRetrofit(dataStore, okHttpClient, callAdapterFactory, gson)

    @Singleton
    @Provides
    @Named(LIGHT_TOKEN)
    fun provideLightTokenRetrofit(
        dataStore: DataStore,
        okHttpClient: OkHttpClient,
        callAdapterFactory: CallAdapter.Factory,
        gson: Gson
    ): Retrofit = buildRetrofit(dataStore, okHttpClient, callAdapterFactory, gson)

    // region apis

    @Singleton
    @Provides
    fun provideUserApi(retrofit: Retrofit): UserApi = retrofit.create(UserApi::class.java)

    /**
     * Like every Api here except LightTokenApi, this one is made by retrofit.create on the default
     * Retrofit and kept as a singleton, so each interface gets one proxy per component.
     */
    @Singleton
    @Provides
    fun providePublicApi(retrofit: Retrofit): PublicApi = retrofit.create(PublicApi::class.java)

    @Singleton
    @Provides
    fun provideVisitApi(retrofit: Retrofit): VisitApi = retrofit.create(VisitApi::class.java)

    @Singleton
    @Provides
    fun provideExamApi(retrofit: Retrofit): ExamApi = retrofit.create(ExamApi::class.java)

    @Singleton
    @Provides
    fun providePatientApi(retrofit: Retrofit): PatientApi = retrofit.create(PatientApi::class.java)

    @Singleton
    @Provides
    fun provideDeviceApi(retrofit: Retrofit): DeviceApi = retrofit.create(DeviceApi::class.java)

    @Singleton
    @Provides
    fun provideClinicianApi(retrofit: Retrofit): ClinicianApi = retrofit.create(ClinicianApi::class.java)

    @Singleton
    @Provides
    fun provideAcademyApi(retrofit: Retrofit): AcademyApi = retrofit.create(AcademyApi::class.java)

    @Singleton
    @Provides
    fun provideTytoCallParticipantApi(retrofit: Retrofit): TytoCallParticipantApi =
        retrofit.create(TytoCallParticipantApi::class.java)

    @Singleton
    @Provides
    fun provideSecurityApi(retrofit: Retrofit): SecurityApi = retrofit.create(SecurityApi::class.java)

    /**
     * Five repositories below read through this one Api: feeds, OCR, general, checkup tips and
     * wizard.
     */
    @Singleton
    @Provides
    fun provideConfigurationApi(retrofit: Retrofit): ConfigurationApi =
        retrofit.create(ConfigurationApi::class.java)

    @Singleton
    @Provides
    fun provideMessageApi(retrofit: Retrofit): MessageApi = retrofit.create(MessageApi::class.java)

    /**
     * Shared by OcrRepository and GeneralRepository, each of which also takes ConfigurationApi.
     */
    @Singleton
    @Provides
    fun provideGeneralApi(retrofit: Retrofit): GeneralApi = retrofit.create(GeneralApi::class.java)

    /**
     * Chat calls come from the default Retrofit, so they go through the same client, interceptors
     * and error processors as the other Apis.
     */
    @Singleton
    @Provides
    fun provideChatApi(retrofit: Retrofit): TytoChatApi = retrofit.create(TytoChatApi::class.java)

    @Singleton
    @Provides
    fun provideTaskApi(retrofit: Retrofit): CcmApi = retrofit.create(CcmApi::class.java)

    @Singleton
    @Provides
    fun providePasswordApi(retrofit: Retrofit): PasswordApi = retrofit.create(PasswordApi::class.java)

    @Singleton
    @Provides
    fun provideSurveyApi(retrofit: Retrofit): SurveyApi = retrofit.create(SurveyApi::class.java)

    @Singleton
    @Provides
    fun provideLightTokenApi(@Named(LIGHT_TOKEN) retrofit: Retrofit): LightTokenApi =
        retrofit.create(LightTokenApi::class.java)

    @Singleton
    @Provides
    fun provideKioskApi(retrofit: Retrofit): KioskApi = retrofit.create(KioskApi::class.java)

    @Singleton
    @Provides
    fun provideChimeApi(retrofit: Retrofit): ChimeApi = retrofit.create(ChimeApi::class.java)

    // endregion

    // region repositories

    @Singleton
    @Provides
    fun providePublicRepository(
        publicApi: PublicApi,
        storageHelper: StorageHelper,
        platformInfo: PlatformInfo
    ): PublicRepository = PublicRepositoryImpl(publicApi, platformInfo)

    /**
     * TytoServiceLinesDataHolder is injected here and into ExamRepository, so both read it through
     * the same binding.
     */
    @Singleton
    @Provides
    fun provideVisitRepository(
        visitApi: VisitApi,
        dataStore: DataStore,
        tytoServiceLinesDataHolder: TytoServiceLinesDataHolder
    ): VisitRepository = VisitRepositoryImpl(visitApi, dataStore, tytoServiceLinesDataHolder)

    /**
     * CcmRepository also receives this repository, so provideTasksRepository depends on this
     * binding.
     */
    @Singleton
    @Provides
    fun provideExamRepository(
        examApi: ExamApi,
        tytoServiceLinesDataHolder: TytoServiceLinesDataHolder,
        gson: Gson
    ): ExamRepository = ExamRepositoryImpl(examApi, tytoServiceLinesDataHolder, gson)

    /**
     * Like the other repositories that take Gson, this one gets the instance from provideGson,
     * with all of its registered type adapters.
     */
    @Singleton
    @Provides
    fun provideUserRepository(userApi: UserApi, gson: Gson): UserRepository =
        UserRepositoryImpl(userApi, gson)

    /**
     * Binds the parser interface to DefaultExternalInstructionsParser, which is built on the app
     * Gson.
     */
    @Singleton
    @Provides
    fun provideExternalInstructionsParser(gson: Gson): ExternalInstructionsParser =
        DefaultExternalInstructionsParser(gson)

    @Singleton
    @Provides
    fun providePatientRepository(patientApi: PatientApi, gson: Gson): PatientRepository =
        PatientRepositoryImpl(patientApi, gson)

    @Singleton
    @Provides
    fun provideClinicianRepository(clinicianApi: ClinicianApi): ClinicianRepository =
        ClinicianRepositoryImpl(clinicianApi)

    @Singleton
    @Provides
    fun provideAcademyRepository(academyApi: AcademyApi): AcademyRepository =
        AcademyRepositoryImpl(academyApi)

    @Singleton
    @Provides
    fun provideCallParticipantRepository(
        tytoCallParticipantApi: TytoCallParticipantApi
    ): TytoCallParticipantRepository = TytoCallParticipantRepositoryImpl(tytoCallParticipantApi)

    /**
     * Receives the shared DataStore alongside PlatformInfo and Gson.
     */
    @Singleton
    @Provides
    fun provideSecurityRepository(
        securityApi: SecurityApi,
        platformInfo: PlatformInfo,
        dataStore: DataStore,
        gson: Gson
    ): SecurityRepository = SecurityRepositoryImpl(securityApi, platformInfo, dataStore, gson)

    /**
     * The FeedsParser injected here is also passed to CcmRepository.
     */
    @Singleton
    @Provides
    fun provideFeedsRepository(
        api: ConfigurationApi,
        gson: Gson,
        feedsParser: FeedsParser
    ): FeedsRepository = FeedsRepositoryImpl(api, gson, feedsParser)

    /**
     * MessageRepositoryImpl takes SettingsManager in addition to its Api.
     */
    @Singleton
    @Provides
    fun provideMessageRepository(
        messageApi: MessageApi,
        settingsManager: SettingsManager
    ): MessageRepository = MessageRepositoryImpl(messageApi, settingsManager)

    /**
     * OCR is the only repository here that takes two Apis together with both the Context and
     * StorageHelper.
     */
    @Singleton
    @Provides
    fun provideOcrRepository(
        generalApi: GeneralApi,
        configurationApi: ConfigurationApi,
        context: Context,
        storageHelper: StorageHelper
    ): OcrRepository = OcrRepositoryImpl(generalApi, configurationApi, context, storageHelper)

    /**
     * TytoDefaultRepository is the implementation bound for TytoChatRepository.
     */
    @Singleton
    @Provides
    fun provideChatRepository(chatApi: TytoChatApi): TytoChatRepository =
        TytoDefaultRepository(chatApi)

    /**
     * Depends on ExamRepository, so Dagger builds that binding first. A dependency from
     * ExamRepository back to CcmRepository would be a cycle, which Dagger rejects at compile time.
     */
    @Singleton
    @Provides
    fun provideTasksRepository(
        ccmApi: CcmApi,
        gson: Gson,
        examRepository: ExamRepository,
        context: Context,
        feedsParser: FeedsParser
    ): CcmRepository = CcmRepositoryImpl(ccmApi, gson, examRepository, context, feedsParser)

    @Singleton
    @Provides
    fun providePasswordRepository(passwordApi: PasswordApi): PasswordRepository =
        PasswordRepositoryImpl(passwordApi)

    @Singleton
    @Provides
    fun provideGeneralRepository(
        generalApi: GeneralApi,
        configurationApi: ConfigurationApi
    ): GeneralRepository = GeneralRepositoryImpl(generalApi, configurationApi)

    @Singleton
    @Provides
    fun provideSurveyRepository(surveyApi: SurveyApi, gson: Gson): SurveyRepository =
        SurveyRepositoryImpl(surveyApi, gson)

    /**
     * The LightTokenApi injected here is the one created on the LIGHT_TOKEN Retrofit.
     */
    @Singleton
    @Provides
    fun provideLightTokenRepository(api: LightTokenApi, gson: Gson): LightTokenRepository =
        LightTokenRepositoryImpl(api, gson)

    /**
     * KioskRepositoryImpl combines SettingsManager, Gson and PlatformInfo with its Api.
     */
    @Singleton
    @Provides
    fun provideKioskRepository(
        api: KioskApi,
        settingsManager: SettingsManager,
        gson: Gson,
        platformInfo: PlatformInfo
    ): KioskRepository = KioskRepositoryImpl(api, settingsManager, gson, platformInfo)

    /**
     * Reads through ConfigurationApi and the shared DataStore.
     */
    @Singleton
    @Provides
    fun provideCheckupTipsRepository(
        configurationApi: ConfigurationApi,
        dataStore: DataStore
    ): CheckupTipsRepository = CheckupTipsRepositoryImpl(configurationApi, dataStore)

    /**
     * WizardRepository uses ConfigurationApi and the Context.
     */
    @Singleton
    @Provides
    fun provideWizardRepository(api: ConfigurationApi, context: Context): WizardRepository =
        WizardRepositoryImpl(api, context)

    // endregion

    private fun buildRetrofit(
        dataStore: DataStore,
        okHttpClient: OkHttpClient,
        callAdapterFactory: CallAdapter.Factory,
        gson: Gson
    ): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl(dataStore.host))
        .client(okHttpClient)
        .addConverterFactory(ScalarsConverterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .addCallAdapterFactory(callAdapterFactory)
        .build()

    /** `https://{host}/tyto/v1/`, on the backend that [onBackend] names. */
    private fun baseUrl(host: String): HttpUrl = onBackend("https://$host$API_PATH".toHttpUrl())

    companion object {
        // Public, so other injection sites can name the same qualifier.
        const val LIGHT_TOKEN = "LightToken"
        // Serves as both the base URL path and the host interceptor's match. The trailing slash is
        // required, because Retrofit rejects a base URL that does not end in a slash.
        private const val API_PATH = "/tyto/v1/"
        // Read with System.getProperty on every onBackend call, so setting it at runtime affects
        // the next base URL built and the next host rewrite.
        private const val BACKEND_PROPERTY = "tyto.backend"

        /**
         * A server address: the system property [BACKEND_PROPERTY] (e.g. `http://127.0.0.1:8089`) replaces its scheme,
         * host and port.
         */
        fun onBackend(url: HttpUrl): HttpUrl {
            // If the property is unset, or toHttpUrlOrNull cannot parse it as an http or https
            // URL, url is returned untouched and no exception is thrown.
            val backend = System.getProperty(BACKEND_PROPERTY)?.toHttpUrlOrNull() ?: return url
            return url.newBuilder().scheme(backend.scheme).host(backend.host).port(backend.port).build()
        }

        /** [onBackend] for an address as text; one that is no http(s) URL stays as it is. */
        fun onBackend(url: String): String = url.toHttpUrlOrNull()?.let { onBackend(it).toString() } ?: url
    }
}
