/*
 * Bundles user privileges, user parameters and general parameters into one immutable value, which
 * TytoServiceLine pairs with the service line's info.
 */
package com.torbevik.domain.models.service_selection

import com.torbevik.domain.models.GeneralParams
import com.torbevik.domain.models.UserParams
import com.torbevik.domain.privileges.UserPrivileges

data class TytoServiceLineSettings(
    val privileges: UserPrivileges,
    val userParams: UserParams,
    val generalParams: GeneralParams
)
