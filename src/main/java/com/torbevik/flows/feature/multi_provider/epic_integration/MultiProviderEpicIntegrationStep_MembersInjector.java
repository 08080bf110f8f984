/*
 * Fills the dependency fields of a MultiProviderEpicIntegrationStep after the step object already
 * exists. create stores eleven providers. Each injectMembers call then takes a value from every
 * provider with get() and assigns it. The flow serializer and exam repository go through
 * DispatchStep_MembersInjector, and the step registry, action dispatcher and flow UI factory
 * through DispatchNavigationStep_MembersInjector. The six fields the step declares itself come
 * last, set by the static inject methods of this class. Nothing here sets any field before
 * injectMembers runs, so the step should not rely on them earlier.
 */
package com.torbevik.flows.feature.multi_provider.epic_integration;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.data.repository.security.SecurityRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.user.UserManager;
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

public final class MultiProviderEpicIntegrationStep_MembersInjector implements MembersInjector<MultiProviderEpicIntegrationStep> {
  /**
   * Each field holds a provider rather than a value, so building the injector resolves nothing.
   * Every injectMembers call asks again, and whether that gives a shared or a fresh object depends
   * on how the binding is scoped.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<SecurityRepository> securityRepositoryProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<UserManager> userManagerProvider;

  /**
   * The constructor is private, so create is the only entry point. All eleven parameter types
   * differ, so passing providers out of order fails to compile instead of wiring a field to the
   * wrong dependency.
   */
  private MultiProviderEpicIntegrationStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SecurityRepository> securityRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<DataStore> dataStoreProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<UserManager> userManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.securityRepositoryProvider = securityRepositoryProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.userManagerProvider = userManagerProvider;
  }

  /**
   * Inherited fields are set before the step's own, in base-class order. If any get() throws, the
   * call stops at that point, and the fields after it stay unset.
   */
  @Override
  public void injectMembers(MultiProviderEpicIntegrationStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // From here on the fields belong to the step itself rather than its base classes. They are set
    // through the static helpers below.
    injectSecurityRepository(instance, securityRepositoryProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectUserManager(instance, userManagerProvider.get());
  }

  public static MembersInjector<MultiProviderEpicIntegrationStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<SecurityRepository> securityRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<DataStore> dataStoreProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<UserManager> userManagerProvider) {
    return new MultiProviderEpicIntegrationStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, securityRepositoryProvider, dispatchUtilHandlerProvider, settingsManagerProvider, dataStoreProvider, dialogRegistryProvider, userManagerProvider);
  }

  /**
   * The helper is public and static, so a caller that already has a step can set one field without
   * an injector, just as injectMembers uses the base-step injectors. It writes the field directly,
   * so the field must stay visible from this package. A null instance throws NullPointerException.
   */
  public static void injectSecurityRepository(MultiProviderEpicIntegrationStep instance,
      SecurityRepository securityRepository) {
    instance.securityRepository = securityRepository;
  }

  public static void injectDispatchUtilHandler(MultiProviderEpicIntegrationStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }

  public static void injectSettingsManager(MultiProviderEpicIntegrationStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  /**
   * The same direct-write rule applies here. Whatever the data store provider returned, null
   * included, is stored as given.
   */
  public static void injectDataStore(MultiProviderEpicIntegrationStep instance,
      DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectDialogRegistry(MultiProviderEpicIntegrationStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  /**
   * This is the last field injectMembers writes. Once it is set, all eleven dependencies are in
   * place.
   */
  public static void injectUserManager(MultiProviderEpicIntegrationStep instance,
      UserManager userManager) {
    instance.userManager = userManager;
  }
}
