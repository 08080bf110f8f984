package com.torbevik.domain.multi_providers

import com.torbevik.domain.models.epic.EpicContextInfo

/**
 * Controller for multiple providers.
 */
interface MultiProvidersController {
    // handle epic context login
    fun handleEpicContext(epicContextInfo: EpicContextInfo, performExternalLogin:(String)->Unit)
}
