/*
 * Fills the dependency fields of a TytoShiftHandoverConfirmHandoverStep through Dagger's
 * MembersInjector interface. create stores ten providers. Each injectMembers call asks every
 * provider for a value with get() and writes it into the step: five values go through the
 * DispatchStep and DispatchNavigationStep injectors and five through the static inject methods
 * below. The providers are the only state and are final, so one injector can fill any number of
 * step instances.
 */
package com.torbevik.feature.shift_handover.steps;

import com.torbevik.data.repository.clinician.ClinicianRepository;
import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.settings.SettingsManager;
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

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class TytoShiftHandoverConfirmHandoverStep_MembersInjector implements MembersInjector<TytoShiftHandoverConfirmHandoverStep> {
  // Providers are held instead of resolved values, so nothing is fetched when the injector is
  // built; get() runs once per provider on every injectMembers call.
  private final Provider<FlowSerializer> flowSerializerProvider;

  private final Provider<ExamRepository> examRepositoryProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<ClinicianRepository> clinicianRepositoryProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  // Private, so instances come only from create. No provider is checked for null here, so a null
  // one shows up only as a NullPointerException when injectMembers calls its get().
  private TytoShiftHandoverConfirmHandoverStep_MembersInjector(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<ClinicianRepository> clinicianRepositoryProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider, Provider<DataStore> dataStoreProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.flowSerializerProvider = flowSerializerProvider;
    this.examRepositoryProvider = examRepositoryProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.tytoFlowUiFactoryProvider = tytoFlowUiFactoryProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.clinicianRepositoryProvider = clinicianRepositoryProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public void injectMembers(TytoShiftHandoverConfirmHandoverStep instance) {
    // Fields handled by the DispatchStep injector are set first, then the three from the
    // DispatchNavigationStep injector, then this step's own five. Each get() runs just before its
    // assignment, so if one provider throws, the fields before it are already set and the ones
    // after it are left as they were.
    DispatchStep_MembersInjector.injectFlowSerializer(instance, flowSerializerProvider.get());
    DispatchStep_MembersInjector.injectExamRepository(instance, examRepositoryProvider.get());
    DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    DispatchNavigationStep_MembersInjector.injectDispatcher(instance, dispatcherProvider.get());
    DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, tytoFlowUiFactoryProvider.get());
    // The remaining five are this step's own fields, written through the static helpers below,
    // which can also be called on their own outside injectMembers.
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    injectClinicianRepository(instance, clinicianRepositoryProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
  }

  // Public entry point. Its arguments go positionally to the private constructor, one provider per
  // field listed above.
  public static MembersInjector<TytoShiftHandoverConfirmHandoverStep> create(
      Provider<FlowSerializer> flowSerializerProvider,
      Provider<ExamRepository> examRepositoryProvider,
      Provider<StepRegistry> stepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider,
      Provider<TytoFlowUiFactory> tytoFlowUiFactoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<ClinicianRepository> clinicianRepositoryProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider, Provider<DataStore> dataStoreProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    return new TytoShiftHandoverConfirmHandoverStep_MembersInjector(flowSerializerProvider, examRepositoryProvider, stepRegistryProvider, dispatcherProvider, tytoFlowUiFactoryProvider, dispatchUtilHandlerProvider, clinicianRepositoryProvider, dialogRegistryProvider, dataStoreProvider, settingsManagerProvider);
  }

  // Assigns the field directly, so dispatchUtilHandler must be accessible from this package and
  // cannot be private in the step. Any existing value is overwritten, and null is stored as given.
  public static void injectDispatchUtilHandler(TytoShiftHandoverConfirmHandoverStep instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }

  public static void injectClinicianRepository(TytoShiftHandoverConfirmHandoverStep instance,
      ClinicianRepository clinicianRepository) {
    instance.clinicianRepository = clinicianRepository;
  }

  public static void injectDialogRegistry(TytoShiftHandoverConfirmHandoverStep instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  public static void injectDataStore(TytoShiftHandoverConfirmHandoverStep instance,
      DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  // Like the other setters, it does no checking and can be called alone to replace just this one
  // dependency without touching the others.
  public static void injectSettingsManager(TytoShiftHandoverConfirmHandoverStep instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }
}
