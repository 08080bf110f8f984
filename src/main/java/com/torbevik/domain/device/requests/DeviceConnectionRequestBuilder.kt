/*
 * Assembles the body of an HTTP-wrapped connect request from stored settings, platform data,
 * network state and values from the caller. Callers chain the setters, each writing entries into
 * the inherited params map and returning the builder, then call build, which sets POST and the
 * connect url and hands off to the HTTP wrapper. When the general params report the new WebRTC
 * infrastructure and forceFullRequestBody is false, settings beyond clientId, privileges, wifi
 * name and patients are skipped. The kiosk flag decides which client id is sent and which
 * privileges are stripped.
 */
package com.torbevik.domain.device.requests

import com.google.gson.JsonArray
import com.torbevik.domain.interfaces.NetworkAnalyzer
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.models.Patient
import com.torbevik.domain.models.PlatformInfo
import com.torbevik.domain.models.toTdJson
import com.torbevik.domain.settings.SettingsManager

internal class DeviceConnectionRequestBuilder(
    val storageHelper: StorageHelper,
    val platformInfo: PlatformInfo,
    val settingsManager: SettingsManager,
    val networkAnalyzer: NetworkAnalyzer,
    val forceFullRequestBody: Boolean = false,
): GeneralHttpRequestBuilder() {

    /**
     * Read once when the builder is created, so later changes to the stored kiosk setting do not
     * affect this instance.
     */
    val isKioskMode = storageHelper.getIsKioskMode()

    fun setSettings(): DeviceConnectionRequestBuilder {
        if (isKioskMode) {
            params["clientId"] = platformInfo.deviceID
        } else {
            params["clientId"] = settingsManager.getUserId()
        }

        if (settingsManager.getGeneralParams().useNewWebRtcInfra() && !forceFullRequestBody) {
            return this
        }

        // An empty previous user id is left out rather than sent as an empty string.
        settingsManager.getPreviousUserId().let {
            if (it.isNotEmpty())
                params["previousClientId"] = it
        }
        params["params"] = settingsManager.getRawUserParams()
        updatePrivileges()
        params["appServerUrl"] = settingsManager.getServerAddress()
        params["serverSessionId"] = settingsManager.getServerSessionToken()
        params["serverSessionToken"] = settingsManager.getServerSessionToken()
        params["showConnectedMsg"] = settingsManager.getShowDeviceConnectionMessage()
        params["headphonesDetectEn"] = settingsManager.getUserPrivileges().mustUseHeadphonesInDevice

        return this
    }

    private fun updatePrivileges() {
        if (settingsManager.getGeneralParams().useNewWebRtcInfra() && !forceFullRequestBody) {
            return
        }
        val userPrivileges = settingsManager.getRawUserPrivileges()
        val userParamsPrivileges = settingsManager.getUserPrivileges()

        // CREATE_OFFLINE_VISIT is added only when starting offline exams is enabled,
        // store-and-forward is off and the device is not a kiosk.
        if (userParamsPrivileges.enableStartOfflineExamFromTd && !isKioskMode) {
            if (!userParamsPrivileges.enableStoreAndForward) {
                userPrivileges.add("CREATE_OFFLINE_VISIT")
            }
        }

        // Any one of the three offline modes adds ENABLE_SUBMIT_DURING_EXAM, but only when the
        // parsed privileges do not already enable it.
        if (userParamsPrivileges.enableOnlineAfterOffline ||
            userParamsPrivileges.enableStoreAndForward ||
            userParamsPrivileges.enableStore
        ) {
            if (!userParamsPrivileges.enableSubmitDuringExam) {
                userPrivileges.add("ENABLE_SUBMIT_DURING_EXAM")
            }
        }

        if (isKioskMode) {
            for (privilege in listOf(
                "CREATE_OFFLINE_VISIT",
                "STORE_EXAM",
                "ENABLE_START_OFFLINE_EXAM_FROM_TD",
            )) {
                // One matching entry is removed per name, so a name that appears twice in the
                // array keeps its other copy.
                userPrivileges.findLast { it.asString == privilege }?.let { userPrivileges.remove(it) }
            }
        }

        params["userPrivileges"] = userPrivileges
    }

    fun setNetworkData(): DeviceConnectionRequestBuilder {
        if (!settingsManager.getGeneralParams().useNewWebRtcInfra() || forceFullRequestBody) {
            if (networkAnalyzer.isWifiConnected()) {
                networkAnalyzer.getWifiSSID().let {
                    if (it.isNotEmpty()) {
                        params["wifiName"] = it
                    }
                }
            }
        }
        return this
    }

    fun setClientInfo(userName: String): DeviceConnectionRequestBuilder {
        if (userName.isNotEmpty()) {
            // The device name is appended with no separator, e.g. user "nurse" on device "Tab1"
            // gives clientName "nurseTab1".
            params["clientName"] = "$userName${platformInfo.deviceName}"
            params["userName"] = userName
        }
        return this
    }

    fun setParingCode(pairingCode: String): DeviceConnectionRequestBuilder {
        if (pairingCode.isNotEmpty()) {
            params["pairNumber"] = pairingCode
        }
        return this
    }

    fun setAccessKey(key: String): DeviceConnectionRequestBuilder {
        if (key.isNotEmpty()) {
            params["accessKey"] = key
        }
        return this
    }

    fun setPatientsList(patientsList: List<Patient>): DeviceConnectionRequestBuilder {
        if (!settingsManager.getGeneralParams().useNewWebRtcInfra() || forceFullRequestBody) {
            if (patientsList.isNotEmpty()) {
                val jsonPatientsList = JsonArray()
                for (patient in patientsList) {
                    jsonPatientsList.add(patient.toTdJson())
                }
                params["patients"] = jsonPatientsList
            }
        }
        return this
    }

    /**
     * These calls overwrite any method or url set earlier on this builder, so the request is
     * always POST to connect.
     */
    override fun build(): String {
        setMethod("POST")
        setUrl("connect")
        return super.build()
    }

}
