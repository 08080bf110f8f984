/*
 * Fills the dependency fields of an already constructed InstructionsBottomSheetDialogPresenter
 * from ten Dagger providers. create passes the providers to the private constructor, which stores
 * them without resolving any. Each later injectMembers call asks every provider for a value and
 * writes it into the presenter. The toolbar manager, step registry and analytics reporter are
 * written through the static helpers of ApiCheckPresenter_MembersInjector and
 * NavigationStepPresenter_MembersInjector. The other seven fields go through this class's own
 * public static inject methods, which outside code can also call to set a single field.
 */
package com.torbevik.ui.login;

import com.google.gson.Gson;
import com.torbevik.data.repository.academy.AcademyRepository;
import com.torbevik.data.repository.security.SecurityRepository;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class InstructionsBottomSheetDialogPresenter_MembersInjector implements MembersInjector<InstructionsBottomSheetDialogPresenter> {
  /**
   * Providers are held rather than values, so nothing is resolved until injectMembers runs, and
   * each run calls get again on every provider.
   */
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<AcademyRepository> academyRepositoryProvider;

  private final Provider<SecurityRepository> securityRepositoryProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * Reachable only through create. All ten parameters have distinct Provider types, so passing two
   * of them in swapped positions fails to compile rather than wiring the wrong dependency.
   */
  private InstructionsBottomSheetDialogPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<AcademyRepository> academyRepositoryProvider,
      Provider<SecurityRepository> securityRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<StorageHelper> storageHelperProvider, Provider<Gson> gsonProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.academyRepositoryProvider = academyRepositoryProvider;
    this.securityRepositoryProvider = securityRepositoryProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public void injectMembers(InstructionsBottomSheetDialogPresenter instance) {
    // Fields are written in a fixed order, helper-set ones first, and each get runs right before
    // its own write. If a provider throws, the fields written before it keep their new values and
    // the rest are left untouched.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    // From here on, the fields are set through this class's own static methods rather than the
    // shared helpers of the other injectors.
    injectDispatcher(instance, dispatcherProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectAcademyRepository(instance, academyRepositoryProvider.get());
    injectSecurityRepository(instance, securityRepositoryProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
    injectGson(instance, gsonProvider.get());
  }

  /**
   * Returns a new injector over the given providers without calling any of them, so a provider
   * that fails only fails when injectMembers runs; the same injector can be applied to any number
   * of presenters.
   */
  public static MembersInjector<InstructionsBottomSheetDialogPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<AcademyRepository> academyRepositoryProvider,
      Provider<SecurityRepository> securityRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<StorageHelper> storageHelperProvider, Provider<Gson> gsonProvider) {
    return new InstructionsBottomSheetDialogPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, dispatcherProvider, settingsManagerProvider, academyRepositoryProvider, securityRepositoryProvider, dispatchUtilHandlerProvider, storageHelperProvider, gsonProvider);
  }

  /**
   * A bare assignment with no null check, so a null argument leaves the field null. Writing the
   * field from this class requires it not to be private; both classes share the
   * com.torbevik.ui.login package.
   */
  public static void injectDispatcher(InstructionsBottomSheetDialogPresenter instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectSettingsManager(InstructionsBottomSheetDialogPresenter instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectAcademyRepository(InstructionsBottomSheetDialogPresenter instance,
      AcademyRepository academyRepository) {
    instance.academyRepository = academyRepository;
  }

  public static void injectSecurityRepository(InstructionsBottomSheetDialogPresenter instance,
      SecurityRepository securityRepository) {
    instance.securityRepository = securityRepository;
  }

  public static void injectDispatchUtilHandler(InstructionsBottomSheetDialogPresenter instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }

  public static void injectStorageHelper(InstructionsBottomSheetDialogPresenter instance,
      StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }

  /**
   * Gson is the last field injectMembers writes. Calling injectMembers again on the same presenter
   * overwrites this and every other field with fresh provider results.
   */
  public static void injectGson(InstructionsBottomSheetDialogPresenter instance, Gson gson) {
    instance.gson = gson;
  }
}
