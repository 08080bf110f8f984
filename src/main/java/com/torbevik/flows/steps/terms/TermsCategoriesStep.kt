/*
 * Shows the terms categories screen and lets the user open a category's term list or a single
 * term, each in a child flow that re-dispatches the categories screen when it ends. Accepting sets
 * termsCategoriesAccepted, puts it in the model for the steps that follow and advances the flow;
 * releaseModel removes that key again. The getters supply what the screen displays. When an exam
 * type is set, they give consent text from the server resources. Otherwise they give the
 * organization's terms and privacy URLs, or the defaults. canUse leaves the step out for logged-in
 * users unless the flow only views legal texts, and leaves it out when all terms were already
 * accepted.
 */
package com.torbevik.flows.steps.terms

import com.torbevik.R
import com.torbevik.data.repository.user.UserRepository
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.models.ExamType
import com.torbevik.domain.settings.SettingsController
import com.torbevik.domain.terms.ConsentFlowType
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.serializer.FlowSerialize
import com.torbevik.flows.core.step.FlowDirection
import com.torbevik.flows.core.step.base.DispatchNavigationStep
import com.torbevik.flows.core.step.isActive
import com.torbevik.flows.feature.registration.getOrganizationEntry
import com.torbevik.flows.steps.DialogStepRegistry
import com.torbevik.logs.TytoLogger
import com.torbevik.logs.TytoModule
import com.torbevik.ui.base.dialog.DialogUrlBuilder
import com.torbevik.ui.helper.getTytoString
import com.torbevik.ui.helper.hideProgress
import com.torbevik.ui.helper.showProgress
import com.torbevik.ui.terms.model.CategoryId
import javax.inject.Inject

/**
 * ignoreTytoTerms makes both getTytoTerms and getTytoPolicy return an empty string, whatever the
 * exam type or organization.
 */
class TermsCategoriesStep(
    val ignoreTytoTerms: Boolean = false,
    val analyticsScreenName: AnalyticsScreenNames = AnalyticsScreenNames.AMWELL_OUTSTANDING_DISCLAIER,
    val consentFLowType: ConsentFlowType,
) : DispatchNavigationStep() {
    @Inject
    lateinit var dialogRegistry: DialogStepRegistry

    /**
     * When non-null, the terms getter returns consent text instead of a URL, and the policy getter
     * returns an empty string.
     */
    @FlowSerialize("exam_type")
    var examType: ExamType? = null

    @Inject
    lateinit var settingsController: SettingsController

    @Inject
    lateinit var userRepository: UserRepository

    /**
     * True hides the accept button. canUse reads the same key straight from the model, not this
     * field.
     */
    @FlowSerialize("amwell_only_view_legal_texts")
    var onlyViewLegalTexts: Boolean? = false

    @FlowSerialize("user_accepted_all_terms")
    var userAcceptedAllTerms: Boolean? = false

    /**
     * accept writes this key into the model itself, and releaseModel removes it when the step
     * gives up the model.
     */
    @FlowSerialize("terms_categories_accepted", serialize = false)
    var termsCategoriesAccepted: Boolean? = false

    /**
     * Set to the main screen only on the branch that updates the account's acceptance.
     */
    @FlowSerialize("finish_url")
    var finishUrl: String = ""

    override fun onEnter(direction: FlowDirection) {
        super.onEnter(direction)
        dispatchScreen("tyto://exam?extra_screen=terms_categories")
    }

    /**
     * Runs on the caller's model, so the list step sees whatever the screen put there.
     */
    fun openCategory(flowModel: FlowModel) {
        flowBuilder {
            step { TermsListStep() }
        }.runFlow(flowModel) { _, _ ->
            dispatchScreen("tyto://exam?extra_screen=terms_categories")
        }
    }

    /**
     * A null or unlisted category id reports the generic detailed-terms screen name.
     */
    fun openTerm(flowModel: FlowModel, categoryId: CategoryId? = null) {
        flowBuilder {
            step {
                TermsDetailedStep(
                    when (categoryId) {
                        CategoryId.TERMS_OF_USE -> AnalyticsScreenNames.REGISTRATION_TYTO_TERMS_OF_USE
                        CategoryId.PRIVACY_POLICY -> AnalyticsScreenNames.REGISTRATION_PRIVACY_POLICY
                        else -> AnalyticsScreenNames.AMWELL_TERMS_DETAILED
                    }
                )
            }
        }.runFlow(flowModel) { _, _ ->
            dispatchScreen("tyto://exam?extra_screen=terms_categories")
        }
    }

    @Suppress("KotlinConstantConditions")
    fun accept() {
        // Returns without changing anything while the step is not the active one.
        if (!isActive()) return
        termsCategoriesAccepted = true

        if (isRegisteredAmWellUserThatNeedToAgreeToConsent) {
            finishUrl = "tyto://main"
            updateUserAcceptedAmWellTerms()
        } else {
            if (!isRegisteredAmWellUserThatNeedToAgreeToConsent) {
                model.add("terms_categories_accepted", termsCategoriesAccepted)
            }
            onNext()
        }
    }

    override fun releaseModel(model: FlowModel) {
        super.releaseModel(model)
        model.remove("terms_categories_accepted")
    }

    /**
     * Worked cases: an OFFLINE exam with organization languages loaded gives the
     * OFFLINE_CUSTOMIZED_CONSENT resource. Any other exam type gives the ONLINE one. With no exam
     * type, the organization's terms path is built against the static folder, or the default terms
     * URL is used when that path is missing or empty.
     */
    fun getTytoTerms() = when {
        ignoreTytoTerms -> {
            ""
        }

        examType != null -> {
            val terms = if (settingsController.organizationAndLanguages != null) {
                if (examType == ExamType.OFFLINE) {
                    settingsController.getServerResource("OFFLINE_CUSTOMIZED_CONSENT")
                } else {
                    settingsController.getServerResource("ONLINE_CUSTOMIZED_CONSENT")
                }
            } else {
                null
            }
            // The organization languages being absent also lands here, because terms is then null.
            if (terms.isNullOrEmpty()) getTytoString(R.string.MEDICAL_INFO_DISCLAIMER) else terms
        }

        else -> {
            val url = model.getOrganizationEntry()?.appTermOfUseUrl
            if (url.isNullOrEmpty()) {
                settingsController.termsAndConditionsUrl
            } else {
                settingsController.buildStaticFolderUrl(url)
            }
        }
    }

    /**
     * Follows the same order as getTytoTerms, but any exam type yields an empty string rather than
     * consent text.
     */
    fun getTytoPolicy() = when {
        ignoreTytoTerms -> {
            ""
        }

        examType != null -> {
            ""
        }

        else -> {
            val url = model.getOrganizationEntry()?.appPrivacyPolicyUrl
            if (url.isNullOrEmpty()) {
                settingsController.privacyPolicyUrl
            } else {
                settingsController.buildStaticFolderUrl(url)
            }
        }
    }

    fun getOrganizationName(): String {
        val orgName = model.getOrganizationEntry()?.name

        // Prefers the organization entry in the model, then the current user's organization, and
        // returns an empty string when both are missing.
        return orgName ?: settingsController.getCurrentUser()?.organizationName ?: ""
    }

    fun addAcceptedButton(): Boolean = onlyViewLegalTexts != true

    private val isRegisteredAmWellUserThatNeedToAgreeToConsent: Boolean
        get() = false

    /**
     * Worked cases: a logged-in user without the view-only flag gives false. A logged-out user
     * whose model holds user_accepted_all_terms = true gives false. A logged-out user with neither
     * key gives true.
     */
    public override fun canUse(model: FlowModel, currentDirection: FlowDirection): Boolean =
        if (!isRegisteredAmWellUserThatNeedToAgreeToConsent &&
            settingsController.isLoggedIn && !model.get("amwell_only_view_legal_texts", false)
        ) {
            false
        } else if (model.get("user_accepted_all_terms", false)) {
            false
        } else {
            true
        }

    override fun shouldEnableBackButton() = !isRegisteredAmWellUserThatNeedToAgreeToConsent

    private fun updateUserAcceptedAmWellTerms() {
        // Progress is shown before the request starts and hidden first thing in both callbacks.
        dispatcher.showProgress()
        val single = userRepository.setUserAcceptedAmWellTerms()

        // The subscription is registered with the step through addDisposable, not kept in a field.
        addDisposable(
            single.subscribe(
                {
                    dispatcher.hideProgress()
                    // A successful request still fails the step when the local flag cannot be
                    // stored, and shows the same dialog as a network error.
                    if (settingsController.setCurrentUserHasAcceptedAmWellTermsAndConditions(true)) {
                        onNext()
                    } else {
                        failedToAcceptAmWellTerms()
                    }
                },
                {
                    dispatcher.hideProgress()
                    TytoLogger.e(
                        TytoModule.AmWellModuleInfrastructure,
                        "AMWELL SDK - TermsCategoriesStep::updateUserAcceptedAmWellTerms() " +
                            "failCallback Failed to accept license"
                    )
                    failedToAcceptAmWellTerms()
                }
            )
        )
    }

    private fun failedToAcceptAmWellTerms() {
        // Dismissing the dialog with its button dispatches the login screen URL, so the flow does
        // not advance.
        dialogRegistry.show(
            DialogUrlBuilder("tyto://general/status") {
                title(R.string.LOGIN_FAILED_TITLE)
                message(R.string.AMWELL_FAILED_TO_SYNC_PATIENTS)
                parameter("positive_button_text", R.string.KEY_OK)
                priority("3")
            }
        ) { dispatcher.dispatchUrl("tyto://login") }
    }
}
