/*
 * Builds the video-conference objects the app injects and chooses which implementation each
 * binding returns. The clinician path picks a Chime native SDK controller or an FM-based
 * conference from a storage override and a user setting. The device path picks a native WebRTC
 * conference or an IceLink one from a general setting. The FM, IceLink and native conferences are
 * kept in companion-object fields, so every injection gets the same instance. On reuse the FM and
 * IceLink ones have their sync URL, ICE servers and user id reassigned from the current WebRTC
 * settings, and every ICE server list comes from buildIceServerList.
 */
package com.torbevik.di.module

import android.content.Context
import android.media.AudioManager

import com.google.gson.Gson
import com.torbevik.domain.chime.ChimeManager
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.models.VP8Params
import com.torbevik.domain.models.WebRTCSettings
import com.torbevik.domain.patient.PatientManager
import com.torbevik.domain.service_controller.ServiceController
import com.torbevik.domain.settings.SettingsController
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.feature.telemetry.TytoTelemetry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.online_exam.VideoPlatformType
import com.torbevik.ui.router.ActivityMonitor
import com.torbevik.web_rtc.FMBasedTytoConference
import com.torbevik.web_rtc.TytoDeviceConference
import com.torbevik.web_rtc.VideoToCSTytoConference
import com.torbevik.web_rtc.chimeNativeSdk.ChimeNativeSdkController
import com.torbevik.web_rtc.core.ISignalingServiceWebSocketClient
import com.torbevik.web_rtc.google_webrtc.TytoNativeConference
import com.torbevik.web_rtc.icelink.IceLinkTytoConference
import com.torbevik.web_rtc.icelink.VideoToCSTytoConferenceBasedOnFM

import dagger.Module
import dagger.Provides

import fm.icelink.IceServer

import javax.inject.Named

@Module
open class WebRtcModule {

    /**
     * Branch order decides precedence: an FM override wins even when enableVideoPlatform is true,
     * and the user flag is consulted only when no override matches. Example: no override and
     * enableVideoPlatform true gives a Chime controller. Chime branches construct a new controller
     * on every call, while both FM branches return the single cached clinician conference.
     */
    @Provides
    fun provideViewPlatformAdapter(
        context: Context,
        settingsController: SettingsController,
        gson: Gson,
        activityMonitor: ActivityMonitor,
        serviceController: ServiceController,
        patientManager: PatientManager,
        settingsManager: SettingsManager,
        storageHelper: StorageHelper,
        chimeManager: ChimeManager
    ): VideoToCSTytoConference {
        return when {
            storageHelper.videoPlatformOverride == VideoPlatformType.FM -> {
                provideClinicianConference(context, settingsController, gson, activityMonitor, serviceController)
            }

            storageHelper.videoPlatformOverride == VideoPlatformType.ChimeNativeSdk -> {
                ChimeNativeSdkController(context, patientManager, chimeManager, settingsManager)
            }

            settingsManager.getUserParams().enableVideoPlatform -> {
                ChimeNativeSdkController(context, patientManager, chimeManager, settingsManager)
            }

            else -> provideClinicianConference(context, settingsController, gson, activityMonitor, serviceController)
        }
    }

    /**
     * Not a Dagger provider itself, so it is reached only through provideViewPlatformAdapter. The
     * when expression only creates or refreshes csTytoConference, and run then returns that field.
     * syncDomainKey, the VP8 params and the other constructor arguments are fixed at first
     * creation and are not refreshed on later calls.
     */
    fun provideClinicianConference(
        context: Context,
        settingsController: SettingsController,
        gson: Gson,
        activityMonitor: ActivityMonitor,
        serviceController: ServiceController
    ): VideoToCSTytoConference =
        when (csTytoConference) {
            null -> {
                val webRtcSettings = settingsController.webRTCSettings
                // Missing settings fall back to empty strings and lists, so construction never
                // fails on null settings. With webRTCSettings null the conference gets an empty
                // ICE server array and empty ids.
                val syncServerUrl = settingsController.webRTCSettings?.syncServerUrl ?: ""
                val syncDomainKey = webRtcSettings?.syncDomainKey ?: ""
                val stunServerUrls = webRtcSettings?.stunServerUrls ?: arrayListOf()
                val turnServerUrls = webRtcSettings?.turnServerUrls ?: arrayListOf()
                val relayUserName = webRtcSettings?.relayUserName ?: ""
                val relayPassword = webRtcSettings?.relayPassword ?: ""
                val iceServers = buildIceServerList(stunServerUrls, turnServerUrls, relayUserName, relayPassword)
                val userId = webRtcSettings?.userId ?: ""
                // Clinician conferences are built with ConferenceType.ALL, remote type CS and the
                // "data" channel, unlike the device conference's DATA/TD/"ua_td".
                csTytoConference =
                    VideoToCSTytoConferenceBasedOnFM(
                        context,
                        syncServerUrl,
                        syncDomainKey,
                        iceServers,
                        userId,
                        ConferenceType.ALL,
                        RemoteType.CS,
                        DATA_CHANNEL,
                        gson,
                        settingsController.vP8Params,
                        activityMonitor,
                        0,
                        serviceController
                    )
            }

            else -> {
                // Reuse path: the same object is kept, so anything already holding it sees the
                // updated URL, servers and user id.
                val webRtcSettings = settingsController.webRTCSettings
                csTytoConference?.webSyncUrl = webRtcSettings?.syncServerUrl ?: ""
                csTytoConference?.iceServers =
                    buildIceServerList(
                        webRtcSettings?.stunServerUrls ?: arrayListOf(),
                        webRtcSettings?.turnServerUrls ?: arrayListOf(),
                        webRtcSettings?.relayUserName ?: "",
                        webRtcSettings?.relayPassword ?: ""
                    )
                csTytoConference?.userId = webRtcSettings?.userId ?: ""
            }
        }.run { csTytoConference!! }

    /**
     * Bound under the "device" name. Which implementation it returns depends on useNewWebRtcInfra
     * at call time, so a flag change between injections can hand out different objects. The native
     * conference is created once with the settings present then, and is not refreshed afterwards.
     */
    @Provides
    @Named(DEVICE_NAME)
    open fun provideDeviceConference(
        settingsManager: SettingsManager,
        context: Context,
        settingsController: SettingsController,
        controller: SettingsController,
        gson: Gson,
        activityMonitor: ActivityMonitor,
        serviceController: ServiceController,
        signalingServiceWebSocketClient: ISignalingServiceWebSocketClient,
        tytoTelemetry: TytoTelemetry
    ): TytoDeviceConference {
        return when {
            settingsManager.getGeneralParams().useNewWebRtcInfra() -> {
                when (deviceTytoNativeConference) {
                    null -> {
                        // The !! makes first creation throw if webRTCSettings is still null; later
                        // calls skip this and reuse the cached instance.
                        deviceTytoNativeConference = TytoNativeConference(
                            signalingServiceWebSocketClient,
                            settingsController.webRTCSettings!!,
                            tytoTelemetry
                        )
                    }

                    else -> {
                    }
                }
                deviceTytoNativeConference!!
            }

            else -> {
                // Calls the FM provider directly rather than through Dagger, so "device" and
                // "fmDevice" injections share the one cached IceLink conference; tytoTelemetry is
                // not passed on this path.
                provideFMDeviceConference(
                    settingsManager,
                    context,
                    settingsController,
                    controller,
                    gson,
                    activityMonitor,
                    serviceController,
                    signalingServiceWebSocketClient,
                )
            }
        }
    }

    /**
     * Bound under the "fmDevice" name. It lazily creates a data-only IceLink conference aimed at
     * the device with the default audio stream type. Later calls refresh the same fields the
     * clinician path refreshes.
     */
    @Provides
    @Named(FM_DEVICE_NAME)
    open fun provideFMDeviceConference(
        settingsManager: SettingsManager,
        context: Context,
        settingsController: SettingsController,
        controller: SettingsController,
        gson: Gson,
        activityMonitor: ActivityMonitor,
        serviceController: ServiceController,
        signalingServiceWebSocketClient: ISignalingServiceWebSocketClient
    ): FMBasedTytoConference =
        when (deviceTytoConference) {
            null -> {
                val webRtcSettings = settingsController.webRTCSettings
                deviceTytoConference = createTytoConferenceFor(
                    context,
                    ConferenceType.DATA,
                    RemoteType.TD,
                    DEVICE_DATA_CHANNEL,
                    webRtcSettings,
                    gson,
                    settingsController.vP8Params,
                    activityMonitor,
                    AudioManager.USE_DEFAULT_STREAM_TYPE,
                    serviceController
                )
            }

            else -> {
                val webRtcSettings = settingsController.webRTCSettings
                deviceTytoConference?.webSyncUrl = webRtcSettings?.syncServerUrl ?: ""
                deviceTytoConference?.iceServers =
                    buildIceServerList(
                        webRtcSettings?.stunServerUrls ?: arrayListOf(),
                        webRtcSettings?.turnServerUrls ?: arrayListOf(),
                        webRtcSettings?.relayUserName ?: "",
                        webRtcSettings?.relayPassword ?: ""
                    )
                deviceTytoConference?.userId = webRtcSettings?.userId ?: ""
            }
        }.run { deviceTytoConference!! }

    /**
     * Shared constructor helper. It applies the same null-to-empty defaults as the clinician path
     * before turning the URLs into ICE servers.
     */
    private fun createTytoConferenceFor(
        context: Context,
        conferenceType: ConferenceType,
        remoteType: RemoteType,
        dataChannel: String,
        webRtcSettings: WebRTCSettings?,
        gson: Gson,
        vp8Params: VP8Params,
        activityMonitor: ActivityMonitor,
        audioStreamType: Int,
        serviceController: ServiceController
    ): IceLinkTytoConference {
        val syncServerUrl = webRtcSettings?.syncServerUrl ?: ""
        val syncDomainKey = webRtcSettings?.syncDomainKey ?: ""
        val stunServerUrls = webRtcSettings?.stunServerUrls ?: arrayListOf()
        val turnServerUrls = webRtcSettings?.turnServerUrls ?: arrayListOf()
        val relayUserName = webRtcSettings?.relayUserName ?: ""
        val relayPassword = webRtcSettings?.relayPassword ?: ""
        val iceServers = buildIceServerList(stunServerUrls, turnServerUrls, relayUserName, relayPassword)
        val userId = webRtcSettings?.userId ?: ""
        return IceLinkTytoConference(
            context,
            syncServerUrl,
            syncDomainKey,
            iceServers,
            userId,
            conferenceType,
            remoteType,
            dataChannel,
            gson,
            vp8Params,
            activityMonitor,
            audioStreamType,
            serviceController
        )
    }

    /**
     * Returns all valid STUN servers followed by all valid TURN servers. Blank URLs and URLs whose
     * IceServer constructor throws are logged and dropped. Example: STUN URLs of one valid entry
     * and one blank, plus one valid TURN URL, give a two-element array with the STUN server first.
     * Empty inputs give an empty array.
     */
    private fun buildIceServerList(
        stunServerUrls: ArrayList<String>,
        turnServerUrls: ArrayList<String>,
        userName: String,
        pass: String
    ): Array<IceServer> {
        val stunServers = mutableListOf<IceServer>()
        stunServerUrls.forEach {
            val iceServer: IceServer? = when {
                it.isBlank() -> {
                    TytoLogger.w(
                        TytoModule.TytoModuleDeviceConnection,
                        "WebRtcModule buildIceServerList got empty stun url"
                    )
                    null
                }

                else -> {
                    // Catching Throwable keeps one malformed URL from aborting the rest of the
                    // list.
                    try {
                        IceServer(it)
                    } catch (t: Throwable) {
                        TytoLogger.w(
                            TytoModule.TytoModuleDeviceConnection,
                            "WebRtcModule buildIceServerList error creating stun server error:${t.message}"
                        )
                        null
                    }
                }
            }
            if (iceServer != null) {
                stunServers.add(iceServer)
            }
        }
        val turnServers = mutableListOf<IceServer>()
        turnServerUrls.forEach {
            val iceServer: IceServer? = when {
                it.isBlank() -> {
                    TytoLogger.w(
                        TytoModule.TytoModuleDeviceConnection,
                        "WebRtcModule buildIceServerList got empty turn url"
                    )
                    null
                }

                else -> {
                    try {
                        // Every TURN server gets the same user name and password; STUN servers are
                        // built without credentials.
                        IceServer(it, userName, pass)
                    } catch (t: Throwable) {
                        TytoLogger.w(
                            TytoModule.TytoModuleDeviceConnection,
                            "WebRtcModule buildIceServerList error creating turn server error:${t.message}"
                        )
                        null
                    }
                }
            }
            if (iceServer != null) {
                turnServers.add(iceServer)
            }
        }
        // Concatenation keeps input order within each group.
        return (stunServers + turnServers).toTypedArray()
    }

    companion object {

        const val CLINICIAN_NAME = "clinician"
        const val DEVICE_NAME = "device"
        const val FM_DEVICE_NAME = "fmDevice"

        // Conferences are shared across injections and refreshed with the current settings on reuse
        var csTytoConference: VideoToCSTytoConferenceBasedOnFM? = null
        var deviceTytoConference: IceLinkTytoConference? = null
        /**
         * Unlike the two conferences above, this one is never refreshed when it is reused.
         */
        var deviceTytoNativeConference: TytoNativeConference? = null

        /**
         * Channel name passed to the clinician conference constructor.
         */
        private const val DATA_CHANNEL = "data"
        /**
         * Channel name passed to the device conference constructor.
         */
        private const val DEVICE_DATA_CHANNEL = "ua_td"

        enum class ConferenceType {
            ALL,
            DATA,
            MEDIA
        }

        /**
         * toString returns the display value, so string templates print "Clinician" or "Tyto
         * device" rather than the enum constant name.
         */
        enum class RemoteType(val value: String) {
            CS("Clinician"),
            TD("Tyto device")
            ;

            override fun toString(): String {
                return this.value
            }
        }
    }
}
