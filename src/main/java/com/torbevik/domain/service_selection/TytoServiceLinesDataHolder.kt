/*
 * Declares a store for the loaded service lines and the selected one. Lines can be set, filtered
 * by flow type and cleared, and a selected id resolves to a line and its settings.
 */
package com.torbevik.domain.service_selection

import com.torbevik.domain.models.ServiceTypesFlow
import com.torbevik.domain.models.service_selection.TytoServiceLine
import com.torbevik.domain.models.service_selection.TytoServiceLineSettings

interface TytoServiceLinesDataHolder {

    fun setServiceLines(services: List<TytoServiceLine>)

    fun getServiceLines(
        serviceTypesFlow: ServiceTypesFlow,
    ): List<TytoServiceLine>

    fun clearServiceLines()

    fun setSelectedServiceLineId(serviceLineId: Int?)

    fun getSelectedServiceLine(): TytoServiceLine?

    fun getSelectedServiceLineSettings(): TytoServiceLineSettings?

    fun getFirstTeladocServiceLine(): TytoServiceLine?
}
