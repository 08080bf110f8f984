/*
 * Fills the thirteen dependency fields of a TeladocResumeVisitOrSummaryStep from Dagger providers.
 * Each injectMembers call takes one value from every provider in turn. The FlowSerializer and
 * ExamRepository go through DispatchStep_MembersInjector, the StepRegistry, IActionDispatcher and
 * TytoFlowUiFactory through DispatchNavigationStep_MembersInjector, and the other eight through
 * the static setters in this class. The step receives both a FlowManager and a
 * TytoTeladocFlowManager, and both an IActionDispatcher and a DispatchUtilHandler, each into its
 * own field. create is the only way to build the injector outside this class.
 */
package com.torbevik.flows.steps.teladoc;

import com.torbevik.data.api.user.UserApi;
import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.flow.TytoTeladocFlowManager;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TeladocResumeVisitOrSummaryStep_MembersInjector implements MembersInjector<TeladocResumeVisitOrSummaryStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  /**
   * Feeds the dispatcher field through the navigation injector; dispatchUtilHandlerProvider below
   * fills a different field.
   */
  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<UserApi> userApiProvider;

  /**
   * Also injected into GetTeladocInsurancePayersStep, whose injector likewise pairs it with a
   * UserApi.
   */
  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  /**
   * Both this and tytoTeladocFlowManagerProvider are kept. The step gets each value in its own
   * field, so neither stands in for the other.
   */
  private final Provider<FlowManager> flowManagerProvider;

  private final Provider<TytoTeladocFlowManager> tytoTeladocFlowManagerProvider;

  /**
   * Holds the thirteen providers without calling them, so a failure to build a dependency shows up
   * only when injectMembers runs.
   */
  private TeladocResumeVisitOrSummaryStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<UserApi> userApiProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<StateHolder> stateHolderProvider, Provider<StorageHelper> storageHelperProvider,
      Provider<FlowManager> flowManagerProvider,
      Provider<TytoTeladocFlowManager> tytoTeladocFlowManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.userApiProvider = userApiProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.flowManagerProvider = flowManagerProvider;
    this.tytoTeladocFlowManagerProvider = tytoTeladocFlowManagerProvider;
  }

  @Override
  public void injectMembers(TeladocResumeVisitOrSummaryStep instance) {
    // The five values handed to the two shared injectors come first. This class's eight follow in
    // constructor order, and each provider's get is called once per call of this method.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // Start of the fields set by this class's own setters.
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectUserApi(instance, userApiProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
    injectFlowManager(instance, flowManagerProvider.get());
    // Last assignment; until it runs, tytoTeladocFlowManager on the instance keeps whatever value
    // it held before.
    injectTytoTeladocFlowManager(instance, tytoTeladocFlowManagerProvider.get());
  }

  /**
   * The thirteen providers are positional and must match the constructor's order. FlowManager and
   * TytoTeladocFlowManager sit side by side at the end.
   */
  public static MembersInjector<TeladocResumeVisitOrSummaryStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<UserApi> userApiProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<StateHolder> stateHolderProvider, Provider<StorageHelper> storageHelperProvider,
      Provider<FlowManager> flowManagerProvider,
      Provider<TytoTeladocFlowManager> tytoTeladocFlowManagerProvider) {
    return new TeladocResumeVisitOrSummaryStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, dispatchUtilHandlerProvider, settingsManagerProvider, userApiProvider, dialogRegistryProvider, stateHolderProvider, storageHelperProvider, flowManagerProvider, tytoTeladocFlowManagerProvider);
  }

  /**
   * Writes the field as given, with no null check. Each setter here can be called alone to replace
   * one dependency on an existing step.
   */
  public static void injectDispatchUtilHandler(TeladocResumeVisitOrSummaryStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }

  public static void injectSettingsManager(TeladocResumeVisitOrSummaryStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectUserApi(TeladocResumeVisitOrSummaryStep instance, UserApi userApi) {
    instance.userApi = userApi;
  }

  public static void injectDialogRegistry(TeladocResumeVisitOrSummaryStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  public static void injectStateHolder(TeladocResumeVisitOrSummaryStep instance,
      StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }

  public static void injectStorageHelper(TeladocResumeVisitOrSummaryStep instance,
      StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }

  /**
   * Sets only the FlowManager field; injectTytoTeladocFlowManager fills the other one.
   */
  public static void injectFlowManager(TeladocResumeVisitOrSummaryStep instance,
      FlowManager flowManager) {
    instance.flowManager = flowManager;
  }

  public static void injectTytoTeladocFlowManager(TeladocResumeVisitOrSummaryStep instance,
      TytoTeladocFlowManager tytoTeladocFlowManager) {
    instance.tytoTeladocFlowManager = tytoTeladocFlowManager;
  }
}
