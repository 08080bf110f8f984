/*
 * Declares yes or no checks for the features a service line turns on, most of them taking a
 * nullable line. It also declares the current flow type, an ordered list of what-to-do options,
 * and analytics params built from a list of lines.
 */
package com.torbevik.domain.service_type_manager

import com.torbevik.domain.generated.IAnalyticsExtraParamNames
import com.torbevik.domain.models.ServiceTypesFlow
import com.torbevik.domain.models.Visit
import com.torbevik.domain.models.WhatToDoOption
import com.torbevik.domain.models.service_selection.TytoServiceLine

interface TytoServiceOptionsManager {

    val currentFlowType: ServiceTypesFlow

    fun isPracticeModeEnabled(tytoServiceLine: TytoServiceLine?): Boolean

    /**
     * Overload that also takes a flow type. The line defaults to null, so callers may check by
     * flow alone.
     */
    fun isOnlineExamEnabled(
        serviceTypesFlow: ServiceTypesFlow,
        tytoServiceLine: TytoServiceLine? = null
    ): Boolean

    fun isOnlineExamEnabled(tytoServiceLine: TytoServiceLine?): Boolean

    fun isOnlineExternalEnabled(tytoServiceLine: TytoServiceLine?): Boolean

    fun isTeladocEnabled(tytoServiceLine: TytoServiceLine?): Boolean

    fun isTeladocDirectToOnlineEnabled(tytoServiceLine: TytoServiceLine?): Boolean

    fun isVideoTraining(tytoServiceLine: TytoServiceLine?): Boolean

    fun isOnlineSupportEnabled(tytoServiceLine: TytoServiceLine?): Boolean

    /**
     * Same shape as the flow-based isOnlineExamEnabled: the flow is required and the line defaults
     * to null.
     */
    fun isOnlineAfterOfflineEnabled(
        serviceTypesFlow: ServiceTypesFlow,
        tytoServiceLine: TytoServiceLine? = null
    ): Boolean

    fun isOnlineAfterOfflineEnabled(tytoServiceLine: TytoServiceLine?): Boolean

    fun isOfflineEnabled(tytoServiceLine: TytoServiceLine?): Boolean

    fun offlineExamsAreForOnlineOnly(tytoServiceLine: TytoServiceLine?): Boolean

    fun isPracticeEnabled(tytoServiceLine: TytoServiceLine?): Boolean

    fun isTeladocPublishEnabled(tytoServiceLine: TytoServiceLine?): Boolean

    fun isPatientHistoryEnabled(tytoServiceLine: TytoServiceLine?): Boolean

    fun isVisitIntakeEnabled(tytoServiceLine: TytoServiceLine?): Boolean

    fun getWtdOptionsOrder(tytoServiceLine: TytoServiceLine?): List<WhatToDoOption>

    fun isPublishEnabled(tytoServiceLine: TytoServiceLine?): Boolean

    fun isSendToClinicianEnabled(tytoServiceLine: TytoServiceLine?): Boolean

    /**
     * visit defaults to null and shouldIgnoreServiceLineSettings to false, so a call with only the
     * line passes no visit and does not ask to skip the line's settings.
     */
    fun isShareEnabled(
        tytoServiceLine: TytoServiceLine?,
        visit: Visit? = null,
        shouldIgnoreServiceLineSettings: Boolean = false
    ): Boolean

    /**
     * shouldIgnoreServiceLineSettings defaults to false, as in isShareEnabled.
     */
    fun isStoreEnabled(
        tytoServiceLine: TytoServiceLine?,
        shouldIgnoreServiceLineSettings: Boolean = false
    ): Boolean

    /**
     * Returns analytics param names mapped to string values for the given lines.
     */
    fun getExtraParamsForServiceLinesAnalytics(serviceLines: List<TytoServiceLine>): Map<IAnalyticsExtraParamNames, String>

    fun canUsePatientsSearch(tytoServiceLine: TytoServiceLine?): Boolean
}
