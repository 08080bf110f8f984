/*
 * Describes a wizard screen item that offers selectable flow options, each with its own logic
 * dependencies. It decides whether a changed key forces a refresh by checking every option's
 * dependencies before deferring to the base rule.
 */
package com.torbevik.ui.wizard.core.model

import com.torbevik.ui.wizard.core.ext.isDependsOn
import com.torbevik.ui.wizard.core.ext.isEnabledOn

data class WizardFlowIndicationData(
    override val condition: List<String>?,
    override val code: String?,
    override val logicDependencies: LogicDependencies?,
    override val uiProperties: UIProperties?,
    override val renderActionUrls: List<String>?,

    val flowOptions: List<WizardFlowIndicationDataItem>?,   // List<WizardFlowIndicationDataItem>

) : WizardScreenData() {
    data class WizardFlowIndicationDataItem(
        val title: Title?,
        val value: String?,
        val image: Image?,
        val bottomLabel: WizardFlowIndicationDataItemBottomLabel?,
        val logicDependencies: LogicDependencies?,
        val selectActionUrls: List<String>?
    ) {
        data class WizardFlowIndicationDataItemBottomLabel(
            val title: Title?,
            val uiProperties: UIProperties?
        )
    }

    /**
     * Example: with options A (no dependencies) and B (depends on the key), A is skipped and B
     * returns true, so later options are never checked.
     */
    override fun shouldUpdate(changedKey: String): Boolean {
        // Any option whose logic dependencies involve the changed key triggers an update
        flowOptions?.forEach {
            // Non-short-circuit `or` runs both checks for an option; either match is enough.
            it.logicDependencies?.let { logicDependencies ->
                if (logicDependencies.isDependsOn(changedKey) or logicDependencies.isEnabledOn(
                    changedKey
                )) return true
            }
        }

        // Reached when flowOptions is null or no option's logic dependencies involve the changed key.
        return super.shouldUpdate(changedKey)
    }
}
