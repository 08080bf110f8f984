/*
 * Fills every dependency field of an existing TeladocVisitIntakeWebViewStep from nineteen
 * providers supplied once through `create`. `injectMembers` resolves them in three tiers. First it
 * writes two fields through DispatchStep_MembersInjector. Next it writes three through
 * DispatchNavigationStep_MembersInjector. Last it writes fourteen through this class's static
 * setters, each of which assigns one field on the instance. The first eleven providers have the
 * same types, in the same order, as those of VisitIntakeWebViewStep_MembersInjector. The eight
 * after them add storage, visit, analytics, dialog, native-bridge, context, Base64, and
 * service-controller dependencies, with the state holder moved to the end.
 */
package com.torbevik.flows.steps.visitIntake;

import com.torbevik.core.base64.Base64Wrapper;
import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.general.GeneralRepository;
import com.torbevik.data.repository.security.SecurityRepository;
import com.torbevik.data.repository.visit.VisitRepository;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.jni.TytoNativeLibBridge;
import com.torbevik.domain.service_controller.ServiceController;
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.router.ContextProvider;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TeladocVisitIntakeWebViewStep_MembersInjector implements MembersInjector<TeladocVisitIntakeWebViewStep> {
  /**
   * Each provider is stored as given and resolved only inside `injectMembers`. Each injection
   * therefore calls `get()` again, and whether it returns the same object as last time depends on
   * how that provider is bound.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  /**
   * This provider supplies the IActionDispatcher that goes to the navigation-tier setter. It is
   * separate from the DispatchUtilHandler provider below, which fills a field of this step's own.
   */
  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<SecurityRepository> securityRepositoryProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<GeneralRepository> generalRepositoryProvider;

  private final Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<VisitRepository> visitRepositoryProvider;

  /**
   * The provider's name and the instance field say "analyticsReporter", but the type it yields is
   * AnalyticsEventsManager.
   */
  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<TytoNativeLibBridge> tytoNativeLibBridgeProvider;

  /**
   * Despite the name, this field is a Provider whose `get()` yields a ContextProvider. That value
   * is written to the instance field also named `contextProvider`.
   */
  private final Provider<ContextProvider> contextProvider;

  private final Provider<Base64Wrapper> base64WrapperProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<ServiceController> serviceControllerProvider;

  /**
   * The constructor only stores references and calls no provider. Building the injector is
   * therefore cheap and cannot fail on an unavailable dependency; such failures surface later, in
   * `injectMembers`.
   */
  private TeladocVisitIntakeWebViewStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SecurityRepository> securityRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<GeneralRepository> generalRepositoryProvider,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<VisitRepository> visitRepositoryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<TytoNativeLibBridge> tytoNativeLibBridgeProvider,
      Provider<ContextProvider> contextProvider, Provider<Base64Wrapper> base64WrapperProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<ServiceController> serviceControllerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.securityRepositoryProvider = securityRepositoryProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.generalRepositoryProvider = generalRepositoryProvider;
    this.tytoServiceLinesDataHolderProvider = tytoServiceLinesDataHolderProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.visitRepositoryProvider = visitRepositoryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.tytoNativeLibBridgeProvider = tytoNativeLibBridgeProvider;
    this.contextProvider = contextProvider;
    this.base64WrapperProvider = base64WrapperProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.serviceControllerProvider = serviceControllerProvider;
  }

  /**
   * The nineteen fields are assigned strictly in the order of the constructor parameters. A
   * maintainer adding a dependency must add a provider field, a constructor and `create`
   * parameter, a line here, and a setter. Omitting the line here leaves the new field null with no
   * error. If any `get()` throws partway through, the earlier fields remain assigned and the later
   * ones remain null.
   */
  @Override
  public void injectMembers(TeladocVisitIntakeWebViewStep instance) {
    // These two setters belong to DispatchStep_MembersInjector, so the rule for which field
    // receives each value lives there, not here.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    // The navigation-tier fields go through DispatchNavigationStep_MembersInjector. That is the
    // same route VisitIntakeWebViewStep_MembersInjector uses for its instance.
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // From here on, this class's own setters fill the fields declared for this step. Each takes
    // exactly one resolved value.
    injectSecurityRepository(instance, securityRepositoryProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectGeneralRepository(instance, generalRepositoryProvider.get());
    injectTytoServiceLinesDataHolder(instance, tytoServiceLinesDataHolderProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
    injectVisitRepository(instance, visitRepositoryProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectTytoNativeLibBridge(instance, tytoNativeLibBridgeProvider.get());
    injectContextProvider(instance, contextProvider.get());
    injectBase64Wrapper(instance, base64WrapperProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
    injectServiceController(instance, serviceControllerProvider.get());
  }

  /**
   * Parameters map one to one, by position, onto the private constructor. No two Provider types
   * match, so reordering them here or in the constructor breaks compilation instead of quietly
   * crossing dependencies.
   */
  public static MembersInjector<TeladocVisitIntakeWebViewStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SecurityRepository> securityRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<GeneralRepository> generalRepositoryProvider,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<VisitRepository> visitRepositoryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<TytoNativeLibBridge> tytoNativeLibBridgeProvider,
      Provider<ContextProvider> contextProvider, Provider<Base64Wrapper> base64WrapperProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<ServiceController> serviceControllerProvider) {
    return new TeladocVisitIntakeWebViewStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, securityRepositoryProvider, dispatchUtilHandlerProvider, settingsManagerProvider, generalRepositoryProvider, tytoServiceLinesDataHolderProvider, storageHelperProvider, visitRepositoryProvider, analyticsReporterProvider, dialogRegistryProvider, tytoNativeLibBridgeProvider, contextProvider, base64WrapperProvider, stateHolderProvider, serviceControllerProvider);
  }

  /**
   * Each setter is public and static, so another injector can fill these fields on its own
   * instance. This mirrors how this class calls DispatchStep_MembersInjector's setters. A null
   * instance throws NullPointerException.
   */
  public static void injectSecurityRepository(TeladocVisitIntakeWebViewStep instance,
      SecurityRepository securityRepository) {
    instance.securityRepository = securityRepository;
  }

  public static void injectDispatchUtilHandler(TeladocVisitIntakeWebViewStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }

  public static void injectSettingsManager(TeladocVisitIntakeWebViewStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectGeneralRepository(TeladocVisitIntakeWebViewStep instance,
      GeneralRepository generalRepository) {
    instance.generalRepository = generalRepository;
  }

  public static void injectTytoServiceLinesDataHolder(TeladocVisitIntakeWebViewStep instance,
      TytoServiceLinesDataHolder tytoServiceLinesDataHolder) {
    instance.tytoServiceLinesDataHolder = tytoServiceLinesDataHolder;
  }

  public static void injectStorageHelper(TeladocVisitIntakeWebViewStep instance,
      StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }

  public static void injectVisitRepository(TeladocVisitIntakeWebViewStep instance,
      VisitRepository visitRepository) {
    instance.visitRepository = visitRepository;
  }

  public static void injectAnalyticsReporter(TeladocVisitIntakeWebViewStep instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }

  public static void injectDialogRegistry(TeladocVisitIntakeWebViewStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  public static void injectTytoNativeLibBridge(TeladocVisitIntakeWebViewStep instance,
      TytoNativeLibBridge tytoNativeLibBridge) {
    instance.tytoNativeLibBridge = tytoNativeLibBridge;
  }

  /**
   * The value written here is what `contextProvider.get()` returned, not the Provider itself.
   */
  public static void injectContextProvider(TeladocVisitIntakeWebViewStep instance,
      ContextProvider contextProvider) {
    instance.contextProvider = contextProvider;
  }

  public static void injectBase64Wrapper(TeladocVisitIntakeWebViewStep instance,
      Base64Wrapper base64Wrapper) {
    instance.base64Wrapper = base64Wrapper;
  }

  public static void injectStateHolder(TeladocVisitIntakeWebViewStep instance,
      StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }

  /**
   * This is the last field `injectMembers` assigns. Code that reads it while injection is still
   * running sees null.
   */
  public static void injectServiceController(TeladocVisitIntakeWebViewStep instance,
      ServiceController serviceController) {
    instance.serviceController = serviceController;
  }
}
