/*
 * Supplies a BillingWebViewStep with nine dependencies, each read from a Dagger provider. After
 * create stores the providers, injectMembers runs in three stages. First,
 * DispatchStep_MembersInjector sets the serializer and exam repository. Next,
 * DispatchNavigationStep_MembersInjector sets the step registry, dispatcher and flow UI factory.
 * Finally, the four setters in this class set the data store, settings manager, native library
 * bridge and dialog step registry. The step object must already exist, since this class never
 * constructs one and only assigns fields on the instance handed to it.
 */
package com.torbevik.flows.steps.billing;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.jni.TytoNativeLibBridge;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BillingWebViewStep_MembersInjector implements MembersInjector<BillingWebViewStep> {
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<TytoNativeLibBridge> tytoNativeLibBridgeProvider;

  /**
   * Provider for DialogStepRegistry, a different type from the StepRegistry provider above. The
   * two values are injected into separate fields: dialogRegistry here, and the step registry
   * through DispatchNavigationStep_MembersInjector.
   */
  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  /**
   * Private, so instances come only from create. Each parameter is stored unchanged, and none is
   * read until injectMembers runs.
   */
  private BillingWebViewStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<DataStore> dataStoreProvider, Provider<SettingsManager> settingsManagerProvider,
      Provider<TytoNativeLibBridge> tytoNativeLibBridgeProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.tytoNativeLibBridgeProvider = tytoNativeLibBridgeProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
  }

  @Override
  public void injectMembers(BillingWebViewStep instance) {
    // Each provider's get is called once per injection. If one of the nine calls throws, the
    // fields set before it stay set and the rest stay unset.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectTytoNativeLibBridge(instance, tytoNativeLibBridgeProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
  }

  public static MembersInjector<BillingWebViewStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<DataStore> dataStoreProvider, Provider<SettingsManager> settingsManagerProvider,
      Provider<TytoNativeLibBridge> tytoNativeLibBridgeProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    // Argument order here must match the private constructor, which assigns each provider to the
    // field of the same type.
    return new BillingWebViewStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, dataStoreProvider, settingsManagerProvider, tytoNativeLibBridgeProvider, dialogRegistryProvider);
  }

  public static void injectDataStore(BillingWebViewStep instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectSettingsManager(BillingWebViewStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectTytoNativeLibBridge(BillingWebViewStep instance,
      TytoNativeLibBridge tytoNativeLibBridge) {
    // Stores the bridge reference only. Nothing in this class calls into it, so the bridge is
    // first used by the step itself.
    instance.tytoNativeLibBridge = tytoNativeLibBridge;
  }

  public static void injectDialogRegistry(BillingWebViewStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }
}
