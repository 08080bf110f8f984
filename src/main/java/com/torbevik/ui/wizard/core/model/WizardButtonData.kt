/*
 * Carries the data for a single wizard button: the inherited screen-element fields plus a title, a
 * leading image and action URLs.
 */
package com.torbevik.ui.wizard.core.model

/**
 * The title, image and action list are nullable.
 */
data class WizardButtonData(
    override val condition: List<String>?,
    override val code: String?,
    override val logicDependencies: LogicDependencies?,
    override val uiProperties: UIProperties?,
    override val renderActionUrls: List<String>?,
    val title: Title?,
    val imageStart: Image?,
    val actionUrls: List<String>?
) : WizardScreenData()
