package com.torbevik.di;

import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.feature.multi_provider.associate_patients.MultiProviderAssociateChoosePatientStep;
import com.torbevik.flows.feature.multi_provider.associate_patients.MultiProviderAssociatePatientsStep;
import com.torbevik.flows.feature.multi_provider.associate_patients.MultiProviderAssociatePatientsStep_MembersInjector;
import com.torbevik.flows.feature.multi_provider.connected.MultiProviderConnectedStep;
import com.torbevik.flows.feature.multi_provider.connected.MultiProviderConnectedStep_MembersInjector;
import com.torbevik.flows.feature.multi_provider.epic_integration.MultiProviderEpicIntegrationStep;
import com.torbevik.flows.feature.multi_provider.epic_integration.MultiProviderEpicIntegrationStep_MembersInjector;
import com.torbevik.flows.steps.teladoc.GetTeladocInsurancePayersStep;
import com.torbevik.flows.steps.teladoc.GetTeladocInsurancePayersStep_MembersInjector;
import com.torbevik.flows.steps.teladoc.HandleTeladocDeeplinkStep;
import com.torbevik.flows.steps.teladoc.HandleTeladocDeeplinkStep_MembersInjector;
import com.torbevik.flows.steps.teladoc.InsuranceDetailsInputStep;
import com.torbevik.flows.steps.teladoc.InsuranceDetailsInputStep_MembersInjector;
import com.torbevik.flows.steps.teladoc.TeladocResumeVisitOrSummaryStep;
import com.torbevik.flows.steps.teladoc.TeladocResumeVisitOrSummaryStep_MembersInjector;
import com.torbevik.flows.steps.terms.TeladocTermsStep;
import com.torbevik.flows.steps.terms.TeladocTermsStep_MembersInjector;
import com.torbevik.flows.steps.visitIntake.TeladocVisitIntakeWebViewStep;
import com.torbevik.flows.steps.visitIntake.TeladocVisitIntakeWebViewStep_MembersInjector;
import com.torbevik.flows.steps.visitIntake.VisitIntakeWebViewStep;
import com.torbevik.flows.steps.visitIntake.VisitIntakeWebViewStep_MembersInjector;
import com.torbevik.ui.llm_chat.LLMDisclaimerStep;
import com.torbevik.ui.llm_chat.LLMDisclaimerStep_MembersInjector;

/**
 * Root of the object graph for the app. Only the step member-injection part is shown here. All
 * dependencies come from the providers held by the application component.
 */
public final class DaggerAppComponent {

  /**
   * Per-step member-injection helpers, which copy dependencies from the application
   * component into each step.
   */
  private static final class StepComponentImpl implements StepComponent {
    /**
     * Final and set once, so every step injected through this component draws from the same set of
     * application-level providers.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Wires the Epic-integration step. Fields are set in hierarchy order: first the DispatchStep
     * base fields (serializer, exam repository), then the DispatchNavigationStep fields (registry,
     * router dispatcher, UI factory), then the step's own fields. Each get() is read at injection
     * time, so the step keeps whatever object the provider returned then.
     */
    private MultiProviderEpicIntegrationStep injectMultiProviderEpicIntegrationStep(
        MultiProviderEpicIntegrationStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      // The dialog registry further down is filled from the dialog step registry provider, which
      // is separate from the navigation step registry set above. The two registries must not be
      // swapped.
      MultiProviderEpicIntegrationStep_MembersInjector.injectSecurityRepository(instance, appComponentImpl.provideSecurityRepositoryProvider.get());
      MultiProviderEpicIntegrationStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      MultiProviderEpicIntegrationStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      MultiProviderEpicIntegrationStep_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      MultiProviderEpicIntegrationStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      MultiProviderEpicIntegrationStep_MembersInjector.injectUserManager(instance, appComponentImpl.provideUserManagerProvider.get());
      return instance;
    }

    /**
     * Wires the associate-patients step. It needs the largest set of patient-related services: the
     * patient manager, the patient controller and both state holders.
     */
    private MultiProviderAssociatePatientsStep injectMultiProviderAssociatePatientsStep(
        MultiProviderAssociatePatientsStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      MultiProviderAssociatePatientsStep_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      MultiProviderAssociatePatientsStep_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      MultiProviderAssociatePatientsStep_MembersInjector.injectUserRepository(instance, appComponentImpl.provideUserRepositoryProvider.get());
      MultiProviderAssociatePatientsStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      // The patientsManager field is filled from providePatientManagerProvider. Field and provider
      // names differ only in plural, so a rename on either side must keep them paired.
      MultiProviderAssociatePatientsStep_MembersInjector.injectPatientsManager(instance, appComponentImpl.providePatientManagerProvider.get());
      MultiProviderAssociatePatientsStep_MembersInjector.injectPatientController(instance, appComponentImpl.providePatientControllerProvider.get());
      MultiProviderAssociatePatientsStep_MembersInjector.injectTytoStateHolders(instance, appComponentImpl.provideTytoStateHoldersProvider.get());
      // The analytics reporter field is filled from the analytics manager provider. The field name
      // and the provider name do not match, which matters when searching for either.
      MultiProviderAssociatePatientsStep_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      MultiProviderAssociatePatientsStep_MembersInjector.injectContextProvider(instance, appComponentImpl.provideContextProvider.get());
      return instance;
    }

    /**
     * This step has no injector of its own. It receives only the DispatchStep and
     * DispatchNavigationStep base fields, so adding a field to the step requires a new line here.
     */
    private MultiProviderAssociateChoosePatientStep injectMultiProviderAssociateChoosePatientStep(
        MultiProviderAssociateChoosePatientStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      return instance;
    }

    /**
     * This step gets the DispatchStep base fields but none of the navigation fields (step
     * registry, router dispatcher, UI factory). Anything in it that relies on those stays unset.
     */
    private MultiProviderConnectedStep injectMultiProviderConnectedStep(
        MultiProviderConnectedStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      MultiProviderConnectedStep_MembersInjector.injectTytoStateHolders(instance, appComponentImpl.provideTytoStateHoldersProvider.get());
      MultiProviderConnectedStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      MultiProviderConnectedStep_MembersInjector.injectUserManager(instance, appComponentImpl.provideUserManagerProvider.get());
      // The instructions manager comes from the external-instructions manager provider, not from a
      // general instructions binding.
      MultiProviderConnectedStep_MembersInjector.injectInstructionsManager(instance, appComponentImpl.provideTytoExternalInstructionsManagerProvider.get());
      return instance;
    }

    /**
     * Wires the generic visit-intake web view step. Its own fields are a subset of those given to
     * the Teladoc web view step. A dependency added to one of the two methods is not added to the
     * other.
     */
    private VisitIntakeWebViewStep injectVisitIntakeWebViewStep(VisitIntakeWebViewStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      VisitIntakeWebViewStep_MembersInjector.injectSecurityRepository(instance, appComponentImpl.provideSecurityRepositoryProvider.get());
      VisitIntakeWebViewStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      VisitIntakeWebViewStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      VisitIntakeWebViewStep_MembersInjector.injectGeneralRepository(instance, appComponentImpl.provideGeneralRepositoryProvider.get());
      // The service-lines data holder field is filled from the services manager provider. Every
      // step below with a TytoServiceLinesDataHolder field uses this same provider.
      VisitIntakeWebViewStep_MembersInjector.injectTytoServiceLinesDataHolder(instance, appComponentImpl.provideTytoServicesManagerProvider.get());
      VisitIntakeWebViewStep_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      return instance;
    }

    /**
     * Wires the insurance input step. It is the only step here besides the terms step that
     * receives the settings controller, in addition to the settings manager.
     */
    private InsuranceDetailsInputStep injectInsuranceDetailsInputStep(
        InsuranceDetailsInputStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      InsuranceDetailsInputStep_MembersInjector.injectSecurityRepository(instance, appComponentImpl.provideSecurityRepositoryProvider.get());
      InsuranceDetailsInputStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      InsuranceDetailsInputStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      InsuranceDetailsInputStep_MembersInjector.injectGeneralRepository(instance, appComponentImpl.provideGeneralRepositoryProvider.get());
      InsuranceDetailsInputStep_MembersInjector.injectSettingsController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      InsuranceDetailsInputStep_MembersInjector.injectTytoServiceLinesDataHolder(instance, appComponentImpl.provideTytoServicesManagerProvider.get());
      return instance;
    }

    /**
     * Beyond the base fields, the terms step needs only the settings controller.
     */
    private TeladocTermsStep injectTeladocTermsStep(TeladocTermsStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      TeladocTermsStep_MembersInjector.injectSettingsController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      return instance;
    }

    /**
     * Gets only the DispatchStep base fields and no navigation fields.
     */
    private GetTeladocInsurancePayersStep injectGetTeladocInsurancePayersStep(
        GetTeladocInsurancePayersStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      GetTeladocInsurancePayersStep_MembersInjector.injectTytoServiceLinesDataHolder(instance, appComponentImpl.provideTytoServicesManagerProvider.get());
      // The field named dispatcher on this step receives the dispatch-util handler. It does not
      // receive the router dispatcher that the navigation steps get under the same field name.
      GetTeladocInsurancePayersStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      GetTeladocInsurancePayersStep_MembersInjector.injectUserApi(instance, appComponentImpl.provideUserApiProvider.get());
      GetTeladocInsurancePayersStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      return instance;
    }

    /**
     * Wires the Teladoc visit-intake web view step. Its own fields extend the generic web view set
     * with storage, visit, analytics, dialog, native bridge, context, Base64 and
     * service-controller dependencies.
     */
    private TeladocVisitIntakeWebViewStep injectTeladocVisitIntakeWebViewStep(
        TeladocVisitIntakeWebViewStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      TeladocVisitIntakeWebViewStep_MembersInjector.injectSecurityRepository(instance, appComponentImpl.provideSecurityRepositoryProvider.get());
      TeladocVisitIntakeWebViewStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      TeladocVisitIntakeWebViewStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      TeladocVisitIntakeWebViewStep_MembersInjector.injectGeneralRepository(instance, appComponentImpl.provideGeneralRepositoryProvider.get());
      TeladocVisitIntakeWebViewStep_MembersInjector.injectTytoServiceLinesDataHolder(instance, appComponentImpl.provideTytoServicesManagerProvider.get());
      TeladocVisitIntakeWebViewStep_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      TeladocVisitIntakeWebViewStep_MembersInjector.injectVisitRepository(instance, appComponentImpl.provideVisitRepositoryProvider.get());
      // As in the associate-patients step, the analytics reporter is backed by the analytics
      // manager provider.
      TeladocVisitIntakeWebViewStep_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      TeladocVisitIntakeWebViewStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      TeladocVisitIntakeWebViewStep_MembersInjector.injectTytoNativeLibBridge(instance, appComponentImpl.provideTytoNativeLibBridgeProvider.get());
      TeladocVisitIntakeWebViewStep_MembersInjector.injectContextProvider(instance, appComponentImpl.provideContextProvider.get());
      TeladocVisitIntakeWebViewStep_MembersInjector.injectBase64Wrapper(instance, appComponentImpl.provideBase64WrapperProvider.get());
      TeladocVisitIntakeWebViewStep_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      TeladocVisitIntakeWebViewStep_MembersInjector.injectServiceController(instance, appComponentImpl.provideServiceControllerProvider.get());
      return instance;
    }

    /**
     * Wires the resume-or-summary step. It receives both the general flow manager and the Teladoc
     * flow manager, each from its own provider.
     */
    private TeladocResumeVisitOrSummaryStep injectTeladocResumeVisitOrSummaryStep(
        TeladocResumeVisitOrSummaryStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      TeladocResumeVisitOrSummaryStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      TeladocResumeVisitOrSummaryStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      TeladocResumeVisitOrSummaryStep_MembersInjector.injectUserApi(instance, appComponentImpl.provideUserApiProvider.get());
      TeladocResumeVisitOrSummaryStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      TeladocResumeVisitOrSummaryStep_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      TeladocResumeVisitOrSummaryStep_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      TeladocResumeVisitOrSummaryStep_MembersInjector.injectFlowManager(instance, appComponentImpl.provideFlowManagerProvider.get());
      TeladocResumeVisitOrSummaryStep_MembersInjector.injectTytoTeladocFlowManager(instance, appComponentImpl.provideTeladocFlowManagerProvider.get());
      return instance;
    }

    /**
     * Gets only the DispatchStep base fields. The navigation injector is not used here. The router
     * dispatcher is set through the step's own injector instead, and no step registry or UI
     * factory is set.
     */
    private HandleTeladocDeeplinkStep injectHandleTeladocDeeplinkStep(
        HandleTeladocDeeplinkStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      HandleTeladocDeeplinkStep_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      HandleTeladocDeeplinkStep_MembersInjector.injectFlowManager(instance, appComponentImpl.provideFlowManagerProvider.get());
      // This is the same router dispatcher provider that the navigation steps use, set here
      // through the deeplink step's own setter.
      HandleTeladocDeeplinkStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      HandleTeladocDeeplinkStep_MembersInjector.injectTytoServiceLinesDataHolder(instance, appComponentImpl.provideTytoServicesManagerProvider.get());
      HandleTeladocDeeplinkStep_MembersInjector.injectPatientManager(instance, appComponentImpl.providePatientManagerProvider.get());
      HandleTeladocDeeplinkStep_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      HandleTeladocDeeplinkStep_MembersInjector.injectUserManager(instance, appComponentImpl.provideUserManagerProvider.get());
      HandleTeladocDeeplinkStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      HandleTeladocDeeplinkStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      return instance;
    }

    /**
     * Wires the LLM disclaimer step. Beyond the base and navigation fields, it needs the academy
     * repository, the settings manager and the dispatch-util handler.
     */
    private LLMDisclaimerStep injectLLMDisclaimerStep(LLMDisclaimerStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      LLMDisclaimerStep_MembersInjector.injectAcademyRepository(instance, appComponentImpl.provideAcademyRepositoryProvider.get());
      LLMDisclaimerStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      LLMDisclaimerStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      return instance;
    }
  }
}
