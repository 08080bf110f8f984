/*
 * Wizard screen item that shows a single optional image on top of the shared screen-data fields.
 */
package com.torbevik.ui.wizard.core.model

data class WizardImageData(
    override val condition: List<String>?,
    override val code: String?,
    override val logicDependencies: LogicDependencies?,
    override val uiProperties: UIProperties?,
    override val renderActionUrls: List<String>?,

    val image: Image?      // Image
) : WizardScreenData()
