/*
 * Injects six dependencies into an existing PatientProgramsPresenter through Dagger's
 * MembersInjector interface. create keeps one provider per dependency, and injectMembers reads
 * every one of them each time it runs. The toolbar manager, step registry and analytics manager
 * are passed to the static helpers of the base presenter injectors. The data store, dialog step
 * registry and context provider are then set by this class's own static methods, in that order.
 * Each of those methods can also be called alone to replace a single field.
 */
package com.torbevik.ui.ccm.opt_out;

import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.router.ContextProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PatientProgramsPresenter_MembersInjector implements MembersInjector<PatientProgramsPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  /**
   * The name is easy to misread: this field is a Provider wrapping a ContextProvider, while the
   * parameter of injectContextProvider with the same name is the ContextProvider itself.
   */
  private final Provider<ContextProvider> contextProvider;

  /**
   * Private, so instances are made only through create; nothing is resolved here, so a provider
   * that would fail does so only at injection time.
   */
  private PatientProgramsPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<ContextProvider> contextProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(PatientProgramsPresenter instance) {
    // Each get() call happens on every injection, so the presenter receives whatever each binding
    // returns at that moment, shared or new.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    // The context provider is the last field written, after the data store and dialog registry.
    injectContextProvider(instance, contextProvider.get());
  }

  public static MembersInjector<PatientProgramsPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<ContextProvider> contextProvider) {
    return new PatientProgramsPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider,  analyticsReporterProvider,  dataStoreProvider,  dialogRegistryProvider,  contextProvider);
  }

  /**
   * Assigns the presenter's dataStore field directly, so it must be visible from this package; a
   * null argument is stored without any check.
   */
  public static void injectDataStore(PatientProgramsPresenter instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectDialogRegistry(PatientProgramsPresenter instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  /**
   * Sets the presenter's contextProvider field to the resolved ContextProvider, not to the
   * Provider held by this injector.
   */
  public static void injectContextProvider(PatientProgramsPresenter instance,
      ContextProvider contextProvider) {
    instance.contextProvider = contextProvider;
  }
}
