/*
 * Reads and writes the chosen ethnicities as a list under "ETHNICITIES" in the shared flow model.
 * It builds one selectable cell for each known ethnicity type and marks the cells for types
 * already saved. It also chooses the analytics screen name from a spirometry flag in the step's
 * model.
 */
package com.torbevik.ui.ethnicity.selection

import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.IAnalyticsScreenNames
import com.torbevik.domain.models.EthnicityType
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.ui.widget.celladapter.common.EthnicitySelectableCellModel

class EthnicitySelectionPresenter :
    NavigationStepPresenter<EthnicitySelectionPresenter.View, EthnicitySelectionStep>() {

    fun getSelectedEthnicities(): List<EthnicityType> {
        // Returns an empty list when there is no flow model or nothing is stored under the key.
        return flowModel?.get<List<EthnicityType>>("ETHNICITIES").orEmpty()
    }

    fun getEthnicityItems(): List<EthnicitySelectableCellModel> {
        val selectedEthnicities = getSelectedEthnicities()
        // Types are matched by name, so a saved list holding a type named X marks only the cell
        // whose type name is X.
        return EthnicityType.allEthnicityTypes.map { ethnicityType ->
            EthnicitySelectableCellModel(
                ethnicityType,
                selectedEthnicities.map { it.name }.contains(ethnicityType.name),
            )
        }
    }

    fun saveEthnicitiesToModel(ethnicities: Set<EthnicityType>) {
        // Does nothing when there is no flow model; the list follows the set's iteration order.
        flowModel?.add("ETHNICITIES", ethnicities.toList())
    }

    fun canBeSkipped(): Boolean {
        // With no step attached, the screen counts as not skippable.
        return step?.canBeSkipped() ?: false
    }

    override fun trackScreenView(screenName: IAnalyticsScreenNames?) {
        analyticsReporter.analyticsScreenImpression(
            AnalyticsCategoryNames.MULTIPLE_ETHNICITY,
            AnalyticsActionNames.MULTIPLE_ETHNICITY,
            getAnalyticsScreenName(),
            null
        )
    }

    fun getAnalyticsScreenName(): IAnalyticsScreenNames {
        // A missing step, model or flag counts as false, which gives the add-patient screen name.
        val isSpirometryFlow = step?.modelSafe?.get<Boolean>("FlowModelConsts_SPIROMETER_HEIGHT_AND_ETHNICITY_FLOW") ?: false
        return if (isSpirometryFlow)
            AnalyticsScreenNames.MULTIPLE_ETHNICITY_SPIROMETRY
        else
            AnalyticsScreenNames.MULTIPLE_ETHNICITY_ADD_PATIENT
    }

    interface View : NavigationStepPresenter.NavigationStepView
}
