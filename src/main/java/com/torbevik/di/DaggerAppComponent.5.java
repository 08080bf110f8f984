package com.torbevik.di;

import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.feature.profile.steps.ApproveProfilePreviewStep;
import com.torbevik.flows.feature.profile.steps.ApproveProfilePreviewStep_MembersInjector;
import com.torbevik.flows.feature.profile.steps.PatientProfilePreviewStep;
import com.torbevik.flows.feature.profile.steps.PatientProfilePreviewStep_MembersInjector;
import com.torbevik.flows.feature.profile.steps.ProfileStep_MembersInjector;
import com.torbevik.flows.feature.profile.steps.UserProfilePreviewStep;
import com.torbevik.flows.feature.profile.steps.UserProfilePreviewStep_MembersInjector;
import com.torbevik.flows.feature.registration.steps.ChooseZipCodeStep;
import com.torbevik.flows.feature.registration.steps.CountryDefaultOrganizationStep;
import com.torbevik.flows.feature.registration.steps.CountryDefaultOrganizationStep_MembersInjector;
import com.torbevik.flows.feature.registration.steps.GetFlavorOrganizationStep;
import com.torbevik.flows.feature.registration.steps.GetFlavorOrganizationStep_MembersInjector;
import com.torbevik.flows.feature.registration.steps.GetLoggedUserStep;
import com.torbevik.flows.feature.registration.steps.GetLoggedUserStep_MembersInjector;
import com.torbevik.flows.feature.registration.steps.OrganizationByIdStep;
import com.torbevik.flows.feature.registration.steps.OrganizationByIdStep_MembersInjector;
import com.torbevik.flows.feature.registration.steps.PhysicalAddressStep;
import com.torbevik.flows.feature.registration.steps.PhysicalAddressStep_MembersInjector;
import com.torbevik.flows.feature.registration.steps.ProfessionalLocationStep;
import com.torbevik.flows.feature.registration.steps.RegistrationStep;
import com.torbevik.flows.feature.registration.steps.RegistrationStep_MembersInjector;
import com.torbevik.flows.feature.registration.steps.RegistrationWebViewTosStep;
import com.torbevik.flows.feature.registration.steps.ReloadGeneralParamsStep;
import com.torbevik.flows.feature.registration.steps.ReloadGeneralParamsStep_MembersInjector;
import com.torbevik.flows.feature.registration.steps.SignUpStep;
import com.torbevik.flows.feature.registration.steps.SignUpStep_MembersInjector;
import com.torbevik.flows.feature.registration.steps.WelcomeExclusiveStateStep;
import com.torbevik.flows.feature.registration.steps.WelcomeExclusiveStateStep_MembersInjector;
import com.torbevik.flows.steps.HideProgressStep;
import com.torbevik.flows.steps.HideProgressStep_MembersInjector;
import com.torbevik.flows.steps.RequestPermissionsStep;
import com.torbevik.flows.steps.RequestPermissionsStep_MembersInjector;
import com.torbevik.flows.steps.ShowProgressStep;
import com.torbevik.flows.steps.ShowProgressStep_MembersInjector;

/**
 * Holds the application-level object graph; its nested step component wires flow steps from the
 * providers it exposes.
 */
public final class DaggerAppComponent {

    /*
     * Injects dependencies into the various flow steps using the providers held by the
     * enclosing application component.
     */
    private static final class StepComponentImpl implements StepComponent {
        /**
         * Every inject method reads its providers through this reference. Being final, it is
         * assigned once at construction and is shared by all steps this component fills.
         */
        private final DaggerAppComponent.AppComponentImpl appComponentImpl;

        /**
         * Fills a ProfessionalLocationStep in place and returns the same instance. Members are set
         * from the most general step type down: DispatchStep, then DispatchNavigationStep, then
         * RegistrationStep. Because the DispatchStep injector accepts it, the step must be a
         * DispatchStep subtype.
         */
        private ProfessionalLocationStep injectProfessionalLocationStep(ProfessionalLocationStep professionalLocationStep) {
            // Each provider is asked for its value at the moment of injection. Whether two steps
            // share one serializer or repository depends on how that provider is scoped, not on
            // this method.
            DispatchStep_MembersInjector.injectFlowSerializer(professionalLocationStep, appComponentImpl.provideFlowSerializerProvider.get());
            DispatchStep_MembersInjector.injectExamRepository(professionalLocationStep, appComponentImpl.provideExamRepositoryProvider.get());
            // The step registry, dispatcher and flow UI factory come as a group from the
            // DispatchNavigationStep injector. Steps that skip this group get none of the three
            // from it.
            DispatchNavigationStep_MembersInjector.injectStepRegistry(professionalLocationStep, appComponentImpl.provideStepRegistryProvider.get());
            DispatchNavigationStep_MembersInjector.injectDispatcher(professionalLocationStep, appComponentImpl.provideRouterDispatcherProvider.get());
            DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(professionalLocationStep, appComponentImpl.provideFlowUiFactoryProvider.get());
            // The public manager and settings manager are the RegistrationStep members. Every step
            // that is filled through this injector receives the same pair of providers.
            RegistrationStep_MembersInjector.injectPublicManager(professionalLocationStep, appComponentImpl.providePublicManagerProvider.get());
            RegistrationStep_MembersInjector.injectSettingsManager(professionalLocationStep, appComponentImpl.provideSettingsManagerProvider.get());
            return professionalLocationStep;
        }

        /**
         * Fills a ChooseZipCodeStep with the same member set as injectRegistrationStep, and
         * nothing beyond it.
         */
        private ChooseZipCodeStep injectChooseZipCodeStep(ChooseZipCodeStep chooseZipCodeStep) {
            DispatchStep_MembersInjector.injectFlowSerializer(chooseZipCodeStep, appComponentImpl.provideFlowSerializerProvider.get());
            DispatchStep_MembersInjector.injectExamRepository(chooseZipCodeStep, appComponentImpl.provideExamRepositoryProvider.get());
            DispatchNavigationStep_MembersInjector.injectStepRegistry(chooseZipCodeStep, appComponentImpl.provideStepRegistryProvider.get());
            DispatchNavigationStep_MembersInjector.injectDispatcher(chooseZipCodeStep, appComponentImpl.provideRouterDispatcherProvider.get());
            DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(chooseZipCodeStep, appComponentImpl.provideFlowUiFactoryProvider.get());
            RegistrationStep_MembersInjector.injectPublicManager(chooseZipCodeStep, appComponentImpl.providePublicManagerProvider.get());
            RegistrationStep_MembersInjector.injectSettingsManager(chooseZipCodeStep, appComponentImpl.provideSettingsManagerProvider.get());
            return chooseZipCodeStep;
        }

        /**
         * Fills a CountryDefaultOrganizationStep with the full registration set, plus one member
         * of its own.
         */
        private CountryDefaultOrganizationStep injectCountryDefaultOrganizationStep(
                CountryDefaultOrganizationStep countryDefaultOrganizationStep) {
            DispatchStep_MembersInjector.injectFlowSerializer(countryDefaultOrganizationStep, appComponentImpl.provideFlowSerializerProvider.get());
            DispatchStep_MembersInjector.injectExamRepository(countryDefaultOrganizationStep, appComponentImpl.provideExamRepositoryProvider.get());
            DispatchNavigationStep_MembersInjector.injectStepRegistry(countryDefaultOrganizationStep, appComponentImpl.provideStepRegistryProvider.get());
            DispatchNavigationStep_MembersInjector.injectDispatcher(countryDefaultOrganizationStep, appComponentImpl.provideRouterDispatcherProvider.get());
            DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(countryDefaultOrganizationStep, appComponentImpl.provideFlowUiFactoryProvider.get());
            RegistrationStep_MembersInjector.injectPublicManager(countryDefaultOrganizationStep, appComponentImpl.providePublicManagerProvider.get());
            RegistrationStep_MembersInjector.injectSettingsManager(countryDefaultOrganizationStep, appComponentImpl.provideSettingsManagerProvider.get());
            // The dialog registry is injected through this type's own injector. It comes from the
            // same dialog step registry provider used by the profile, address, permission and
            // sign-up steps.
            CountryDefaultOrganizationStep_MembersInjector.injectDialogRegistry(countryDefaultOrganizationStep, appComponentImpl.provideDialogStepRegistryProvider.get());
            return countryDefaultOrganizationStep;
        }

        /**
         * Fills a GetFlavorOrganizationStep with the DispatchStep members plus its own. It gets no
         * step registry, dispatcher or UI factory.
         */
        private GetFlavorOrganizationStep injectGetFlavorOrganizationStep(
                GetFlavorOrganizationStep getFlavorOrganizationStep) {
            DispatchStep_MembersInjector.injectFlowSerializer(getFlavorOrganizationStep, appComponentImpl.provideFlowSerializerProvider.get());
            DispatchStep_MembersInjector.injectExamRepository(getFlavorOrganizationStep, appComponentImpl.provideExamRepositoryProvider.get());
            // The settings manager here goes through this type's own injector, not the
            // RegistrationStep one, but it is read from the same provider.
            GetFlavorOrganizationStep_MembersInjector.injectSettingsManager(getFlavorOrganizationStep, appComponentImpl.provideSettingsManagerProvider.get());
            GetFlavorOrganizationStep_MembersInjector.injectGson(getFlavorOrganizationStep, appComponentImpl.provideGsonProvider.get());
            return getFlavorOrganizationStep;
        }

        /**
         * Fills a GetLoggedUserStep with the DispatchStep members, a dispatcher and a user
         * manager.
         */
        private GetLoggedUserStep injectGetLoggedUserStep(GetLoggedUserStep getLoggedUserStep) {
            DispatchStep_MembersInjector.injectFlowSerializer(getLoggedUserStep, appComponentImpl.provideFlowSerializerProvider.get());
            DispatchStep_MembersInjector.injectExamRepository(getLoggedUserStep, appComponentImpl.provideExamRepositoryProvider.get());
            // The dispatcher is set by this type's own injector. It comes from the same router
            // dispatcher provider that the navigation steps use, but without a step registry or UI
            // factory.
            GetLoggedUserStep_MembersInjector.injectDispatcher(getLoggedUserStep, appComponentImpl.provideRouterDispatcherProvider.get());
            GetLoggedUserStep_MembersInjector.injectUserManager(getLoggedUserStep, appComponentImpl.provideUserManagerProvider.get());
            return getLoggedUserStep;
        }

        /**
         * Fills an OrganizationByIdStep with the DispatchStep members plus a dispatcher, a public
         * manager and a Gson instance, all through its own injector.
         */
        private OrganizationByIdStep injectOrganizationByIdStep(OrganizationByIdStep organizationByIdStep) {
            DispatchStep_MembersInjector.injectFlowSerializer(organizationByIdStep, appComponentImpl.provideFlowSerializerProvider.get());
            DispatchStep_MembersInjector.injectExamRepository(organizationByIdStep, appComponentImpl.provideExamRepositoryProvider.get());
            OrganizationByIdStep_MembersInjector.injectDispatcher(organizationByIdStep, appComponentImpl.provideRouterDispatcherProvider.get());
            OrganizationByIdStep_MembersInjector.injectPublicManager(organizationByIdStep, appComponentImpl.providePublicManagerProvider.get());
            OrganizationByIdStep_MembersInjector.injectGson(organizationByIdStep, appComponentImpl.provideGsonProvider.get());
            return organizationByIdStep;
        }

        /**
         * Fills an ApproveProfilePreviewStep: DispatchStep, then DispatchNavigationStep, then
         * ProfileStep members, then two members of its own.
         */
        private ApproveProfilePreviewStep injectApproveProfilePreviewStep(
                ApproveProfilePreviewStep approveProfilePreviewStep) {
            DispatchStep_MembersInjector.injectFlowSerializer(approveProfilePreviewStep, appComponentImpl.provideFlowSerializerProvider.get());
            DispatchStep_MembersInjector.injectExamRepository(approveProfilePreviewStep, appComponentImpl.provideExamRepositoryProvider.get());
            DispatchNavigationStep_MembersInjector.injectStepRegistry(approveProfilePreviewStep, appComponentImpl.provideStepRegistryProvider.get());
            DispatchNavigationStep_MembersInjector.injectDispatcher(approveProfilePreviewStep, appComponentImpl.provideRouterDispatcherProvider.get());
            DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(approveProfilePreviewStep, appComponentImpl.provideFlowUiFactoryProvider.get());
            // The ProfileStep members are a user manager, a dispatch util handler and a dialog
            // registry. All three profile preview steps receive these from the same providers.
            ProfileStep_MembersInjector.injectUserManager(approveProfilePreviewStep, appComponentImpl.provideUserManagerProvider.get());
            ProfileStep_MembersInjector.injectDispatchUtilHandler(approveProfilePreviewStep, appComponentImpl.provideDispatchUtilHandlerProvider.get());
            ProfileStep_MembersInjector.injectDialogRegistry(approveProfilePreviewStep, appComponentImpl.provideDialogStepRegistryProvider.get());
            // The patients controller and settings manager are set only on this profile step. The
            // user and patient preview steps do not receive them.
            ApproveProfilePreviewStep_MembersInjector.injectPatientsController(approveProfilePreviewStep, appComponentImpl.providePatientControllerProvider.get());
            ApproveProfilePreviewStep_MembersInjector.injectSettingsManager(approveProfilePreviewStep, appComponentImpl.provideSettingsManagerProvider.get());
            return approveProfilePreviewStep;
        }

        /**
         * Fills a UserProfilePreviewStep with the navigation and ProfileStep members, plus an
         * analytics reporter.
         */
        private UserProfilePreviewStep injectUserProfilePreviewStep(UserProfilePreviewStep userProfilePreviewStep) {
            DispatchStep_MembersInjector.injectFlowSerializer(userProfilePreviewStep, appComponentImpl.provideFlowSerializerProvider.get());
            DispatchStep_MembersInjector.injectExamRepository(userProfilePreviewStep, appComponentImpl.provideExamRepositoryProvider.get());
            DispatchNavigationStep_MembersInjector.injectStepRegistry(userProfilePreviewStep, appComponentImpl.provideStepRegistryProvider.get());
            DispatchNavigationStep_MembersInjector.injectDispatcher(userProfilePreviewStep, appComponentImpl.provideRouterDispatcherProvider.get());
            DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(userProfilePreviewStep, appComponentImpl.provideFlowUiFactoryProvider.get());
            ProfileStep_MembersInjector.injectUserManager(userProfilePreviewStep, appComponentImpl.provideUserManagerProvider.get());
            ProfileStep_MembersInjector.injectDispatchUtilHandler(userProfilePreviewStep, appComponentImpl.provideDispatchUtilHandlerProvider.get());
            ProfileStep_MembersInjector.injectDialogRegistry(userProfilePreviewStep, appComponentImpl.provideDialogStepRegistryProvider.get());
            // The analytics reporter member is filled from the analytics manager provider. The
            // same holds for every step below that takes an analytics reporter.
            UserProfilePreviewStep_MembersInjector.injectAnalyticsReporter(userProfilePreviewStep, appComponentImpl.provideAnalyticsManagerProvider.get());
            return userProfilePreviewStep;
        }

        /**
         * Fills a PatientProfilePreviewStep. Its member set matches injectUserProfilePreviewStep,
         * applied through this type's own injector.
         */
        private PatientProfilePreviewStep injectPatientProfilePreviewStep(
                PatientProfilePreviewStep patientProfilePreviewStep) {
            DispatchStep_MembersInjector.injectFlowSerializer(patientProfilePreviewStep, appComponentImpl.provideFlowSerializerProvider.get());
            DispatchStep_MembersInjector.injectExamRepository(patientProfilePreviewStep, appComponentImpl.provideExamRepositoryProvider.get());
            DispatchNavigationStep_MembersInjector.injectStepRegistry(patientProfilePreviewStep, appComponentImpl.provideStepRegistryProvider.get());
            DispatchNavigationStep_MembersInjector.injectDispatcher(patientProfilePreviewStep, appComponentImpl.provideRouterDispatcherProvider.get());
            DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(patientProfilePreviewStep, appComponentImpl.provideFlowUiFactoryProvider.get());
            ProfileStep_MembersInjector.injectUserManager(patientProfilePreviewStep, appComponentImpl.provideUserManagerProvider.get());
            ProfileStep_MembersInjector.injectDispatchUtilHandler(patientProfilePreviewStep, appComponentImpl.provideDispatchUtilHandlerProvider.get());
            ProfileStep_MembersInjector.injectDialogRegistry(patientProfilePreviewStep, appComponentImpl.provideDialogStepRegistryProvider.get());
            PatientProfilePreviewStep_MembersInjector.injectAnalyticsReporter(patientProfilePreviewStep, appComponentImpl.provideAnalyticsManagerProvider.get());
            return patientProfilePreviewStep;
        }

        /**
         * Fills a PhysicalAddressStep with the full registration set plus a dialog registry.
         */
        private PhysicalAddressStep injectPhysicalAddressStep(PhysicalAddressStep physicalAddressStep) {
            DispatchStep_MembersInjector.injectFlowSerializer(physicalAddressStep, appComponentImpl.provideFlowSerializerProvider.get());
            DispatchStep_MembersInjector.injectExamRepository(physicalAddressStep, appComponentImpl.provideExamRepositoryProvider.get());
            DispatchNavigationStep_MembersInjector.injectStepRegistry(physicalAddressStep, appComponentImpl.provideStepRegistryProvider.get());
            DispatchNavigationStep_MembersInjector.injectDispatcher(physicalAddressStep, appComponentImpl.provideRouterDispatcherProvider.get());
            DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(physicalAddressStep, appComponentImpl.provideFlowUiFactoryProvider.get());
            RegistrationStep_MembersInjector.injectPublicManager(physicalAddressStep, appComponentImpl.providePublicManagerProvider.get());
            RegistrationStep_MembersInjector.injectSettingsManager(physicalAddressStep, appComponentImpl.provideSettingsManagerProvider.get());
            PhysicalAddressStep_MembersInjector.injectDialogRegistry(physicalAddressStep, appComponentImpl.provideDialogStepRegistryProvider.get());
            return physicalAddressStep;
        }

        /**
         * Fills a plain RegistrationStep. These seven members are the set that the other
         * registration steps build on.
         */
        private RegistrationStep injectRegistrationStep(RegistrationStep registrationStep) {
            DispatchStep_MembersInjector.injectFlowSerializer(registrationStep, appComponentImpl.provideFlowSerializerProvider.get());
            DispatchStep_MembersInjector.injectExamRepository(registrationStep, appComponentImpl.provideExamRepositoryProvider.get());
            DispatchNavigationStep_MembersInjector.injectStepRegistry(registrationStep, appComponentImpl.provideStepRegistryProvider.get());
            DispatchNavigationStep_MembersInjector.injectDispatcher(registrationStep, appComponentImpl.provideRouterDispatcherProvider.get());
            DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(registrationStep, appComponentImpl.provideFlowUiFactoryProvider.get());
            RegistrationStep_MembersInjector.injectPublicManager(registrationStep, appComponentImpl.providePublicManagerProvider.get());
            RegistrationStep_MembersInjector.injectSettingsManager(registrationStep, appComponentImpl.provideSettingsManagerProvider.get());
            return registrationStep;
        }

        /**
         * Fills a RegistrationWebViewTosStep with only the DispatchStep and DispatchNavigationStep
         * members. No public manager or settings manager is set on it here.
         */
        private RegistrationWebViewTosStep injectRegistrationWebViewTosStep(
                RegistrationWebViewTosStep registrationWebViewTosStep) {
            DispatchStep_MembersInjector.injectFlowSerializer(registrationWebViewTosStep, appComponentImpl.provideFlowSerializerProvider.get());
            DispatchStep_MembersInjector.injectExamRepository(registrationWebViewTosStep, appComponentImpl.provideExamRepositoryProvider.get());
            DispatchNavigationStep_MembersInjector.injectStepRegistry(registrationWebViewTosStep, appComponentImpl.provideStepRegistryProvider.get());
            DispatchNavigationStep_MembersInjector.injectDispatcher(registrationWebViewTosStep, appComponentImpl.provideRouterDispatcherProvider.get());
            DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(registrationWebViewTosStep, appComponentImpl.provideFlowUiFactoryProvider.get());
            return registrationWebViewTosStep;
        }

        /**
         * Fills a ReloadGeneralParamsStep with the DispatchStep members plus a public manager, a
         * settings manager and a data store. It gets no navigation members.
         */
        private ReloadGeneralParamsStep injectReloadGeneralParamsStep(
                ReloadGeneralParamsStep reloadGeneralParamsStep) {
            DispatchStep_MembersInjector.injectFlowSerializer(reloadGeneralParamsStep, appComponentImpl.provideFlowSerializerProvider.get());
            DispatchStep_MembersInjector.injectExamRepository(reloadGeneralParamsStep, appComponentImpl.provideExamRepositoryProvider.get());
            // These two managers come from the same providers as the RegistrationStep pair, but
            // are set through this type's own injector.
            ReloadGeneralParamsStep_MembersInjector.injectPublicManager(reloadGeneralParamsStep, appComponentImpl.providePublicManagerProvider.get());
            ReloadGeneralParamsStep_MembersInjector.injectSettingsManager(reloadGeneralParamsStep, appComponentImpl.provideSettingsManagerProvider.get());
            ReloadGeneralParamsStep_MembersInjector.injectDataStore(reloadGeneralParamsStep, appComponentImpl.provideDataStoreProvider.get());
            return reloadGeneralParamsStep;
        }

        /**
         * Fills a RequestPermissionsStep with the DispatchStep members plus six of its own. It is
         * the only step here that takes a context provider.
         */
        private RequestPermissionsStep injectRequestPermissionsStep(
                RequestPermissionsStep requestPermissionsStep) {
            DispatchStep_MembersInjector.injectFlowSerializer(requestPermissionsStep, appComponentImpl.provideFlowSerializerProvider.get());
            DispatchStep_MembersInjector.injectExamRepository(requestPermissionsStep, appComponentImpl.provideExamRepositoryProvider.get());
            // The context is obtained from provideContextProvider when this method runs. It is not
            // looked up later when the step executes.
            RequestPermissionsStep_MembersInjector.injectContextProvider(requestPermissionsStep, appComponentImpl.provideContextProvider.get());
            RequestPermissionsStep_MembersInjector.injectDialogRegistry(requestPermissionsStep, appComponentImpl.provideDialogStepRegistryProvider.get());
            RequestPermissionsStep_MembersInjector.injectDispatcher(requestPermissionsStep, appComponentImpl.provideRouterDispatcherProvider.get());
            RequestPermissionsStep_MembersInjector.injectStateHolder(requestPermissionsStep, appComponentImpl.provideStateHolderProvider.get());
            RequestPermissionsStep_MembersInjector.injectAnalyticsReporter(requestPermissionsStep, appComponentImpl.provideAnalyticsManagerProvider.get());
            RequestPermissionsStep_MembersInjector.injectSettingsManager(requestPermissionsStep, appComponentImpl.provideSettingsManagerProvider.get());
            return requestPermissionsStep;
        }

        /**
         * Fills a SignUpStep. It carries the full registration set plus the widest set of its own
         * members of any step here.
         */
        private SignUpStep injectSignUpStep(SignUpStep signUpStep) {
            DispatchStep_MembersInjector.injectFlowSerializer(signUpStep, appComponentImpl.provideFlowSerializerProvider.get());
            DispatchStep_MembersInjector.injectExamRepository(signUpStep, appComponentImpl.provideExamRepositoryProvider.get());
            DispatchNavigationStep_MembersInjector.injectStepRegistry(signUpStep, appComponentImpl.provideStepRegistryProvider.get());
            DispatchNavigationStep_MembersInjector.injectDispatcher(signUpStep, appComponentImpl.provideRouterDispatcherProvider.get());
            DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(signUpStep, appComponentImpl.provideFlowUiFactoryProvider.get());
            RegistrationStep_MembersInjector.injectPublicManager(signUpStep, appComponentImpl.providePublicManagerProvider.get());
            RegistrationStep_MembersInjector.injectSettingsManager(signUpStep, appComponentImpl.provideSettingsManagerProvider.get());
            // The main controller is injected only into this step.
            SignUpStep_MembersInjector.injectMainController(signUpStep, appComponentImpl.provideMainControllerProvider.get());
            SignUpStep_MembersInjector.injectDialogRegistry(signUpStep, appComponentImpl.provideDialogStepRegistryProvider.get());
            SignUpStep_MembersInjector.injectUserManager(signUpStep, appComponentImpl.provideUserManagerProvider.get());
            SignUpStep_MembersInjector.injectStorageHelper(signUpStep, appComponentImpl.provideStorageHelperProvider.get());
            SignUpStep_MembersInjector.injectStateHolder(signUpStep, appComponentImpl.provideStateHolderProvider.get());
            SignUpStep_MembersInjector.injectAnalyticsReporter(signUpStep, appComponentImpl.provideAnalyticsManagerProvider.get());
            return signUpStep;
        }

        /**
         * Fills a WelcomeExclusiveStateStep with the full registration set plus storage, analytics
         * and settings controller members.
         */
        private WelcomeExclusiveStateStep injectWelcomeExclusiveStateStep(
                WelcomeExclusiveStateStep welcomeExclusiveStateStep) {
            DispatchStep_MembersInjector.injectFlowSerializer(welcomeExclusiveStateStep, appComponentImpl.provideFlowSerializerProvider.get());
            DispatchStep_MembersInjector.injectExamRepository(welcomeExclusiveStateStep, appComponentImpl.provideExamRepositoryProvider.get());
            DispatchNavigationStep_MembersInjector.injectStepRegistry(welcomeExclusiveStateStep, appComponentImpl.provideStepRegistryProvider.get());
            DispatchNavigationStep_MembersInjector.injectDispatcher(welcomeExclusiveStateStep, appComponentImpl.provideRouterDispatcherProvider.get());
            DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(welcomeExclusiveStateStep, appComponentImpl.provideFlowUiFactoryProvider.get());
            RegistrationStep_MembersInjector.injectPublicManager(welcomeExclusiveStateStep, appComponentImpl.providePublicManagerProvider.get());
            RegistrationStep_MembersInjector.injectSettingsManager(welcomeExclusiveStateStep, appComponentImpl.provideSettingsManagerProvider.get());
            // Storage helper, analytics reporter and settings controller come from the same
            // providers as SignUpStep's storage and analytics members and the settings controller
            // provider.
            WelcomeExclusiveStateStep_MembersInjector.injectStorageHelper(welcomeExclusiveStateStep, appComponentImpl.provideStorageHelperProvider.get());
            WelcomeExclusiveStateStep_MembersInjector.injectAnalyticsReporter(welcomeExclusiveStateStep, appComponentImpl.provideAnalyticsManagerProvider.get());
            WelcomeExclusiveStateStep_MembersInjector.injectSettingsController(welcomeExclusiveStateStep, appComponentImpl.provideSettingsControllerProvider.get());
            return welcomeExclusiveStateStep;
        }

        /**
         * Fills a HideProgressStep with the DispatchStep members and a dispatcher only.
         */
        private HideProgressStep injectHideProgressStep(HideProgressStep hideProgressStep) {
            DispatchStep_MembersInjector.injectFlowSerializer(hideProgressStep, appComponentImpl.provideFlowSerializerProvider.get());
            DispatchStep_MembersInjector.injectExamRepository(hideProgressStep, appComponentImpl.provideExamRepositoryProvider.get());
            // Only a dispatcher is injected here, with no step registry or UI factory.
            HideProgressStep_MembersInjector.injectDispatcher(hideProgressStep, appComponentImpl.provideRouterDispatcherProvider.get());
            return hideProgressStep;
        }

        /**
         * Fills a ShowProgressStep with the DispatchStep members and a dispatch util handler.
         */
        private ShowProgressStep injectShowProgressStep(ShowProgressStep showProgressStep) {
            DispatchStep_MembersInjector.injectFlowSerializer(showProgressStep, appComponentImpl.provideFlowSerializerProvider.get());
            DispatchStep_MembersInjector.injectExamRepository(showProgressStep, appComponentImpl.provideExamRepositoryProvider.get());
            // This step takes a dispatch util handler rather than a dispatcher, which is the
            // reverse of injectHideProgressStep.
            ShowProgressStep_MembersInjector.injectDispatchUtilHandler(showProgressStep, appComponentImpl.provideDispatchUtilHandlerProvider.get());
            return showProgressStep;
        }
    }
}
