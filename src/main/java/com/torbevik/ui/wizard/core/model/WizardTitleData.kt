/*
 * Holds a title wizard screen: the five properties overridden from WizardScreenData, plus an
 * optional title and start image.
 */
package com.torbevik.ui.wizard.core.model

data class WizardTitleData(
    override val condition: List<String>?,
    override val code: String?,
    override val logicDependencies: LogicDependencies?,
    override val uiProperties: UIProperties?,
    override val renderActionUrls: List<String>?,
    val title: Title?,
    val imageStart: Image?,
) : WizardScreenData()
