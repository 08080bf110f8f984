/*
 * Returns true only when a deep-link patient exists and the deep-link flow is not SSO.
 */
package com.torbevik.domain.xplatform

import com.torbevik.TorbeVikApplication

fun isDeepLinkUserWithNoFeeds(): Boolean = TorbeVikApplication.instance.patientsController.getDeepLinkPatient() != null &&
        !TorbeVikApplication.instance.settingsController.isDLFlowSSO
