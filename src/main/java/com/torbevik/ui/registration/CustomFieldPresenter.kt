/*
 * Holds the custom field being edited in a registration navigation step, validates it and moves
 * the flow on. onTakeView takes the field from the step and hands it to the view. The view then
 * pushes each edit back through setAnswer, which mutates that same entry, so isFieldValid always
 * judges the latest text. next writes the entry back to the step, logs an analytics click and
 * advances only when validation passes.
 */
package com.torbevik.ui.registration

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsActionNames
import com.torbevik.domain.generated.AnalyticsCategoryNames
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.models.CustomFieldEntry
import com.torbevik.flows.core.presentation.NavigationStepPresenter
import com.torbevik.flows.feature.registration.steps.CustomFieldsStep
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.TytoRegexHelper
import javax.inject.Inject

class CustomFieldPresenter : NavigationStepPresenter<CustomFieldPresenter.View, CustomFieldsStep>() {

    var customField: CustomFieldEntry? = null
        private set

    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    override fun onTakeView(view: View) {
        super.onTakeView(view)
        // With no step, customField stays null and nothing is displayed.
        customField = step?.customField
        customField?.let { field -> view.displayField(field) }
    }

    val analyticsScreenName
        get(): AnalyticsScreenNames = AnalyticsScreenNames.REGISTRATION_CUSTOM_FIELD

    override fun next() {
        // Does nothing at all when the field is invalid or absent.
        if (isFieldValid()) {
            customField?.let { field ->
                trackNext()
                step?.customField = field
                super.next()
            }
        }
    }

    fun setAnswer(answer: String) {
        customField?.value = answer
    }

    /**
     * A non-empty phone value must pass the optional-plus-then-digits pattern; for example,
     * "+4712" fits it and "47-12" does not. A non-empty dropdown value must be one of the options,
     * and any other type passes. An empty or null value is valid only for a non-mandatory field,
     * and a null field gives false.
     */
    fun isFieldValid(field: CustomFieldEntry? = customField): Boolean {
        val value = field?.value
        if (field != null && value != null && value.isNotEmpty()) {
            return when {
                field.dataType == CustomFieldType.PHONE.value -> {
                    TytoRegexHelper.safeMatch("(\\+?)(\\d)*$", value)
                }
                field.dataType == CustomFieldType.DROPDOWN.value -> {
                    field.options?.contains(value) ?: false
                }
                else -> {
                    true
                }
            }
        } else {
            return field?.isMandatory?.not() ?: false || value?.isNotEmpty() ?: false
        }
    }

    fun validateEmail(email: String): Boolean {
        // The pattern requires a local part, an @, a domain, and a final dot followed by 2 to 6
        // letters.
        return TytoRegexHelper.safeMatch("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,6}", email)
    }

    fun showEnterValidEmailMessage() {
        // Builds a status dialog with an OK button and analytics names; the empty callback leaves
        // the user on this step after it closes.
        val dialogUrlBuilder = DialogUrlBuilder("tyto://general/status") {
            analyticsDialogInfo(AnalyticsScreenNames.REGISTRATION_EMAIL_ENTER_VALID_EMAIL_ADDRESS)
            analyticsPositiveButtonActionName(AnalyticsActionNames.OK)
            title(R.string.PLEASE_ENTER_VALID_EMAIL_ADDRESS)
            parameter("positive_button_text", R.string.KEY_OK)
        }

        dialogRegistry.show(dialogUrlBuilder) { }
    }

    /**
     * Both flags default to false when there is no step.
     */
    val isEditableMode
        get() = step?.isEditableMode ?: false
    val isConfirmMode
        get() = step?.isConfirmMode ?: false

    fun trackNext() {
        analyticsReporter.analyticsClick(
            AnalyticsCategoryNames.REGISTRATION,
            AnalyticsActionNames.NEXT,
            analyticsScreenName
        )
    }

    /**
     * The presenter calls displayField from onTakeView once the field is known.
     */
    interface View : NavigationStepPresenter.NavigationStepView {
        fun displayField(field: CustomFieldEntry)
    }
}
