/*
 * Fills the dependency fields of an instructions presenter from nine Dagger providers. create
 * stores the providers, and each injectMembers call asks every one of them for a value and writes
 * it into the presenter. Three values go through the static setters of
 * ApiCheckPresenter_MembersInjector and NavigationStepPresenter_MembersInjector. The other six go
 * through the static inject methods here, which assign the presenter's fields directly. The
 * presenter holds these values only after injectMembers has run on it.
 */
package com.torbevik.ui.visitIntakeWebView;

import com.torbevik.data.repository.academy.AcademyRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.public_manager.PublicManager;
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Implements Dagger's MembersInjector, so a caller can inject an already built presenter without
 * knowing which fields it has.
 */
public final class TytoTeladocInstructionsPresenter_MembersInjector implements MembersInjector<TytoTeladocInstructionsPresenter> {
  /**
   * Each provider is stored as given and asked for its value only inside injectMembers, so
   * building the injector fetches nothing.
   */
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<AcademyRepository> academyRepositoryProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<PublicManager> publicManagerProvider;

  private final Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider;

  /**
   * The constructor is private, so instances come only from create. No argument is checked for
   * null, so a null provider surfaces later as a NullPointerException in injectMembers.
   */
  private TytoTeladocInstructionsPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<AcademyRepository> academyRepositoryProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<PublicManager> publicManagerProvider,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.academyRepositoryProvider = academyRepositoryProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.publicManagerProvider = publicManagerProvider;
    this.tytoServiceLinesDataHolderProvider = tytoServiceLinesDataHolderProvider;
  }

  @Override
  public void injectMembers(TytoTeladocInstructionsPresenter instance) {
    // Fields reached through other classes' injectors are set first, then this presenter's own
    // six. If any get() throws, the fields set before it keep their new values and the later ones
    // are left as they were.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    // Every call asks the providers again, so running injectMembers twice on one presenter
    // overwrites each field with whatever the providers return the second time.
    injectDispatcher(instance, dispatcherProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectAcademyRepository(instance, academyRepositoryProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectPublicManager(instance, publicManagerProvider.get());
    injectTytoServiceLinesDataHolder(instance, tytoServiceLinesDataHolderProvider.get());
  }

  /**
   * Each provider has a different type parameter, so a swapped pair of arguments fails to compile
   * instead of wiring the wrong field.
   */
  public static MembersInjector<TytoTeladocInstructionsPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<AcademyRepository> academyRepositoryProvider,
      Provider<DataStore> dataStoreProvider, Provider<PublicManager> publicManagerProvider,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider) {
    return new TytoTeladocInstructionsPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, dispatcherProvider, settingsManagerProvider, academyRepositoryProvider, dataStoreProvider, publicManagerProvider, tytoServiceLinesDataHolderProvider);
  }

  /**
   * The static setters let a caller set one field with a value it already holds, without the
   * providers. The field is assigned from outside its class, so it cannot be private. A null value
   * is stored as is, and a null instance throws NullPointerException.
   */
  public static void injectDispatcher(TytoTeladocInstructionsPresenter instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectSettingsManager(TytoTeladocInstructionsPresenter instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectAcademyRepository(TytoTeladocInstructionsPresenter instance,
      AcademyRepository academyRepository) {
    instance.academyRepository = academyRepository;
  }

  public static void injectDataStore(TytoTeladocInstructionsPresenter instance,
      DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectPublicManager(TytoTeladocInstructionsPresenter instance,
      PublicManager publicManager) {
    instance.publicManager = publicManager;
  }

  public static void injectTytoServiceLinesDataHolder(TytoTeladocInstructionsPresenter instance,
      TytoServiceLinesDataHolder tytoServiceLinesDataHolder) {
    instance.tytoServiceLinesDataHolder = tytoServiceLinesDataHolder;
  }
}
