/*
 * Persists the app's settings and session values in one injected SharedPreferences instance, with
 * one string key per value taken from the companion object. Each getter supplies its own default
 * when a key is absent, and each write goes through an editor that is finished with apply, so the
 * in-memory copy changes at once and the disk write follows asynchronously. A few values live only
 * in fields of this object, so they are lost whenever a new instance is built. Some composite
 * values are spread over several keys or kept as JSON strings and rebuilt on every read.
 * Construction reads the stored first-run flag and then resets it, so only the first instance
 * built on an install observes true.
 */
package com.torbevik.data

import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.torbevik.domain.attach_exams.WaitingRoomLastVisitDisappearInfo
import com.torbevik.domain.interfaces.StorageHelper
import com.torbevik.domain.interfaces.clearBiometricData
import com.torbevik.feature.chat.domain.core.push.TytoChatPushNotificationClickActionData
import com.torbevik.ui.online_exam.VideoPlatformType
import com.torbevik.utils.isNotValidTytoServerId
import com.torbevik.utils.toStringStringMap
import java.util.Date
import java.util.HashMap

/**
 * Implements StorageHelper by reading SharedPreferences on each getter call rather than caching
 * values, so a change written through any other editor on the same preferences file shows up on
 * the next read.
 */
internal class StorageHelperImpl(private val sharedPreference: SharedPreferences) : StorageHelper {

    /**
     * Held only in memory and starts false for every new instance; it is never written to
     * preferences.
     */
    override var appLaunchedThroughManualLogin: Boolean = false
    /**
     * Backing field for mobileTokenInRAM; starts empty and is never persisted, unlike the token
     * stored under TOKEN.
     */
    private var userMobileTokenInRAM: String = ""

    /**
     * Backing field for oICShowLoginWithPasswordUI; memory-only, so it resets to false with each
     * new instance.
     */
    private var isOICShowLoginWithPasswordUI: Boolean = false

    /**
     * Memory-only and null until a caller assigns it; nothing in this class reads or clears it.
     */
    override var tytoChatPushNotificationClickActionData: TytoChatPushNotificationClickActionData? =
        null

    // Captured once at construction; the stored flag is cleared right after
    override val isFirstRun: Boolean = getFirstRun()

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so isFirstRun has
     * already captured the stored value before this runs; placing this block above that property
     * would make it read the cleared false.
     */
    init {
        setFirstRun(false)
    }

    //region Accessors
    override fun getCachedToken(): String {
        // getString is declared nullable, so the elvis keeps the result non-null; an absent key
        // yields an empty string, which callers cannot tell apart from an explicitly stored empty
        // token.
        return sharedPreference.getString(TOKEN, "") ?: ""
    }

    override fun setToken(token: String) {
        // apply updates the in-memory map immediately, so a getCachedToken call right after sees
        // the new token even before the disk write finishes.
        sharedPreference.edit().putString(TOKEN, token).apply()
    }

    /**
     * A plain wrapper over the private field, so reads and writes never touch SharedPreferences.
     */
    override var mobileTokenInRAM: String
        get() {
            return userMobileTokenInRAM
        }
        set(mobileToken) {
            userMobileTokenInRAM = mobileToken
        }



    override var username: String
        get() {
            return sharedPreference.getString(USER_NAME_KEY, "") ?: ""
        }
        set(username) {
            sharedPreference.edit().putString(USER_NAME_KEY, username).apply()
        }


    /**
     * Defaults to false when the key has never been written.
     */
    override var lastUserHasSetManagement: Boolean
        get() {
            return sharedPreference.getBoolean(LAST_USER_HAS_SET_MANAGEMENT_KEY, false)
        }
        set(value) {
            sharedPreference.edit().putBoolean(LAST_USER_HAS_SET_MANAGEMENT_KEY, value).apply()
        }




    /**
     * Stored in plain preferences under its own key, separate from username, so clearing one does
     * not touch the other.
     */
    override var biometricUsername: String
        get() {
            return sharedPreference.getString(BIOMETRIC_USERNAME, "") ?: ""
        }
        set(username) {
            sharedPreference.edit().putString(BIOMETRIC_USERNAME, username).apply()
        }

    override var biometricMobileToken: String
        get() {
            return sharedPreference.getString(BIOMETRIC_USER_MOBILE_TOKEN, "") ?: ""
        }
        set(mobileToken) {
            sharedPreference.edit().putString(BIOMETRIC_USER_MOBILE_TOKEN, mobileToken).apply()
        }




    /**
     * Kept as a string; whatever encoding the initialization vector uses is chosen by the callers
     * that write and read it.
     */
    override var biometricEncryptionIv: String
        get() {
            return sharedPreference.getString(BIOMETRIC_ENCRYPTION_IV, "") ?: ""
        }
        set(encryptionIv) {
            sharedPreference.edit().putString(BIOMETRIC_ENCRYPTION_IV, encryptionIv).apply()
        }


    override var oCREncryptionIv: String
        get() {
            return sharedPreference.getString(OCR_ENCRYPTION_IV, "") ?: ""
        }
        set(encryptionIv) {
            sharedPreference.edit().putString(OCR_ENCRYPTION_IV, encryptionIv).apply()
        }



    /**
     * Defaults to true, so a fresh install reports biometrics as enabled until something stores
     * false.
     */
    override var biometricEnabled: Boolean
        get() {
            return sharedPreference.getBoolean(BIOMETRIC_ENABLED, true)
        }
        set(isEnabled) {
            // The flag is written before clearBiometricData runs, so code inside that extension
            // already reads the new false value.
            sharedPreference.edit().putBoolean(BIOMETRIC_ENABLED, isEnabled).apply()
            // Only disabling triggers clearBiometricData; storing true leaves the other biometric
            // keys as they are.
            if (!isEnabled) {
                this.clearBiometricData()
            }
        }


    override var isRestartedByLanguageChangeForBio: Boolean
        get() {
            return sharedPreference.getBoolean(IS_RESTARTED_BY_LANGUAGE_CHANGE_FOR_BIO, false)
        }
        set(isRestartedByLanguageChange) {
            sharedPreference.edit()
                .putBoolean(IS_RESTARTED_BY_LANGUAGE_CHANGE_FOR_BIO, isRestartedByLanguageChange)
                .apply()
        }


    /**
     * The same fallback host string appears twice because getString is declared nullable; both
     * copies must change together to keep the default consistent.
     */
    override var serverUrl: String
        get() {
            return sharedPreference.getString(SERVER_URL_KEY, "app-cloud.example")
                ?: "app-cloud.example"
        }
        set(url) {
            sharedPreference.edit().putString(SERVER_URL_KEY, url).apply()
        }


    override var organizationUrl: String
        get() {
            return sharedPreference.getString(ORGANIZATION_URL_KEY, "") ?: ""
        }
        set(url) {
            sharedPreference.edit().putString(ORGANIZATION_URL_KEY, url).apply()
        }


    /**
     * Defaults to true when absent.
     */
    override var shouldShowMagicLink: Boolean
        get() {
            return sharedPreference.getBoolean(SHOULD_SHOW_MAGIC_LINK_KEY, true)
        }
        set(value) {
            sharedPreference.edit().putBoolean(SHOULD_SHOW_MAGIC_LINK_KEY, value).apply()
        }


    override var didFirstLogin: Boolean
        get() {
            return sharedPreference.getBoolean(DID_FIRST_LOGIN_ALREADY_KEY, false)
        }
        set(value) {
            sharedPreference.edit().putBoolean(DID_FIRST_LOGIN_ALREADY_KEY, value).apply()
        }


    /**
     * Paired with shouldDispatchOrganizationDone below; the two flags use separate keys and
     * neither setter touches the other.
     */
    override var shouldDispatchOrganization: Boolean
        get() {
            return sharedPreference.getBoolean(SHOULD_DISPATCH_ORGANIZATION_KEY, false)
        }
        set(value) {
            sharedPreference.edit().putBoolean(SHOULD_DISPATCH_ORGANIZATION_KEY, value).apply()
        }


    override var shouldDispatchOrganizationDone: Boolean
        get() {
            return sharedPreference.getBoolean(SHOULD_DISPATCH_ORGANIZATION_DONE_KEY, false)
        }
        set(value) {
            sharedPreference.edit().putBoolean(SHOULD_DISPATCH_ORGANIZATION_DONE_KEY, value).apply()
        }

    /**
     * An absent key reads as epoch millisecond 0, so callers comparing against the current time
     * see the largest possible gap since the last rating.
     */
    override var lastRatingDate: Date
        get() {
            return Date(sharedPreference.getLong(LAST_RATING_DATE, 0))
        }
        set(ratingDate) {
            // Only the millisecond count is stored, so a round trip keeps millisecond precision
            // and nothing finer.
            sharedPreference.edit().putLong(LAST_RATING_DATE, ratingDate.time).apply()
        }



    /**
     * Defaults to true when absent.
     */
    override var shouldSuggestRating: Boolean
        get() {
            return sharedPreference.getBoolean(SHOULD_SUGGEST_RATING, true)
        }
        set(value) {
            sharedPreference.edit().putBoolean(SHOULD_SUGGEST_RATING, value).apply()
        }



    override var shouldDisablePushNotification: Boolean
        get() {
            return sharedPreference.getBoolean(SHOULD_DISABLE_PUSH_NOTIFICATION, false)
        }
        set(value) {
            sharedPreference.edit().putBoolean(SHOULD_DISABLE_PUSH_NOTIFICATION, value).apply()
        }

    override var enableServerLogs: Boolean
        get() {
            return sharedPreference.getBoolean(ENABLE_SERVER_LOGS, false)
        }
        set(value) {
            sharedPreference.edit().putBoolean(ENABLE_SERVER_LOGS, value).apply()
        }


    /**
     * Defaults to true when absent, so the icon is enabled until explicitly turned off.
     */
    override var enableDebugIcon: Boolean
        get() {
            return sharedPreference.getBoolean(ENABLE_DEBUG_ICON, true)
        }
        set(value) {
            sharedPreference.edit().putBoolean(ENABLE_DEBUG_ICON, value).apply()
        }


    /**
     * Kiosk mode is exposed as a setter/getter function pair rather than a property, but both
     * sides use the same IS_KIOSK_MODE key.
     */
    override fun setIsKioskMode(kioskMode: Boolean) {
        sharedPreference.edit().putBoolean(IS_KIOSK_MODE, kioskMode).apply()
    }

    /**
     * Defaults to false when the key has never been set.
     */
    override fun getIsKioskMode(): Boolean {
        return sharedPreference.getBoolean(IS_KIOSK_MODE, false)
    }


    override var kioskName: String
        get() {
            return sharedPreference.getString(KIOSK_NAME, "") ?: ""
        }
        set(value) {
            sharedPreference.edit().putString(KIOSK_NAME, value).apply()
        }

    /**
     * Paired with enableLoginViaSMSCode below on the same key; isLoginViaSMSCodeActive uses a
     * different key and is independent of it.
     */
    override fun setEnableLoginViaSMSCode(value: Boolean) {
        sharedPreference.edit().putBoolean(ENABLE_LOGIN_VIA_SMS_CODE, value).apply()
    }

    override fun enableLoginViaSMSCode(): Boolean {
        return sharedPreference.getBoolean(ENABLE_LOGIN_VIA_SMS_CODE, false)
    }


    override var isLoginViaSMSCodeActive: Boolean
        get() {
            return sharedPreference.getBoolean(LOGIN_VIA_SMS_CODE_ACTIVE, false)
        }
        set(value) {
            sharedPreference.edit().putBoolean(LOGIN_VIA_SMS_CODE_ACTIVE, value).apply()
        }


    override var optInMedicalCondition: String
        get() {
            return sharedPreference.getString(OPT_IN_MEDICAL_CONDITION, "") ?: ""
        }
        set(value) {
            sharedPreference.edit().putString(OPT_IN_MEDICAL_CONDITION, value).apply()
        }


    /**
     * Separate from isRestartedByLanguageChangeForBio and the org-language variant; each of the
     * three flags has its own key.
     */
    override var isRestartedByLanguageChange: Boolean
        get() {
            return sharedPreference.getBoolean(IS_RESTARTED_BY_LANGUAGE_CHANGE, false)
        }
        set(isRestartedByLanguageChange) {
            sharedPreference.edit().putBoolean(IS_RESTARTED_BY_LANGUAGE_CHANGE, isRestartedByLanguageChange).apply()
        }

    override var logzIoUrl: String
        get() {
            return sharedPreference.getString(LOGZ_IO_URL, "") ?: ""
        }
        set(value) {
            sharedPreference.edit().putString(LOGZ_IO_URL, value).apply()
        }


    override var isRestartedByLanguageChangeForOrgSupportedLanguage: Boolean
        get() {
            return sharedPreference.getBoolean(IS_RESTARTED_BY_LANGUAGE_CHANGE_FOR_ORG_LANGUAGE, false)
        }
        set(value) {
            sharedPreference.edit().putBoolean(IS_RESTARTED_BY_LANGUAGE_CHANGE_FOR_ORG_LANGUAGE, value).apply()
        }



    /**
     * Defaults to true, so an install with no stored value will use the referrer until set to
     * false.
     */
    override fun shouldUseInstallReferrer(): Boolean {
        return sharedPreference.getBoolean(SHOULD_USE_INSTALL_REFERRER, true)
    }

    override fun setShouldUseInstallReferrer(value: Boolean) {
        sharedPreference.edit()
            .putBoolean(SHOULD_USE_INSTALL_REFERRER, value)
            .apply()
    }


    /**
     * The map is persisted as one JSON string under SURVEY_TOKEN and rebuilt on every get, so
     * mutating a returned map has no effect until it is assigned back.
     */
    override var pNSurveyData: HashMap<String, String>
        get() {
            val data = sharedPreference.getString(SURVEY_TOKEN, "")

            // The same empty map serves as the fallback for a missing, empty or unparseable stored
            // value.
            val filledResult = HashMap<String, String>()

            return if (data.isNullOrEmpty())
                filledResult
            else {
                // Example: a stored value of {"a":"b"} is parsed into a JSON object and converted
                // by toStringStringMap into a map with one entry.
                try {
                    JsonParser.parseString(data).asJsonObject.toStringStringMap()
                } catch (e: Exception) {
                    // Gson's parseString throws on malformed JSON and asJsonObject throws when the
                    // root is not an object (for example "[1]"); both cases fall back to the empty
                    // map instead of propagating.
                    filledResult
                }
            }
        }
        set(pushData) {
            // A new Gson instance serializes the whole map on every assignment, replacing the
            // previous JSON completely.
            sharedPreference.edit().putString(SURVEY_TOKEN, Gson().toJson(pushData)).apply()
        }

    /**
     * Returns false on every call; it reads no stored value.
     */
    override val isDebugBuild: Boolean
        get() {
            return false
        }

    /**
     * Defaults to true, so a preferences file without the key is treated as a first run.
     */
    private fun getFirstRun(): Boolean {
        return sharedPreference.getBoolean(IS_FIRST_RUN, true)
    }

    /**
     * Called only from the init block, which writes false so later instances read false.
     */
    private fun setFirstRun(isFirstRun: Boolean) {
        sharedPreference.edit().putBoolean(IS_FIRST_RUN, isFirstRun).apply()
    }


    override var deepLinkRegistrationCode: String
        get() {
            return sharedPreference.getString(DEEPLINK_REGISTRATION_CODE, "") ?: ""
        }
        set(value) {
            sharedPreference.edit().putString(DEEPLINK_REGISTRATION_CODE, value).apply()
        }


    /**
     * Defaults to false when absent.
     */
    override var isDeviceConnectivityDl: Boolean
        get() {
            return sharedPreference.getBoolean(IS_DEVICE_CONNECTIVITY_DEEP_LINK, false)
        }
        set(isDeviceConnectivityDl) {
            sharedPreference.edit().putBoolean(IS_DEVICE_CONNECTIVITY_DEEP_LINK, isDeviceConnectivityDl).apply()
        }


    /**
     * Nullable with a null default; assigning null passes null to putString, which the
     * SharedPreferences contract treats as removing the key, so the next read returns null again.
     */
    override var lastOrgName: String?
        get() {
            return sharedPreference.getString(LAST_ORG_NAME, null)
        }
        set(orgName) {
            sharedPreference.edit().putString(LAST_ORG_NAME, orgName).apply()
        }


    override var lastOrgPartnerApp: String
        get() {
            return sharedPreference.getString(LAST_ORG_PARTNER_APP, "") ?: ""
        }
        set(partnerApp) {
            sharedPreference.edit().putString(LAST_ORG_PARTNER_APP, partnerApp).apply()
        }


    override var lastAboutFaqUrl: String
        get() {
            return sharedPreference.getString(LAST_ABOUT_FAQ_URL, "") ?: ""
        }
        set(faqUrl) {
            sharedPreference.edit().putString(LAST_ABOUT_FAQ_URL, faqUrl).apply()
        }


    override var lastAboutVideoFaqUrl: String
        get() {
            return sharedPreference.getString(LAST_ABOUT_VIDEO_FAQ_URL, "") ?: ""
        }
        set(faqUrl) {
            sharedPreference.edit().putString(LAST_ABOUT_VIDEO_FAQ_URL, faqUrl).apply()
        }

    /**
     * The stored key string differs from this property's name; that string is what identifies
     * existing data on disk and must stay as it is to keep reading it.
     */
    override var suggestOmronBpPairing: Boolean
        get() {
            return sharedPreference.getBoolean(OMRON_BP_SUGGEST_PAIRING, true)
        }
        set(value) {
            sharedPreference.edit().putBoolean(OMRON_BP_SUGGEST_PAIRING, value).apply()
        }


    /**
     * Defaults to false; the flag only changes through the two parameterless setters below.
     */
    override fun wasOmronBpPaired(): Boolean {
        return sharedPreference.getBoolean(WAS_OMRON_BP_DEVICE_PAIRED, false)
    }

    /**
     * Always stores true; the paired un-pair call stores false under the same key.
     */
    override fun setWasOmronBpPaired() {
        sharedPreference.edit().putBoolean(WAS_OMRON_BP_DEVICE_PAIRED, true).apply()
    }

    override fun setWasOmronBpUnPaired() {
        sharedPreference.edit().putBoolean(WAS_OMRON_BP_DEVICE_PAIRED, false).apply()
    }


    /**
     * Stored as an unparsed JSON string; parsing and validation are left to the callers.
     */
    override var overrideTexts: String
        get() {
            return sharedPreference.getString(OVERRIDE_TEXTS, "") ?: ""
        }
        set(json) {
            sharedPreference.edit().putString(OVERRIDE_TEXTS, json).apply()
        }


    /**
     * Persisted under a key string that does not match the property name; existing stored values
     * are found only through that exact string.
     */
    override var oICOrganizationCode: String
        get() {
            return sharedPreference.getString(KEY_OPEN_ID_CONNECT_LOCAL_STORE, "") ?: ""
        }
        set(oicOrganizationCode) {
            sharedPreference.edit().putString(KEY_OPEN_ID_CONNECT_LOCAL_STORE, oicOrganizationCode).apply()
        }


    /**
     * Unlike the neighbouring OIC values this one is not persisted; it lives in the private field
     * and resets with each instance.
     */
    override var oICShowLoginWithPasswordUI: Boolean
        get() {
            return isOICShowLoginWithPasswordUI
        }
        set(value) {
            isOICShowLoginWithPasswordUI = value
        }


    override var oICEnableOAuth2LoginViaApp: Boolean
        get() {
            return sharedPreference.getBoolean(KEY_OPEN_ID_CONNECT_ENABLE_OAUTH2_LOGIN_VIA_APP, false)
        }
        set(value) {
            sharedPreference.edit().putBoolean(KEY_OPEN_ID_CONNECT_ENABLE_OAUTH2_LOGIN_VIA_APP, value).apply()
        }


    override var oICLastSuccessfulLoginBrowserPackage: String
        get() {
            return sharedPreference.getString(KEY_OPEN_ID_CONNECT_LAST_SUCCESSFUL_BROWSER, "") ?: ""
        }
        set(value) {
            sharedPreference.edit().putString(KEY_OPEN_ID_CONNECT_LAST_SUCCESSFUL_BROWSER, value).apply()
        }


    override var wRDontShowOverlayWindowAlertAgain: Boolean
        get() {
            return sharedPreference.getBoolean(KEY_WR_DONT_SHOW_OVERLAY_WINDOW_ALERT_AGAIN, false)
        }
        set(value) {
            sharedPreference.edit().putBoolean(KEY_WR_DONT_SHOW_OVERLAY_WINDOW_ALERT_AGAIN, value).apply()
        }


    override var wRUserOpenedAutostartSettings: Boolean
        get() {
            return sharedPreference.getBoolean(KEY_WR_USER_OPENED_AUTOSTART_SETTINGS, false)
        }
        set(value) {
            sharedPreference.edit().putBoolean(KEY_WR_USER_OPENED_AUTOSTART_SETTINGS, value).apply()
        }

    /**
     * Setter and getter share KEY_IS_DEEPLINK_VISIT_SUCCESS with the consume call below.
     */
    override fun setIsDeeplinkVisitSuccess(value: Boolean) {
        sharedPreference.edit().putBoolean(KEY_IS_DEEPLINK_VISIT_SUCCESS, value).apply()
    }

    override fun getIsDeeplinkVisitSuccess(): Boolean {
        return sharedPreference.getBoolean(KEY_IS_DEEPLINK_VISIT_SUCCESS, false)
    }

    /**
     * Reads the flag and then resets it to false, so a stored true is reported once: after a set
     * to true, the first consume returns true and the next returns false until it is set again.
     */
    override fun consumeIsDeeplinkVisitSuccess(): Boolean {
        val result = getIsDeeplinkVisitSuccess()
        setIsDeeplinkVisitSuccess(false)
        return result
    }


    /**
     * Defaults to false when absent.
     */
    override var isNightLightEnabled: Boolean
        get() {
            return sharedPreference.getBoolean(ENABLE_NIGHT_LIGHT, false)
        }
        set(value) {
            sharedPreference.edit().putBoolean(ENABLE_NIGHT_LIGHT, value).apply()
        }

    override fun setPrefersCelsius(value: Boolean) {
        sharedPreference.edit().putBoolean(PREFER_CELSIUS, value).apply()
    }

    /**
     * Defaults to true, so Celsius is preferred until false is stored.
     */
    override fun doesPrefersCelsius(): Boolean {
        return sharedPreference.getBoolean(PREFER_CELSIUS, true)
    }


    /**
     * This and the following integration and notification toggles all default to true when their
     * keys are absent.
     */
    override var isCrashlyticsEnabled: Boolean
        get() {
            return sharedPreference.getBoolean(ENABLE_CRASHLYTICS, true)
        }
        set(value) {
            sharedPreference.edit().putBoolean(ENABLE_CRASHLYTICS, value).apply()
        }


    override var isGoogleAnalyticsEnabled: Boolean
        get() {
            return sharedPreference.getBoolean(ENABLE_GOOGLE_ANALYTICS, true)
        }
        set(value) {
            sharedPreference.edit().putBoolean(ENABLE_GOOGLE_ANALYTICS, value).apply()
        }


    override var isOperativeNotificationsEnabled: Boolean
        get() {
            return sharedPreference.getBoolean(ENABLE_OPERATIVE_NOTIFICATIONS, true)
        }
        set(value) {
            sharedPreference.edit().putBoolean(ENABLE_OPERATIVE_NOTIFICATIONS, value).apply()
        }


    override var isMarketingNotificationsEnabled: Boolean
        get() {
            return sharedPreference.getBoolean(ENABLE_MARKETING_NOTIFICATIONS, true)
        }
        set(value) {
            sharedPreference.edit().putBoolean(ENABLE_MARKETING_NOTIFICATIONS, value).apply()
        }


    override var isCleverTapIntegrationEnabled: Boolean
        get() {
            return sharedPreference.getBoolean(ENABLE_CLEVERTAP_INTEGRATION, true)
        }
        set(value) {
            sharedPreference.edit().putBoolean(ENABLE_CLEVERTAP_INTEGRATION, value).apply()
        }


    override var isBrazeIntegrationEnabled: Boolean
        get() {
            return sharedPreference.getBoolean(ENABLE_BRAZE_INTEGRATION, true)
        }
        set(value) {
            sharedPreference.edit().putBoolean(ENABLE_BRAZE_INTEGRATION, value).apply()
        }


    override var isMixPanelIntegrationEnabled: Boolean
        get() {
            return sharedPreference.getBoolean(ENABLE_MIXPANEL_INTEGRATION, true)
        }
        set(value) {
            sharedPreference.edit().putBoolean(ENABLE_MIXPANEL_INTEGRATION, value).apply()
        }





    /**
     * Credential values are nullable with a null default; assigning null removes the key through
     * putString's null handling.
     */
    override var cleverTapCredentialsId: String?
        get() {
            return sharedPreference.getString(CREDENTIALS_CLEVERTAP_ID, null)
        }
        set(value) {
            sharedPreference.edit().putString(CREDENTIALS_CLEVERTAP_ID, value).apply()
        }

    override var cleverTapCredentialsToken: String?
        get() {
            return sharedPreference.getString(CREDENTIALS_CLEVERTAP_TOKEN, null)
        }
        set(value) {
            sharedPreference.edit().putString(CREDENTIALS_CLEVERTAP_TOKEN, value).apply()
        }

    override var brazeAppApiCredentialsId: String?
        get() {
            return sharedPreference.getString(BRAZE_APP_ANDROID_API_KEY, null)
        }
        set(value) {
            sharedPreference.edit().putString(BRAZE_APP_ANDROID_API_KEY, value).apply()
        }

    override var brazeCredentialsEndpoint: String?
        get() {
            return sharedPreference.getString(BRAZE_ENDPOINT_ADDRESS, null)
        }
        set(value) {
            sharedPreference.edit().putString(BRAZE_ENDPOINT_ADDRESS, value).apply()
        }


    override var mixPanelCredentialsToken: String?
        get() {
            return sharedPreference.getString(CREDENTIALS_MIXPANEL_TOKEN, null)
        }
        set(value) {
            sharedPreference.edit().putString(CREDENTIALS_MIXPANEL_TOKEN, value).apply()
        }


    /**
     * The platform is stored as its integer value; an absent key reads as the ServerBase value
     * before being mapped back through getByValue.
     */
    override var videoPlatformOverride: VideoPlatformType?
        get() {
            return VideoPlatformType.getByValue(sharedPreference.getInt(VIDEO_PLATFORM_TYPE, VideoPlatformType.ServerBase.value))
        }
        set(type) {
            // A null assignment is stored as ServerBase's value, so writing null and writing
            // ServerBase give the same stored int and the getter cannot tell them apart.
            sharedPreference.edit().putInt(VIDEO_PLATFORM_TYPE, (type ?: VideoPlatformType.ServerBase).value).apply()
        }


    override var enableLoginViaEmailLinkExists: Boolean
        get() {
            return sharedPreference.getBoolean(ENABLE_LOGIN_VIA_EMAIL_LINK_EXIST, false)
        }
        set(value) {
            sharedPreference.edit().putBoolean(ENABLE_LOGIN_VIA_EMAIL_LINK_EXIST, value).apply()
        }


    override var dontShowCcmWellDoneDialog: Boolean
        get() {
            return sharedPreference.getBoolean(DONT_SHOW_CCM_WELL_DONE_DIALOG, false)
        }
        set(value) {
            sharedPreference.edit().putBoolean(DONT_SHOW_CCM_WELL_DONE_DIALOG, value).apply()
        }

    /**
     * contains distinguishes "never set" (null) from a stored id, so any stored int is returned as
     * it is and the -1 default is used only if getInt finds no value.
     */
    override fun showDashboardForPatient(): Int? {
        return if (sharedPreference.contains(SHOW_DASHBOARD_FOR_PATIENT))
            sharedPreference.getInt(SHOW_DASHBOARD_FOR_PATIENT, -1)
        else
            null
    }

    /**
     * Null removes the key rather than storing a sentinel, which makes the getter above return
     * null again.
     */
    override fun setShowDashboardForPatient(patientId: Int?) {
        if (patientId == null)
            sharedPreference.edit().remove(SHOW_DASHBOARD_FOR_PATIENT).apply()
        else
            sharedPreference.edit().putInt(SHOW_DASHBOARD_FOR_PATIENT, patientId).apply()
    }


    /**
     * Reads false both when the key is absent and when it was removed, which is why the setter can
     * remove the key instead of storing false.
     */
    override var showAmwellHistory: Boolean
        get() = sharedPreference.getBoolean(SHOW_AMWELL_HISTORY_KEY, false)
        set(value) {
            if (value)
                // Only true is actually stored; false is represented by the absence of the key.
                sharedPreference.edit().putBoolean(SHOW_AMWELL_HISTORY_KEY, true).apply()
            else
                sharedPreference.edit().remove(SHOW_AMWELL_HISTORY_KEY).apply()

        }

    /**
     * The three values are stored under separate keys and rebuilt into a fresh map on each read.
     */
    override var postVisitFollowup: Map<String, String>?
        get() {
            return sharedPreference.run {
                // These returns exit the getter itself, because run is inline; if any one of the
                // three keys is missing, the whole value reads as null.
                val userId = getString(POST_VISIT_FOLLOWUP_USER_ID, null) ?: return null
                val patientId = getString(POST_VISIT_FOLLOWUP_PATIENT_ID, null) ?: return null
                val clinicianName = getString(POST_VISIT_FOLLOWUP_CLINICIAN_NAME, null) ?: return null

                // The map keys are fixed strings, and the setter below reads the same three names,
                // so renaming one side alone breaks the round trip.
                return mapOf(
                    "userId" to userId,
                    "patientId" to patientId,
                    "clinicianName" to clinicianName
                )
            }
        }
        set(data) {
            // Null removes all three keys in one editor, committed by a single apply.
            if (data == null) {
                sharedPreference.edit().run {
                    remove(POST_VISIT_FOLLOWUP_USER_ID)
                    remove(POST_VISIT_FOLLOWUP_PATIENT_ID)
                    remove(POST_VISIT_FOLLOWUP_CLINICIAN_NAME)
                }.apply()
                return
            }

            // A map lacking one of the three names passes null to putString, which removes that
            // key; for example, a map with only userId and patientId stores two keys and the
            // getter then returns null.
            sharedPreference.edit().run {
                putString(POST_VISIT_FOLLOWUP_USER_ID, data["userId"])
                putString(POST_VISIT_FOLLOWUP_PATIENT_ID, data["patientId"])
                putString(POST_VISIT_FOLLOWUP_CLINICIAN_NAME, data["clinicianName"])
            }.apply()
        }


    override var lightAuthenticationStorage: String?
        get() {
            return sharedPreference.getString(LIGHT_AUTHENTICATION_STORAGE, null)
        }
        set(value) {
            // The core-ktx edit block finishes with apply unless commit is requested, so this
            // write is asynchronous like the others.
            sharedPreference.edit {
                putString(LIGHT_AUTHENTICATION_STORAGE, value)
            }
        }


    /**
     * Holds the raw JSON that LastPatientStorage is built from; only the two CCM patient methods
     * below use it.
     */
    private fun setLastPatientStorage(value: String?) {
        sharedPreference.edit { putString(LAST_PATIENT_STORAGE, value) }
    }

    private fun getLastPatientStorage(): String? = sharedPreference.getString(LAST_PATIENT_STORAGE, null)

    /**
     * Builds a LastPatientStorage from the stored JSON on every call; nothing is cached between
     * calls.
     */
    override fun getLastActiveCcmPatientId(userId: Int): Int? =
        LastPatientStorage(jsonString = getLastPatientStorage()).getLastPatient(userId)

    /**
     * Read-modify-write: the current JSON is loaded first so the update is applied to what is
     * already stored, and the whole serialized result is then written back.
     */
    override fun setLastActiveCcmPatientId(userId: Int, patientId: Int?) {
        val storage = LastPatientStorage(jsonString = getLastPatientStorage())
        storage.setLastPatient(userId = userId, patientId = patientId)
        setLastPatientStorage(storage.toJsonString())
    }


    override var isShowHowToDoOnboardingVideo: Boolean
        get() {
            return sharedPreference.getBoolean(IS_SHOW_HOW_TO_DO_ONBOARDING_VIDEO, false)
        }
        set(show) {
            sharedPreference.edit().putBoolean(IS_SHOW_HOW_TO_DO_ONBOARDING_VIDEO, show).apply()
        }


    override var isHowToDoOnboardingVideoWasShown: Boolean
        get() {
            return sharedPreference.getBoolean(IS_HOW_TO_DO_ONBOARDING_VIDEO_WAS_SHOWN, false)
        }
        set(isShown) {
            sharedPreference.edit().putBoolean(IS_HOW_TO_DO_ONBOARDING_VIDEO_WAS_SHOWN, isShown).apply()
        }


    /**
     * Visit id and disappear time are stored under two keys and read back as one object.
     */
    override var waitingRoomLastVisitDisappearInfoForAttachingTdExam: WaitingRoomLastVisitDisappearInfo?
        get() {
            // -1 is the fallback when no visit id is stored; the validity check below decides
            // whether it counts as a real id.
            val visitId = sharedPreference.getInt(WAITING_ROOM_LAST_VISIT_DISAPPEAR_VISIT_ID_FOR_ATTACHING_TD_EXAM, -1)
            // When the stored id fails the imported id-validity check, the getter assigns null to
            // this property, which runs the setter and removes both keys, so a stored invalid id
            // is erased by the read itself.
            if (visitId.isNotValidTytoServerId()) {
                this.waitingRoomLastVisitDisappearInfoForAttachingTdExam = null
                return null
            }
            // 0 is used as the time when the id is valid but no time was stored.
            val disappearTimeMillis = sharedPreference.getLong(WAITING_ROOM_LAST_VISIT_DISAPPEAR_TIME_MILLIS_FOR_ATTACHING_TD_EXAM, 0L)
            return WaitingRoomLastVisitDisappearInfo(visitId = visitId, disappearTimeMillis = disappearTimeMillis)
        }
        set(info) {
            // Both keys go through one editor, so removal or writing of the pair is committed
            // together by a single apply.
            if (info == null)
                sharedPreference.edit().remove(WAITING_ROOM_LAST_VISIT_DISAPPEAR_VISIT_ID_FOR_ATTACHING_TD_EXAM)
                    .remove(WAITING_ROOM_LAST_VISIT_DISAPPEAR_TIME_MILLIS_FOR_ATTACHING_TD_EXAM).apply()
            else
                sharedPreference.edit()
                    .putInt(WAITING_ROOM_LAST_VISIT_DISAPPEAR_VISIT_ID_FOR_ATTACHING_TD_EXAM, info.visitId)
                    .putLong(WAITING_ROOM_LAST_VISIT_DISAPPEAR_TIME_MILLIS_FOR_ATTACHING_TD_EXAM, info.disappearTimeMillis).apply()
        }

    override fun saveAppNavigationExternalLink(link: String) {
        sharedPreference.edit().putString(APP_EXTERNAL_NAVIGATION_LINK, link).apply()
    }

    override fun getAppNavigationExternalLink(): String {
        return sharedPreference.getString(APP_EXTERNAL_NAVIGATION_LINK, "") ?: ""
    }

    /**
     * Stores under a caller-chosen key in the same preferences file as every constant below; a
     * code equal to one of those key strings would overwrite that setting. A null value removes
     * the key instead.
     */
    override fun setStringData(code: String, data: String?) {
        data?.let { sharedPreference.edit().putString(code, data).apply() } ?: run { sharedPreference.edit().remove(code).apply() }
    }

    /**
     * Returns null when nothing is stored under the given code.
     */
    override fun getStringData(code: String): String? {
        return sharedPreference.getString(code, null)
    }

    override fun setIsSaveUnidentifiedExamEnabledForLastUser(isSaveUnidentifiedExamEnabled: Boolean) {
        sharedPreference.edit().putBoolean(
            IS_SAVE_UNIDENTIFIED_EXAM_ENABLED_FOR_LAST_USER,
            isSaveUnidentifiedExamEnabled
        ).apply()
    }

    /**
     * Defaults to false when absent.
     */
    override fun getIsSaveUnidentifiedExamEnabledForLastUser(): Boolean {
        return sharedPreference.getBoolean(
            IS_SAVE_UNIDENTIFIED_EXAM_ENABLED_FOR_LAST_USER,
            false
        )
    }


    /**
     * Empty string when no version has been stored.
     */
    override var ocrModelVersion: String
        get() {
            return sharedPreference.getString(OCR_MODEL_VERSION, "") ?: ""
        }
        set(version) {
            sharedPreference.edit().putString(OCR_MODEL_VERSION, version).apply()
        }

    //endregion

    companion object {
        /**
         * These string values are the keys persisted on disk; the constant names can change
         * freely, but changing a string value means previously stored data under the old string is
         * no longer read.
         */
        private const val TOKEN = "key_token"
        private const val USER_NAME_KEY = "key_username"
        private const val LAST_USER_HAS_SET_MANAGEMENT_KEY = "last_user_has_set_management"
        private const val BIOMETRIC_USERNAME = "biometric_username"
        private const val BIOMETRIC_USER_MOBILE_TOKEN = "biometric_user_mobile_token"
        private const val BIOMETRIC_ENCRYPTION_IV = "biometric_encryption_iv"
        private const val OCR_ENCRYPTION_IV = "ocr_encryption_iv"
        private const val BIOMETRIC_ENABLED = "biometric_enabled"
        private const val IS_RESTARTED_BY_LANGUAGE_CHANGE_FOR_BIO = "is_restarted_by_language_change_for_bio"
        private const val IS_RESTARTED_BY_LANGUAGE_CHANGE = "is_restarted_by_language_change"
        private const val IS_RESTARTED_BY_LANGUAGE_CHANGE_FOR_ORG_LANGUAGE = "is_restarted_by_language_change_for_org_language"
        private const val ORGANIZATION_URL_KEY = "organization_url"
        private const val SERVER_URL_KEY = "server_url"
        private const val SHOULD_USE_INSTALL_REFERRER = "should_use_install_referrer"

        private const val SHOULD_DISPATCH_ORGANIZATION_KEY = "should_dispatch_organization"
        private const val SHOULD_DISPATCH_ORGANIZATION_DONE_KEY = "should_dispatch_organization_done"
        /**
         * Some keys are upper-case and some lower-case; preference keys are case-sensitive, so
         * each must stay exactly as written.
         */
        private const val SHOULD_SHOW_MAGIC_LINK_KEY = "SHOULD_SHOW_MAGIC_LINK_KEY"
        private const val DID_FIRST_LOGIN_ALREADY_KEY = "DID_FIRST_LOGIN_ALREADY_KEY"

        private const val LAST_RATING_DATE = "last_rating_date"
        private const val SHOULD_SUGGEST_RATING = "should_suggest_rating"
        private const val SHOULD_DISABLE_PUSH_NOTIFICATION = "should_disable_push"
        private const val ENABLE_SERVER_LOGS = "enable_server_logs"
        private const val ENABLE_DEBUG_ICON = "ENABLE_DEBUG_ICON"
        private const val IS_FIRST_RUN = "is_first_run"
        private const val SURVEY_TOKEN = "survey_token"
        private const val IS_KIOSK_MODE = "is_kiosk_mode"
        private const val KIOSK_NAME = "kiosk_name"
        private const val ENABLE_LOGIN_VIA_SMS_CODE = "ENABLE_LOGIN_VIA_SMS_CODE"
        private const val LOGIN_VIA_SMS_CODE_ACTIVE = "LOGIN_VIA_SMS_CODE_ACTIVE"
        private const val OPT_IN_MEDICAL_CONDITION = "OPT_IN_MEDICAL_CONDITION"
        private const val LOGZ_IO_URL = "logz_io_url"
        private const val DEEPLINK_REGISTRATION_CODE = "deeplink_registration_code"
        private const val IS_DEVICE_CONNECTIVITY_DEEP_LINK = "is_device_connectivity_deep_link"
        private const val LAST_ORG_NAME = "last_org_name"
        private const val LAST_ORG_PARTNER_APP = "last_org_partner_app"
        private const val LAST_ABOUT_FAQ_URL = "last_about_faq_url"
        private const val LAST_ABOUT_VIDEO_FAQ_URL = "last_about_video_faq_url"
        private const val OMRON_BP_SUGGEST_PAIRING = "omron_bp_first_use"
        private const val WAS_OMRON_BP_DEVICE_PAIRED = "was_omron_bp_device_paired"
        private const val OVERRIDE_TEXTS = "override_texts"
        /**
         * The key strings for the OIC values do not follow the naming of the constants; they are
         * used as they stand.
         */
        private const val KEY_OPEN_ID_CONNECT_LOCAL_STORE = "OpenIDOAuthCode"
        private const val KEY_OPEN_ID_CONNECT_ENABLE_OAUTH2_LOGIN_VIA_APP = "enableOAuth2LoginViaApp"
        private const val KEY_OPEN_ID_CONNECT_LAST_SUCCESSFUL_BROWSER =
            "OpenIDConnectLastSuccessfulLoginBrowserPackage"
        private const val KEY_WR_DONT_SHOW_OVERLAY_WINDOW_ALERT_AGAIN = "key_dont_show_overlay_windo_again"
        private const val KEY_WR_USER_OPENED_AUTOSTART_SETTINGS = "KEY_USER_OPENED_AUTOSTART_SETTINGS"
        private const val KEY_IS_DEEPLINK_VISIT_SUCCESS = "KEY_IS_DEEPLINK_VISIT_SUCCESS"
        private const val ENABLE_NIGHT_LIGHT = "ENABLE_NIGHT_LIGHT"
        private const val PREFER_CELSIUS = "PREFER_CELSIUS"
        private const val ENABLE_CRASHLYTICS = "ENABLE_CRASHLYTICS"
        private const val ENABLE_GOOGLE_ANALYTICS = "ENABLE_GOOGLE_ANALYTICS"
        private const val ENABLE_OPERATIVE_NOTIFICATIONS = "ENABLE_OPERATIVE_NOTIFICATIONS"
        private const val ENABLE_MARKETING_NOTIFICATIONS = "ENABLE_MARKETING_NOTIFICATIONS"
        private const val ENABLE_CLEVERTAP_INTEGRATION = "ENABLE_CLEVERTAP_INTEGRATION"
        private const val ENABLE_BRAZE_INTEGRATION = "ENABLE_BRAZE_INTEGRATION"
        private const val ENABLE_MIXPANEL_INTEGRATION = "ENABLE_MIXPANEL_INTEGRATION"
        private const val CREDENTIALS_CLEVERTAP_ID = "CREDENTIALS_CLEVERTAP_ID"
        private const val CREDENTIALS_CLEVERTAP_TOKEN = "CREDENTIALS_CLEVERTAP_TOKEN"
        private const val BRAZE_APP_ANDROID_API_KEY = "BRAZE_APP_ANDROID_API_KEY"
        private const val BRAZE_ENDPOINT_ADDRESS = "BRAZE_ENDPOINT_ADDRESS"
        private const val CREDENTIALS_MIXPANEL_TOKEN = "CREDENTIALS_MIXPANEL_TOKEN"
        /**
         * This stored key string must stay exactly as written, or the saved platform type is no
         * longer found.
         */
        private const val VIDEO_PLATFORM_TYPE = "VIDEO_PLATFROM_TYPE"
        private const val DONT_SHOW_CCM_WELL_DONE_DIALOG = "DONT_SHOW_CCM_WELL_DONE_DIALOG"
        private const val SHOW_DASHBOARD_FOR_PATIENT = "SHOW_DASHBOARD_FOR_PATIENT"
        private const val POST_VISIT_FOLLOWUP_USER_ID = "POST_VISIT_FOLLOWUP_USER_ID"
        private const val POST_VISIT_FOLLOWUP_PATIENT_ID = "POST_VISIT_FOLLOWUP_PATIENT_ID"
        private const val POST_VISIT_FOLLOWUP_CLINICIAN_NAME = "POST_VISIT_FOLLOWUP_CLINICIAN_NAME"
        private const val ENABLE_LOGIN_VIA_EMAIL_LINK_EXIST = "ENABLE_LOGIN_VIA_EMAIL_LINK_EXIST"
        private const val SHOW_AMWELL_HISTORY_KEY = "SHOW_AMWELL_HISTORY_KEY"
        private const val LIGHT_AUTHENTICATION_STORAGE = "LIGHT_AUTHENTICATION_STORAGE"
        private const val LAST_PATIENT_STORAGE = "LAST_PATIENT_STORAGE"
        private const val IS_SHOW_HOW_TO_DO_ONBOARDING_VIDEO = "IS_SHOW_HOW_TO_VIDEO"
        private const val IS_HOW_TO_DO_ONBOARDING_VIDEO_WAS_SHOWN = "IS_HOW_TO_VIDEO_WAS_SHOWN"
        /**
         * This key and the time key below are always written or removed together by the
         * waiting-room setter.
         */
        private const val WAITING_ROOM_LAST_VISIT_DISAPPEAR_VISIT_ID_FOR_ATTACHING_TD_EXAM =
            "WAITING_ROOM_LAST_VISIT_DISAPPEAR_VISIT_ID_FOR_ATTACHING_TD_EXAM"

        private const val WAITING_ROOM_LAST_VISIT_DISAPPEAR_TIME_MILLIS_FOR_ATTACHING_TD_EXAM =
            "WAITING_ROOM_LAST_VISIT_DISAPPEAR_TIME_MILLIS_FOR_ATTACHING_TD_EXAM"
        private const val APP_EXTERNAL_NAVIGATION_LINK = "APP_EXTERNAL_NAVIGATION_LINK"
        private const val IS_SAVE_UNIDENTIFIED_EXAM_ENABLED_FOR_LAST_USER = "IS_SAVE_UNIDENTIFIED_EXAM_ENABLED_FOR_LAST_USER"
        private const val OCR_MODEL_VERSION = "OCR_MODEL_VERSION"
    }
}
