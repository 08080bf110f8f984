/*
 * Wires the dependencies of a MultiProvidersListStep once the step has been constructed. create
 * keeps eleven providers, and injectMembers pulls one value from each on every call. It fills the
 * inherited serializer and exam repository first, then the inherited step registry, dispatcher and
 * flow UI factory. Last come six fields of the step itself: user manager, dispatch helper, dialog
 * registry, data store, settings controller and external instructions manager. Unlike the sibling
 * integration steps, this step takes a SettingsController and an instructions manager rather than
 * a settings manager or security repository.
 */
package com.torbevik.flows.feature.multi_provider.list;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.external_instructions.TytoExternalInstructionsManager;
import com.torbevik.domain.settings.SettingsController;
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

public final class MultiProvidersListStep_MembersInjector implements MembersInjector<MultiProvidersListStep> {
  /**
   * The injector stores providers, not resolved objects. That delays every lookup until
   * injectMembers runs and repeats it on each call.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<TytoExternalInstructionsManager> instructionsManagerProvider;

  /**
   * Only create calls this constructor. No two parameters share a type, so a swapped argument is
   * caught at compile time.
   */
  private MultiProvidersListStep_MembersInjector(Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider, Provider<DataStore> dataStoreProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<TytoExternalInstructionsManager> instructionsManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.userManagerProvider = userManagerProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.instructionsManagerProvider = instructionsManagerProvider;
  }

  /**
   * The inherited layers are filled before the list step's own fields. A provider that throws
   * partway leaves every later field null or at its prior value.
   */
  @Override
  public void injectMembers(MultiProvidersListStep instance) {
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // The own fields start here, with the user manager assigned first. The order matches the
    // parameter order of create.
    injectUserManager(instance, userManagerProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectSettingsController(instance, settingsControllerProvider.get());
    injectInstructionsManager(instance, instructionsManagerProvider.get());
  }

  public static MembersInjector<MultiProvidersListStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<UserManager> userManagerProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider, Provider<DataStore> dataStoreProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<TytoExternalInstructionsManager> instructionsManagerProvider) {
    return new MultiProvidersListStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, userManagerProvider, dispatchUtilHandlerProvider, dialogRegistryProvider, dataStoreProvider, settingsControllerProvider, instructionsManagerProvider);
  }

  /**
   * Each helper is a plain field write on the given instance. The field must therefore not be
   * private, and passing a null instance throws NullPointerException.
   */
  public static void injectUserManager(MultiProvidersListStep instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectDispatchUtilHandler(MultiProvidersListStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }

  public static void injectDialogRegistry(MultiProvidersListStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  public static void injectDataStore(MultiProvidersListStep instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  /**
   * The field receives the settings controller, not the settings manager the epic-integration step
   * uses. Code moved between these steps must use the matching type.
   */
  public static void injectSettingsController(MultiProvidersListStep instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }

  /**
   * This is the final assignment in injectMembers. Once it returns, the instructions manager and
   * the ten other dependencies are set.
   */
  public static void injectInstructionsManager(MultiProvidersListStep instance,
      TytoExternalInstructionsManager instructionsManager) {
    instance.instructionsManager = instructionsManager;
  }
}
