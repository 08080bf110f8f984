/*
 * Describes a large wizard button with a title, an image and action URLs, and overrides the
 * screen-data fields it inherits from WizardScreenData.
 */
package com.torbevik.ui.wizard.core.model

data class WizardBigButtonData(
    override val condition: List<String>?,
    override val code: String?,
    override val logicDependencies: LogicDependencies?,
    override val uiProperties: UIProperties?,
    override val renderActionUrls: List<String>?,
    val title: Title?,
    val image: Image?,
    val actionUrls: List<String>?,
) : WizardScreenData()
