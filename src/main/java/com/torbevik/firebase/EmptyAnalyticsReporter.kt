/*
 * Implements AnalyticsReporter with methods that do nothing, so callers can report events without
 * any data being recorded or sent. The report identifier is always an empty string, and
 * ignoreParametersNames defers to the interface's own default. The class is Parcelable but carries
 * no state: writeToParcel writes nothing and the Parcel constructor reads nothing. A round trip
 * through a Parcel therefore yields a fresh, equally empty instance through CREATOR.
 */
package com.torbevik.firebase

import android.os.Parcel
import android.os.Parcelable
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsActionNames
import com.torbevik.domain.generated.IAnalyticsCategoryNames
import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.interfaces.AnalyticsReporter
import com.torbevik.domain.settings.SettingsManager

class EmptyAnalyticsReporter() : AnalyticsReporter, Parcelable {

    /**
     * Reads nothing, matching writeToParcel. If fields are added, both must read and write them in
     * the same order.
     */
    constructor(parcel: Parcel) : this() {
    }

    override fun initSettingsManager(settingsManager: SettingsManager) {
    }

    override fun reloadInstance() {
    }

    override val reportIdentifier: String
        get() = ""

    override fun updateUserProfile(
        isLoggedIn: Boolean,
        isProfileUpdate: Boolean,
    ) {
    }

    override fun updateUserReportIdentifier(userIdentifier: String) {
    }

    override fun setRegistrationIdentifier(registrationIdentifier: String?) {
    }

    override fun logEvent(
        eventName: String,
        params: HashMap<String, String>,
    ) {
    }

    /**
     * Calls the AnalyticsReporter default rather than returning its own list, so whatever the
     * interface supplies still applies.
     */
    override val ignoreParametersNames: List<AnalyticsExtraParamNames>
        get() = super.ignoreParametersNames

    override fun trackViewLoad(screenName: IAnalyticsScreenNames) {
    }

    override fun trackInfo(
        category: IAnalyticsCategoryNames?,
        actionName: IAnalyticsActionNames?,
        action: String,
        screenName: IAnalyticsScreenNames?,
        additionalData: Map<String, String>?,
        extraParams: Map<IAnalyticsExtraParamNames, String>?,
    ) {
    }

    override fun setAnalyticsFilter(analyticsFilter: String) {
    }

    override fun updateAnalyticsFilter() {
    }

    override fun setEnabled(isEnabled: Boolean) {
    }

    override fun flushLogsToServer() {
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
    }

    override fun describeContents(): Int {
        // A value of 0 means the parcel holds no file descriptors or other special objects.
        return 0
    }

    /**
     * The companion must be named CREATOR so Android's Parcelable mechanism finds it when
     * unparceling this class.
     */
    companion object CREATOR : Parcelable.Creator<EmptyAnalyticsReporter> {
        override fun createFromParcel(parcel: Parcel): EmptyAnalyticsReporter {
            return EmptyAnalyticsReporter(parcel)
        }

        override fun newArray(size: Int): Array<EmptyAnalyticsReporter?> {
            return arrayOfNulls(size)
        }
    }
}
