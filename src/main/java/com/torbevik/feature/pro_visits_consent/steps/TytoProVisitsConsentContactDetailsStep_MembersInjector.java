/*
 * Sets each injected field of a TytoProVisitsConsentContactDetailsStep for Dagger. create stores
 * nine providers, and injectMembers later resolves each one and assigns the result through static
 * setters, grouped by the injector that owns the field. The order is DispatchStep first, then
 * DispatchNavigationStep, then RegistrationStep, and finally the dialog step registry and data
 * store set by this class itself. The step must therefore be accepted by all four setter groups.
 * Code in the step that reads these fields relies on injectMembers having run first.
 */
package com.torbevik.feature.pro_visits_consent.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.public_manager.PublicManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.ui.factory.TytoFlowUiFactory;
import com.torbevik.flows.feature.registration.steps.RegistrationStep_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class TytoProVisitsConsentContactDetailsStep_MembersInjector implements MembersInjector<TytoProVisitsConsentContactDetailsStep> {
  /**
   * There is one provider per injected field, kept in the same order as the parameters of the
   * constructor and create and the calls in injectMembers. Adding a field means changing all of
   * these places, plus a matching setter.
   */
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<PublicManager> publicManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DialogStepRegistry> dialogStepRegistryProvider;

  private final Provider<DataStore> dataStoreProvider;

  /**
   * Private, so instances come only from create.
   */
  private TytoProVisitsConsentContactDetailsStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<PublicManager> publicManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DialogStepRegistry> dialogStepRegistryProvider,
      Provider<DataStore> dataStoreProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.publicManagerProvider = publicManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dialogStepRegistryProvider = dialogStepRegistryProvider;
    this.dataStoreProvider = dataStoreProvider;
  }

  /**
   * Building the injector does not construct any dependency, because the providers are held rather
   * than resolved. A null provider would only fail when injectMembers calls get on it.
   */
  public static MembersInjector<TytoProVisitsConsentContactDetailsStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<PublicManager> publicManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DialogStepRegistry> dialogStepRegistryProvider,
      Provider<DataStore> dataStoreProvider) {
    return new TytoProVisitsConsentContactDetailsStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, publicManagerProvider, settingsManagerProvider, dialogStepRegistryProvider, dataStoreProvider);
  }

  @Override
  public void injectMembers(TytoProVisitsConsentContactDetailsStep instance) {
    // The first two values go to fields handled by DispatchStep's injector, and the next three go
    // to DispatchNavigationStep's.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // The public manager and settings manager are written through RegistrationStep's injector, so
    // these two fields must be declared where that injector can reach them on this step.
    RegistrationStep_MembersInjector.injectPublicManager(instance, publicManagerProvider.get());
    RegistrationStep_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    // Only these last two assignments use setters declared in this class. Each get is still called
    // at injection time, so a provider that throws here leaves the data store unset.
    injectDialogStepRegistry(instance, dialogStepRegistryProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
  }

  /**
   * It is public and static, so the field can be set without an injector instance. The value is
   * stored exactly as given, null included.
   */
  public static void injectDialogStepRegistry(TytoProVisitsConsentContactDetailsStep instance,
      DialogStepRegistry dialogStepRegistry) {
    instance.dialogStepRegistry = dialogStepRegistry;
  }

  /**
   * It writes the step's dataStore field directly, so the field must stay visible to code in this
   * package for this assignment to compile.
   */
  public static void injectDataStore(TytoProVisitsConsentContactDetailsStep instance,
      DataStore dataStore) {
    instance.dataStore = dataStore;
  }
}
