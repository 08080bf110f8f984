package com.torbevik.domain.models

/**
 * organization has no default, so callers must pass it even when null. The error fields are
 * mutable.
 */
data class EpicLoginResult(
    val token: String? = null,
    val mobileToken: String? = null,
    val username: String? = null,            // Username of the user
    val deepLink: DeepLinkInfoResult? = null, // Deep link information if it exists
    val organization: OrganizationResult?,
    val languages: Languages? = null,
    val epicContext: String? = null,         // EpicContext identifier if provided
    val userCreationEnabled: Boolean? = null,

    var code: String? = null,                 // Epic Login Error Code
    var expectedEndOfMaintenanceMessage: String? = null,
    var expectedEndOfMaintenanceTime: String? = null,
    var message: String? = null

)
