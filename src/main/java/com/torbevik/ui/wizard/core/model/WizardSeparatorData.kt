/*
 * Describes a separator entry in wizard screen data, using only the WizardScreenData fields it
 * overrides.
 */
package com.torbevik.ui.wizard.core.model

/**
 * All five fields are nullable, so any of them may be absent.
 */
data class WizardSeparatorData(
    override val condition: List<String>?,
    override val code: String?,
    override val logicDependencies: LogicDependencies?,
    override val uiProperties: UIProperties?,
    override val renderActionUrls: List<String>?
) : WizardScreenData()
