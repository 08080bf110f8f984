/*
 * Declares a service-controller setter and four handlers for logout, invalid-session, network and
 * clock errors.
 */
package com.torbevik.domain.general_error

import com.torbevik.domain.service_controller.ServiceController

interface GeneralErrorManager {

    fun initServiceController(controller: ServiceController)

    fun handleLogoutEvent()
    fun handleInvalidSession()
    fun handleNetworkError()
    fun handleClockError()
}
