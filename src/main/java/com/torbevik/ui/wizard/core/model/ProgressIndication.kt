/*
 * Wizard screen data that adds a progress item list to the shared fields it overrides from
 * WizardScreenData.
 */
package com.torbevik.ui.wizard.core.model

data class ProgressIndication (

    override val condition: List<String>?,
    override val code: String?,
    override val logicDependencies: LogicDependencies?,

    override val uiProperties: UIProperties?,
    override val renderActionUrls: List<String>?,

    val progress: List<ProgressItem>

) : WizardScreenData()
