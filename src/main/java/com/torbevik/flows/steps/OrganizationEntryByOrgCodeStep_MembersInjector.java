/*
 * Fills the eight dependency fields of an OrganizationEntryByOrgCodeStep from providers captured
 * by create. The step is passed to the static helpers of three other injectors, DispatchStep,
 * DispatchNavigationStep and RegistrationStep, which set seven of the fields. Only loginController
 * is written by this class. Each injectMembers call asks every provider once through get, so
 * whether the step receives fresh or shared objects depends on how each provider was bound. The
 * providers are final and never reassigned, so one injector can be reused across steps.
 */
package com.torbevik.flows.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.login.LoginController;
import com.torbevik.domain.public_manager.PublicManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.flows.feature.registration.steps.RegistrationStep_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class OrganizationEntryByOrgCodeStep_MembersInjector implements MembersInjector<OrganizationEntryByOrgCodeStep> {
    private final Provider<FlowSerializer> flowSerializerProvider;
    private final Provider<ExamRepository> examRepositoryProvider;
    private final Provider<StepRegistry> stepRegistryProvider;
    private final Provider<IActionDispatcher> dispatcherProvider;
    private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;
    private final Provider<PublicManager> publicManagerProvider;
    private final Provider<SettingsManager> settingsManagerProvider;
    private final Provider<LoginController> loginControllerProvider;

    /**
     * Parameters map to the fields by position: provider6 is publicManager, provider7 is
     * settingsManager and provider8 is loginController.
     */
    private OrganizationEntryByOrgCodeStep_MembersInjector(Provider<FlowSerializer> provider, Provider<ExamRepository> provider2, Provider<StepRegistry> provider3, Provider<IActionDispatcher> provider4, Provider<TytoFlowUiFactory> provider5, Provider<PublicManager> provider6, Provider<SettingsManager> provider7, Provider<LoginController> provider8) {
        this.flowSerializerProvider = provider;
        this.examRepositoryProvider = provider2;
        this.stepRegistryProvider = provider3;
        this.dispatcherProvider = provider4;
        this.tytoFlowUiFactoryProvider = provider5;
        this.publicManagerProvider = provider6;
        this.settingsManagerProvider = provider7;
        this.loginControllerProvider = provider8;
    }

    public static MembersInjector<OrganizationEntryByOrgCodeStep> create(Provider<FlowSerializer> provider, Provider<ExamRepository> provider2, Provider<StepRegistry> provider3, Provider<IActionDispatcher> provider4, Provider<TytoFlowUiFactory> provider5, Provider<PublicManager> provider6, Provider<SettingsManager> provider7, Provider<LoginController> provider8) {
        return new OrganizationEntryByOrgCodeStep_MembersInjector(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    /**
     * Stores the value directly with no null check. The step's field must be reachable from this
     * package for the assignment to compile.
     */
    public static void injectLoginController(OrganizationEntryByOrgCodeStep organizationEntryByOrgCodeStep, LoginController loginController) {
        organizationEntryByOrgCodeStep.loginController = loginController;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(OrganizationEntryByOrgCodeStep organizationEntryByOrgCodeStep) {
        // Injection runs from the most general helpers to the most specific: two DispatchStep
        // fields, three DispatchNavigationStep fields, two RegistrationStep fields, then
        // loginController, for eight get calls in all.
        DispatchStep_MembersInjector.injectFlowSerializer(organizationEntryByOrgCodeStep, this.flowSerializerProvider.get());
        DispatchStep_MembersInjector.injectExamRepository(organizationEntryByOrgCodeStep, this.examRepositoryProvider.get());
        DispatchNavigationStep_MembersInjector.injectStepRegistry(organizationEntryByOrgCodeStep, this.stepRegistryProvider.get());
        DispatchNavigationStep_MembersInjector.injectDispatcher(organizationEntryByOrgCodeStep, this.dispatcherProvider.get());
        DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(organizationEntryByOrgCodeStep, this.tytoFlowUiFactoryProvider.get());
        // publicManager and settingsManager are set through the RegistrationStep helpers, so this
        // step must be of a type those helpers accept as their first parameter.
        RegistrationStep_MembersInjector.injectPublicManager(organizationEntryByOrgCodeStep, this.publicManagerProvider.get());
        RegistrationStep_MembersInjector.injectSettingsManager(organizationEntryByOrgCodeStep, this.settingsManagerProvider.get());
        injectLoginController(organizationEntryByOrgCodeStep, this.loginControllerProvider.get());
    }
}
