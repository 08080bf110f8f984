/*
 * Sends analytics to Mixpanel. Events finalized by AnalyticsReporterBase are enriched with the
 * testing group and analytics keys and then tracked. updateUserProfile pushes a people profile
 * built from the stored user, organization, settings and permissions. The Mixpanel client is
 * created lazily from the stored credentials token and replaced by reloadInstance, so a token
 * saved later only takes effect after a reload. Without initSettingsManager, the user type falls
 * back to consumer and the testing fields are left empty or out.
 */
package com.torbevik.domain.analytics

import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.torbevik.R
import com.torbevik.TorbeVikApplication
import com.torbevik.core.extensions.getYearWith90AgeLimit
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsCategoryNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.toServerValue
import com.torbevik.domain.settings.SettingsManager
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.getTytoString
import com.torbevik.utils.getEnvironment
import com.torbevik.utils.isValidTytoServerId

import java.util.Date

import org.json.JSONObject

class MixPanelAnalyticsReporterImpl(private val analyticsFlowState: AnalyticsFlowState) :
    AnalyticsReporterBase() {

    override fun getAnalyticsFlowState(): AnalyticsFlowState = analyticsFlowState

    init {
        TorbeVikApplication.appComponent.plus().inject(this)
    }

    private var mixPanelInstanceValue: MixpanelAPI? = null
    /**
     * Returns the cached client, creating it on first access; that client is kept until
     * reloadInstance swaps it.
     */
    private val mixPanelInstance: MixpanelAPI
        get() {
            if (mixPanelInstanceValue != null) {
                return mixPanelInstanceValue!!
            }
            mixPanelInstanceValue = getMixPanelInstanceWithLatestCredentials()
            return mixPanelInstanceValue!!
        }

    private fun getMixPanelInstanceWithLatestCredentials(): MixpanelAPI {
        // A missing stored token is passed to Mixpanel as an empty string instead of failing.
        val token = storageHelper.mixPanelCredentialsToken ?: ""
        return MixpanelAPI.getInstance(TorbeVikApplication.instance, token, true)
    }

    override fun reloadInstance() {
        TytoLogger.e(TytoModule.TytoModuleInfrastructure, "MixPanelAnalyticsReporterImpl - reloadInstance")
        mixPanelInstanceValue = getMixPanelInstanceWithLatestCredentials()
    }

    override fun initSettingsManager(settingsManager: SettingsManager) {
        this.settingsManager = settingsManager
    }

    override fun updateUserProfile(isLoggedIn: Boolean, isProfileUpdate: Boolean) {
        // The checks run in order: disabled, then logged out, then no user, and each returns
        // without touching the Mixpanel profile.
        if (!isEnabledValue) {
            TytoLogger.e(TytoModule.TytoModuleInfrastructure, "MixPanelAnalyticsReporterImpl - updateUserProfile - mixpanel reporter is disabled")
            return
        }
        if (!isLoggedIn) {
            TytoLogger.e(TytoModule.TytoModuleInfrastructure, "MixPanelAnalyticsReporterImpl - updateUserProfile - not logged in, resetUserProfile")
            return
        }
        val user = dataStore.user
        if (user == null) {
            TytoLogger.e(TytoModule.TytoModuleInfrastructure, "MixPanelAnalyticsReporterImpl - updateUserProfile - user is null, resetUserProfile")
            return
        }
        val paramsMap = HashMap<String, Any?>()
        var userOrgName: String? = user.organizationName
        val orgAndLang = dataStore.organizationAndLanguages
        val organizationName = orgAndLang?.organization?.organizationName
        // A non-empty organization name from organizationAndLanguages wins over the user's own: a
        // user with "A" and a stored "B" reports "B", and with a stored "" reports "A".
        if (organizationName != null && organizationName.isNotEmpty()) {
            userOrgName = organizationName
        }

        paramsMap[PROFILE_GENDER] = user.sex.toServerValue()
        paramsMap["organizationName"] = userOrgName
        paramsMap["organizationId"] = user.organizationId
        paramsMap["yearOfBirth"] =
            getYearWith90AgeLimit(user.dateOfBirth ?: Date())

        paramsMap["tytoEnvironment"] = TorbeVikApplication.instance.getEnvironment()
        paramsMap["isDemo"] = user.isDemo
        // Ids that fail isValidTytoServerId are reported as empty strings.
        paramsMap["tytoLocationId"] = if (user.locationId.isValidTytoServerId()) user.locationId else ""

        paramsMap["roleId"] = if (user.roleId.isValidTytoServerId()) user.roleId else ""

        // Users whose privileges allow patient search are "clinician"; users without privileges,
        // or when there is no settings manager, count as "consumer".
        val userRole = settingsManager?.getUserPrivileges()?.let {
            if (it.usePatientSearch) "clinician" else "consumer"
        } ?: "consumer"

        paramsMap["userType"] = userRole
        paramsMap["language"] = TorbeVikApplication.instance.getTytoString(R.string.KEY_LANG_CODE)
        paramsMap["appFullVersion"] = "8.4.0.12354 65354";
        paramsMap["bootId"] = TorbeVikApplication.getBootUuid();
        paramsMap["isRpmUser"] = dataStore.isRpmUser
        val testingGroup = settingsManager?.getTestingGroup()
        // Null and empty testing groups are both sent as an empty string.
        if (testingGroup.isNullOrEmpty()) {
            paramsMap["testingGroup"] = ""
        } else {
            paramsMap["testingGroup"] = settingsManager?.getTestingGroup() ?: ""
        }
        // Keys from the permissions map overwrite any entries above with the same name, but the
        // two entries added after this line cannot be overwritten by it.
        paramsMap.putAll(getPermissionsDataMap())
        // Uses the report identifier when one was set, otherwise Mixpanel's distinct id, so the
        // event identity, the people profile and the reportIdentifier property all share one
        // value.
        val identity = userReportIdentifier ?: mixPanelInstance.distinctId
        TytoLogger.e(TytoModule.TytoModuleInfrastructure, "MixPanelAnalyticsReporterImpl - updateUserProfile - identity: $identity")
        paramsMap["reportIdentifier"] = identity
        paramsMap["isLastLoginKiosk"] = storageHelper.getIsKioskMode().toString()

        mixPanelInstance.identify(identity)
        mixPanelInstance.people.identify(identity)
        // Set properties on the user.
        mixPanelInstance.people.set(paramsAnyToJSON(paramsMap))
        // Flushes at once, so the profile is sent without waiting for Mixpanel's batching.
        mixPanelInstance.flush()

    }

    override fun trackInfo(
        category: IAnalyticsCategoryNames?,
        actionName: IAnalyticsActionNames?,
        action: String,
        screenName: IAnalyticsScreenNames?,
        additionalData: Map<String, String>?,
        extraParams: Map<IAnalyticsExtraParamNames, String>?
    ) {
        super.trackInfo(category, actionName, action, screenName, additionalData, extraParams)
    }

    override fun logEventFinalize(eventName: String, params: HashMap<String, String>) {
        // Copies the params so the keys added below do not change the caller's map.
        val requestParams: MutableMap<String, Any?> = params.toMutableMap()
        settingsManager?.getTestingGroup()?.let {
            // The testing group and analytics keys are attached only when non-empty.
            if (it.isNotEmpty()) {
                requestParams[AnalyticsExtraParamNames.TESTING_GROUP.value] = it
            }
        }

        settingsManager?.getAnalyticsKeys()?.let {
            if (it.isNotEmpty()) {
                requestParams[AnalyticsExtraParamNames.TESTING_KEYS.value] = it
            }
        }

        mixPanelInstance.track(eventName, paramsStringToJSON(requestParams))
    }

    override val ignoreParametersNames: List<AnalyticsExtraParamNames>
        get() {
            // A new single-item list is built on each read.
            return listOf(AnalyticsExtraParamNames.USER_EMAIL)
        }

    companion object {
        private const val PROFILE_GENDER = "gender"
    }

    override fun flushLogsToServer() {
        mixPanelInstance.flush()
    }

    private fun paramsStringToJSON(params: Map<String, Any?>): JSONObject {
        val jsonObject = JSONObject()
        for ((key, value) in params) {
            // The org.json put removes a key whose value is null, so null entries, such as a
            // missing organization name, do not appear in the payload.
            jsonObject.put(key, value)
        }
        return jsonObject
    }

    /**
     * Performs the same conversion as paramsStringToJSON, used here for the profile map.
     */
    private fun paramsAnyToJSON(params: HashMap<String, Any?>): JSONObject {
        val jsonObject = JSONObject()
        for ((key, value) in params) {
            jsonObject.put(key, value)
        }
        return jsonObject
    }
}
