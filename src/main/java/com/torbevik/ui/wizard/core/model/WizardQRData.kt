/*
 * Wizard screen item holding a QR value, the only property here declared var and thus
 * reassignable.
 */
package com.torbevik.ui.wizard.core.model

data class WizardQRData(
    override val condition: List<String>?,
    override val code: String?,
    override val logicDependencies: LogicDependencies?,
    override val uiProperties: UIProperties?,
    override val renderActionUrls: List<String>?,
    var value: String?
) : WizardScreenData()
