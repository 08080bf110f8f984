/*
 * Wires a VisitIntakeInfoBottomSheetDialogPresenter with nine dependencies held as Dagger
 * providers, in the same set and order as the instructions presenter injector in this package.
 * create stores the providers. Each injectMembers call pulls one value from every provider. It
 * routes the toolbar manager, step registry and analytics reporter through the shared presenter
 * injectors, then writes the remaining six fields with the static setters below.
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

public final class VisitIntakeInfoBottomSheetDialogPresenter_MembersInjector implements MembersInjector<VisitIntakeInfoBottomSheetDialogPresenter> {
  /**
   * These providers are held unchanged for the injector's lifetime, and none is resolved until
   * injectMembers runs, so creating the injector fetches nothing.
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
   * Reached only through create. The arguments are stored without checks, so a null provider fails
   * at the first injectMembers call rather than here.
   */
  private VisitIntakeInfoBottomSheetDialogPresenter_MembersInjector(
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
  public void injectMembers(VisitIntakeInfoBottomSheetDialogPresenter instance) {
    // The order matters when a provider throws: fields earlier in the sequence are already
    // replaced, and later ones stay untouched.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    // These six setters belong to this class and take this presenter type exactly, unlike the
    // three calls above, which go through other injectors.
    injectDispatcher(instance, dispatcherProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectAcademyRepository(instance, academyRepositoryProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectPublicManager(instance, publicManagerProvider.get());
    injectTytoServiceLinesDataHolder(instance, tytoServiceLinesDataHolderProvider.get());
  }

  /**
   * Every parameter has a distinct provider type, so the compiler rejects arguments given out of
   * order.
   */
  public static MembersInjector<VisitIntakeInfoBottomSheetDialogPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<AcademyRepository> academyRepositoryProvider,
      Provider<DataStore> dataStoreProvider, Provider<PublicManager> publicManagerProvider,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider) {
    return new VisitIntakeInfoBottomSheetDialogPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, dispatcherProvider, settingsManagerProvider, academyRepositoryProvider, dataStoreProvider, publicManagerProvider, tytoServiceLinesDataHolderProvider);
  }

  /**
   * Assigns the field straight, with no provider involved, so code outside injectMembers can
   * replace a single dependency. A null instance raises NullPointerException, and a null value is
   * kept as given.
   */
  public static void injectDispatcher(VisitIntakeInfoBottomSheetDialogPresenter instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectSettingsManager(VisitIntakeInfoBottomSheetDialogPresenter instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectAcademyRepository(VisitIntakeInfoBottomSheetDialogPresenter instance,
      AcademyRepository academyRepository) {
    instance.academyRepository = academyRepository;
  }

  public static void injectDataStore(VisitIntakeInfoBottomSheetDialogPresenter instance,
      DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectPublicManager(VisitIntakeInfoBottomSheetDialogPresenter instance,
      PublicManager publicManager) {
    instance.publicManager = publicManager;
  }

  public static void injectTytoServiceLinesDataHolder(
      VisitIntakeInfoBottomSheetDialogPresenter instance,
      TytoServiceLinesDataHolder tytoServiceLinesDataHolder) {
    instance.tytoServiceLinesDataHolder = tytoServiceLinesDataHolder;
  }
}
