/*
 * Keeps the loaded service lines and the selected line id in memory, and keeps side effects in
 * step with the selection. Setting an id looks it up in the stored list, switches the resource
 * strategy to that line's prefix, and writes the line's id and name into analytics flow state. A
 * null id, or clearServiceLines, puts back the default strategy and removes both analytics keys.
 * Lines returned for a flow type are filtered by each line's JSON flow options. Lines should be
 * stored before an id is selected, since selection looks the id up in the current list at once.
 */
package com.torbevik.domain.service_selection

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.torbevik.domain.generated.AnalyticsExtraParamNames
import com.torbevik.domain.interfaces.AnalyticsEventsManager
import com.torbevik.domain.models.ServiceTypesFlow
import com.torbevik.domain.models.service_selection.TytoServiceLine
import com.torbevik.domain.models.service_selection.TytoServiceLineSettings
import com.torbevik.domain.models.service_selection.getResourcePrefix
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.helper.resources.TytoResourcesStrategy
import com.torbevik.ui.helper.resources.TytoResourcesStrategyManager

internal class TytoServiceLinesDataHolderImpl(
    private val analyticsReporter: AnalyticsEventsManager,
    private val tytoResourcesStrategyManager: TytoResourcesStrategyManager,
    private val gson: Gson
) : TytoServiceLinesDataHolder {
    /**
     * Null both before any set and after an empty list is set, so getServiceLines returns an empty
     * list in either case.
     */
    private var services: List<TytoServiceLine>? = null
    /**
     * Only useful when a stored line has the same serviceLineId; otherwise getSelectedServiceLine
     * returns null.
     */
    private var selectedServiceLineId: Int? = null

    override fun setServiceLines(services: List<TytoServiceLine>) {
        TytoLogger.d(
            TytoModule.TytoModuleGeneral,
            "TytoServiceLinesDataHolderImpl setServiceLines() -- services: ${services.map { it.serviceLineInfo }}"
        )
        // An empty list is stored as null, so it behaves the same as never having set lines.
        if (services.isEmpty()) {
            this.services = null
        } else {
            this.services = services
        }
    }

    /**
     * Builds a fresh list in stored order, keeping each line that its options do not disable for
     * the given flow.
     */
    override fun getServiceLines(serviceTypesFlow: ServiceTypesFlow): List<TytoServiceLine> {
        val serviceLinesByFlowType = arrayListOf<TytoServiceLine>()
        services?.forEach { serviceLine ->
            if (serviceLine.isServiceLineEnabled(serviceTypesFlow)) {
                serviceLinesByFlowType.add(serviceLine)
            }
        }

        return serviceLinesByFlowType
    }

    /**
     * A line is hidden only if the parsed map gives this flow a list that contains NONE. A flow
     * missing from the map, or a list without NONE, keeps the line.
     */
    private fun TytoServiceLine.isServiceLineEnabled(serviceTypesFlow: ServiceTypesFlow): Boolean {
        return try {
            val getTypeOfServiceTypesFlowMapToOptions =
                object : TypeToken<Map<ServiceTypesFlow, List<ServiceTypesFlow.Option>>>() {}.type
            val shouldRemoveServiceLineFromFlowType =
                gson.fromJson<Map<ServiceTypesFlow, List<ServiceTypesFlow.Option>>>(
                    serviceLineSettings.generalParams.serviceTypeFlowOptions,
                    getTypeOfServiceTypesFlowMapToOptions
                )[serviceTypesFlow]?.contains(ServiceTypesFlow.Option.NONE) ?: false
            !shouldRemoveServiceLineFromFlowType
        } catch (exception: Exception) {
            true
        }
    }

    override fun clearServiceLines() {
        TytoLogger.d(
            TytoModule.TytoModuleGeneral,
            "TytoServiceLinesDataHolderImpl clearServiceLines() -- clear service lines"
        )
        // Resets the stored data and its side effects together, matching the null branch of
        // setSelectedServiceLineId.
        services = null
        selectedServiceLineId = null
        tytoResourcesStrategyManager.setStrategy(TytoResourcesStrategy.Default)
        analyticsReporter.removeFlowState(AnalyticsExtraParamNames.SERVICE_LINE_ID.value)
        analyticsReporter.removeFlowState(AnalyticsExtraParamNames.SERVICE_LINE_NAME.value)
    }

    override fun setSelectedServiceLineId(serviceLineId: Int?) {
        TytoLogger.d(
            TytoModule.TytoModuleGeneral,
            "TytoServiceLinesDataHolderImpl setSelectedServiceLineId() -- serviceLineId: ${serviceLineId}"
        )
        // Stored before the lookup, because getSelectedServiceLine reads this field.
        selectedServiceLineId = serviceLineId
        if (serviceLineId != null) {
            // Null when no stored line has this id or no lines are stored. The strategy and
            // analytics calls below still run with that value.
            val serviceLine = getSelectedServiceLine()
            tytoResourcesStrategyManager.setStrategy(TytoResourcesStrategy.ServiceLine(serviceLine.getResourcePrefix()))
            analyticsReporter.addFlowState(
                AnalyticsExtraParamNames.SERVICE_LINE_ID.value,
                serviceLine?.serviceLineInfo?.serviceLineId.toString()
            )
            analyticsReporter.addFlowState(
                AnalyticsExtraParamNames.SERVICE_LINE_NAME.value,
                serviceLine?.serviceLineInfo?.name.toString()
            )
        } else {
            tytoResourcesStrategyManager.setStrategy(TytoResourcesStrategy.Default)
            analyticsReporter.removeFlowState(AnalyticsExtraParamNames.SERVICE_LINE_ID.value)
            analyticsReporter.removeFlowState(AnalyticsExtraParamNames.SERVICE_LINE_NAME.value)
        }
    }

    override fun getSelectedServiceLine(): TytoServiceLine? {
        return selectedServiceLineId?.let { selectedServiceLineId ->
            services?.find {
                it.serviceLineInfo.serviceLineId == selectedServiceLineId
            }
        }
    }

    override fun getSelectedServiceLineSettings(): TytoServiceLineSettings? {
        return getSelectedServiceLine()?.serviceLineSettings
    }

    override fun getFirstTeladocServiceLine(): TytoServiceLine? {
        // Only lines enabled for the DEFAULT flow are searched, so a Teladoc line hidden from that
        // flow is not returned.
        return getServiceLines(ServiceTypesFlow.DEFAULT).find { it.serviceLineInfo.isTeladoc }
    }
}
