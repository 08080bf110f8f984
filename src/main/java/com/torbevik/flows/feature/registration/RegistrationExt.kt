/*
 * Builds and runs a location-led sign-up flow. It asks for location permission and fetches GPS,
 * then takes country, state, zip code and insurer choices, and resolves an organization from them.
 * It then collects terms and profile fields, shows a preview and ends with the sign-up call. Steps
 * are added to flowBuilder in the order listed. The finished flow hands its model and end reason
 * straight to the callback.
 */
package com.torbevik.flows.feature.registration

import com.torbevik.R
import com.torbevik.domain.generated.AnalyticsScreenNames
import com.torbevik.domain.generated.RegistrationActionNames
import com.torbevik.domain.generated.RegistrationCategoryNames
import com.torbevik.domain.terms.ConsentFlowType
import com.torbevik.flows.core.flow.FlowEndReason
import com.torbevik.flows.core.flow.flowBuilder
import com.torbevik.flows.core.model.FlowModel
import com.torbevik.flows.core.step.base.DispatchStep
import com.torbevik.flows.feature.profile.steps.UserProfilePreviewStep
import com.torbevik.flows.feature.registration.steps.BirthdayStep
import com.torbevik.flows.feature.registration.steps.ChooseCountryStep
import com.torbevik.flows.feature.registration.steps.ChooseInsurerStep
import com.torbevik.flows.feature.registration.steps.ChooseStateStep
import com.torbevik.flows.feature.registration.steps.ChooseZipCodeStep
import com.torbevik.flows.feature.registration.steps.CountryDefaultOrganizationStep
import com.torbevik.flows.feature.registration.steps.CustomFieldsStep
import com.torbevik.flows.feature.registration.steps.GenderStep
import com.torbevik.flows.feature.registration.steps.GetGpsLocationStep
import com.torbevik.flows.feature.registration.steps.NameStep
import com.torbevik.flows.feature.registration.steps.OrganizationByIdStep
import com.torbevik.flows.feature.registration.steps.PhoneNumberStep
import com.torbevik.flows.feature.registration.steps.PhysicalAddressStep
import com.torbevik.flows.feature.registration.steps.RegistrationWebViewTosStep
import com.torbevik.flows.feature.registration.steps.ReloadGeneralParamsStep
import com.torbevik.flows.feature.registration.steps.SelectPasswordStep
import com.torbevik.flows.feature.registration.steps.SignUpStep
import com.torbevik.flows.feature.registration.steps.UsernameStep
import com.torbevik.flows.feature.registration.steps.WelcomeExclusiveStateStep
import com.torbevik.flows.steps.AnalyzingStep
import com.torbevik.flows.steps.CacheImageStep
import com.torbevik.flows.steps.RequestPermissionsStep
import com.torbevik.flows.steps.terms.TermsCategoriesStep
import com.torbevik.ui.helper.getTytoString

/**
 * Extension on DispatchStep so the flow starts from the step's own model. It runs on model.clone()
 * rather than on model itself, and passes the resulting model and FlowEndReason to callback
 * unchanged.
 */
fun DispatchStep.runRegistrationByCountryFlow(callback: (FlowModel, FlowEndReason) -> Unit) {
    flowBuilder {
        step {
            // The location permission request is placed before GetGpsLocationStep.
            // showAlertForRequiredPermissions is false here. Analytics events are reported under the enter-code
            // category and screen names.
            RequestPermissionsStep(
                permissions = arrayListOf(
                    "permission_coarse_location",
                    "permission_fine_location"
                ),
                isRequired = false,
                showAlertForRequiredPermissions = false,
                analyticsCategory = RegistrationCategoryNames.SIGNUP_ENTER_ORG_CODE_UA,
                analyticsScreen = AnalyticsScreenNames.REGISTRATION_ENTER_CODE,
                analyticsActionPermissionAllowed = RegistrationActionNames.REGISTRATION_LOCATION_PERM_ALLOWED,
                analyticsActionPermissionDenied = RegistrationActionNames.REGISTRATION_LOCATION_PERM_DENIED,
                analyticsActionPermissionUndetermined = RegistrationActionNames.REGISTRATION_LOCATION_PERM_UNDETERMINED,
            )
        }
        // Fetches a location after the permission step above, even when that permission is denied,
        // since the request is not required. The false argument is passed through as it stands.
        step { GetGpsLocationStep(false) }
        step { ChooseCountryStep() }
        step { ChooseStateStep() }
        step { ChooseZipCodeStep() }
        step { ChooseInsurerStep() }
        // Two organization-resolving steps follow the region choices: first the country default,
        // then lookup by id, and then general parameters are reloaded.
        step { CountryDefaultOrganizationStep() }
        step { OrganizationByIdStep() }
        step { ReloadGeneralParamsStep() }
        // The title shown while this step runs is the localized searching-for-organization string.
        // The work it waits on is a nested flow built separately from the outer one.
        step {
            AnalyzingStep(
                title = getTytoString(R.string.KEY_REGISTRATION_SEARCHING_FOR_ORG),
                flow = flowBuilder {
                    step {
                        // The lambda reads imageSource from the model's organization entry. When
                        // getOrganizationEntry() returns null, the lambda yields null instead of
                        // throwing.
                        CacheImageStep(
                            { model ->
                                model.getOrganizationEntry()?.imageSource
                            },
                            false
                        )
                    }
                }
            )
        }
        step { WelcomeExclusiveStateStep() }
        // Terms are gathered with the REGISTRATION consent type, after the welcome step and before
        // any personal details are entered.
        step { TermsCategoriesStep(consentFLowType = ConsentFlowType.REGISTRATION) }
        step { PhysicalAddressStep() }
        step { UsernameStep() }
        step { NameStep() }
        step { PhoneNumberStep() }
        step { SelectPasswordStep() }
        step { BirthdayStep() }
        step { GenderStep() }
        step { CustomFieldsStep() }
        step { RegistrationWebViewTosStep() }
        step { UserProfilePreviewStep() }
        // SignUpStep comes last, after the profile preview, so every field gathered above precedes
        // it.
        step { SignUpStep() }
    }.runFlow(model.clone()) { model, reason ->
        callback(model, reason)
    }
}
