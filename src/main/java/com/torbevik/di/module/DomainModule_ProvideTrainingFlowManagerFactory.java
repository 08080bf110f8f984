/*
 * Builds a TrainingFlowManager for Dagger from eleven dependencies plus the DomainModule that
 * knows how to assemble it. Each dependency is held as a Provider and is only resolved when get is
 * called, so building this factory does not create any of them. get resolves the providers and
 * hands the values to the static provideTrainingFlowManager, which delegates to the module and
 * rejects a null result. create is the only way to obtain an instance, because the constructor is
 * private.
 */
package com.torbevik.di.module;

import com.torbevik.data.repository.academy.AcademyRepository;
import com.torbevik.data.repository.clinician.ClinicianRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.patient.PatientController;
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.training.TrainingFlowManager;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.router.ContextProvider;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideTrainingFlowManagerFactory implements Factory<TrainingFlowManager> {
  /**
   * The module instance whose provideTrainingFlowManager method actually constructs the manager.
   * Every get call uses this same module.
   */
  private final DomainModule module;

  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<PatientController> patientsControllerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<ClinicianRepository> clinicianRepositoryProvider;

  private final Provider<DataStore> dataStoreProvider;

  /**
   * This field has no Provider suffix in its name, unlike the others. It is still a Provider of
   * ContextProvider and is resolved with get like the rest.
   */
  private final Provider<ContextProvider> contextProvider;

  private final Provider<AcademyRepository> academyRepositoryProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider;

  /**
   * Only create calls this, so the argument order here must stay in step with create.
   */
  private DomainModule_ProvideTrainingFlowManagerFactory(DomainModule module,
      Provider<SettingsController> settingsControllerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<PatientController> patientsControllerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<ClinicianRepository> clinicianRepositoryProvider,
      Provider<DataStore> dataStoreProvider, Provider<ContextProvider> contextProvider,
      Provider<AcademyRepository> academyRepositoryProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider) {
    this.module = module;
    this.settingsControllerProvider = settingsControllerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.patientsControllerProvider = patientsControllerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.clinicianRepositoryProvider = clinicianRepositoryProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.contextProvider = contextProvider;
    this.academyRepositoryProvider = academyRepositoryProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.tytoServiceLinesDataHolderProvider = tytoServiceLinesDataHolderProvider;
  }

  @Override
  public TrainingFlowManager get() {
    // Providers are resolved left to right in the same order as the module method's parameters.
    // Each call to get asks every provider afresh and runs the module method again, and no result
    // is cached here.
    return provideTrainingFlowManager(module, settingsControllerProvider.get(), settingsManagerProvider.get(), patientsControllerProvider.get(), dispatcherProvider.get(), dialogRegistryProvider.get(), clinicianRepositoryProvider.get(), dataStoreProvider.get(), contextProvider.get(), academyRepositoryProvider.get(), stateHolderProvider.get(), tytoServiceLinesDataHolderProvider.get());
  }

  /**
   * Static entry point used to wire this factory into a component. It just forwards the twelve
   * arguments to the private constructor in the same order.
   */
  public static DomainModule_ProvideTrainingFlowManagerFactory create(DomainModule module,
      Provider<SettingsController> settingsControllerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<PatientController> patientsControllerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<ClinicianRepository> clinicianRepositoryProvider,
      Provider<DataStore> dataStoreProvider, Provider<ContextProvider> contextProvider,
      Provider<AcademyRepository> academyRepositoryProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider) {
    return new DomainModule_ProvideTrainingFlowManagerFactory(module, settingsControllerProvider, settingsManagerProvider, patientsControllerProvider, dispatcherProvider, dialogRegistryProvider, clinicianRepositoryProvider, dataStoreProvider, contextProvider, academyRepositoryProvider, stateHolderProvider, tytoServiceLinesDataHolderProvider);
  }

  /**
   * Lets a caller that already holds resolved instances build the manager directly, skipping the
   * Provider layer. The module must not return null.
   */
  public static TrainingFlowManager provideTrainingFlowManager(DomainModule module,
      SettingsController settingsController, SettingsManager settingsManager,
      PatientController patientsController, IActionDispatcher dispatcher,
      DialogStepRegistry dialogRegistry, ClinicianRepository clinicianRepository,
      DataStore dataStore, ContextProvider contextProvider, AcademyRepository academyRepository,
      StateHolder stateHolder, TytoServiceLinesDataHolder tytoServiceLinesDataHolder) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException instead
    // of passing null on to whoever injects TrainingFlowManager.
    return Preconditions.checkNotNullFromProvides(module.provideTrainingFlowManager(settingsController, settingsManager, patientsController, dispatcher, dialogRegistry, clinicianRepository, dataStore, contextProvider, academyRepository, stateHolder, tytoServiceLinesDataHolder));
  }
}
