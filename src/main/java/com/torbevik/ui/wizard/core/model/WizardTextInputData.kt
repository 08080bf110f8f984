/*
 * Holds a text-input wizard screen's settings: the five properties overridden from
 * WizardScreenData, plus hint, validation pattern, error text and actions; every field is
 * nullable.
 */
package com.torbevik.ui.wizard.core.model

data class WizardTextInputData(
    override val condition: List<String>?,
    override val code: String?,
    override val logicDependencies: LogicDependencies?,
    override val uiProperties: UIProperties?,
    override val renderActionUrls: List<String>?,
    val hint: String?,
    val validationRegex: String?,
    val errorMessage: String?,
    val rawCount: Int?,
    val textInputType: String?,
    val doneAction: DoneAction?,
    val errorActions: List<String>?,
) : WizardScreenData() {
    /**
     * Passes its first three arguments straight up to Action and keeps only title as its own
     * property.
     */
    class DoneAction(logicDependencies: LogicDependencies?,
                     condition: List<String>?,
                     actionUrls: List<String>?,
                     val title: Title?) :
        Action(

        logicDependencies = logicDependencies,
        condition = condition,
        actionUrls = actionUrls
    )
}
