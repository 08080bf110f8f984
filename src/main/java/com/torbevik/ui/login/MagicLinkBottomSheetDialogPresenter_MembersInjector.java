/*
 * Fills eight dependency fields of a MagicLinkBottomSheetDialogPresenter from providers passed to
 * create. Each injectMembers call resolves the providers in order. The toolbar manager goes
 * through ApiCheckPresenter_MembersInjector, and the step registry and analytics reporter through
 * NavigationStepPresenter_MembersInjector. Then the dispatcher, settings manager, academy and
 * security repositories, and dispatch util handler are set through this class's own static
 * methods. The wiring matches the instructions bottom-sheet injector in this package, except that
 * no storage helper or Gson is injected.
 */
package com.torbevik.ui.login;

import com.torbevik.data.repository.academy.AcademyRepository;
import com.torbevik.data.repository.security.SecurityRepository;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class MagicLinkBottomSheetDialogPresenter_MembersInjector implements MembersInjector<MagicLinkBottomSheetDialogPresenter> {
  /**
   * Providers only, no values; a value is fetched by get each time injectMembers runs, not when
   * the injector is built.
   */
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<AcademyRepository> academyRepositoryProvider;

  private final Provider<SecurityRepository> securityRepositoryProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  /**
   * Eight providers of distinct types, so a swapped argument fails to compile; create is the sole
   * caller.
   */
  private MagicLinkBottomSheetDialogPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<AcademyRepository> academyRepositoryProvider,
      Provider<SecurityRepository> securityRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.academyRepositoryProvider = academyRepositoryProvider;
    this.securityRepositoryProvider = securityRepositoryProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
  }

  @Override
  public void injectMembers(MagicLinkBottomSheetDialogPresenter instance) {
    // The helper calls from the other injectors come first, so the fields they handle are set
    // before this class's own five. An exception from any get leaves the remaining fields
    // untouched.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectAcademyRepository(instance, academyRepositoryProvider.get());
    injectSecurityRepository(instance, securityRepositoryProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
  }

  public static MembersInjector<MagicLinkBottomSheetDialogPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<AcademyRepository> academyRepositoryProvider,
      Provider<SecurityRepository> securityRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
    // Calls no provider. The returned injector can be applied to any number of presenters, each
    // receiving its own round of get results.
    return new MagicLinkBottomSheetDialogPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, dispatcherProvider, settingsManagerProvider, academyRepositoryProvider, securityRepositoryProvider, dispatchUtilHandlerProvider);
  }

  /**
   * Assigns the dispatcher as given, including null. The field must be visible to this class,
   * which shares the presenter's package.
   */
  public static void injectDispatcher(MagicLinkBottomSheetDialogPresenter instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectSettingsManager(MagicLinkBottomSheetDialogPresenter instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectAcademyRepository(MagicLinkBottomSheetDialogPresenter instance,
      AcademyRepository academyRepository) {
    instance.academyRepository = academyRepository;
  }

  public static void injectSecurityRepository(MagicLinkBottomSheetDialogPresenter instance,
      SecurityRepository securityRepository) {
    instance.securityRepository = securityRepository;
  }

  public static void injectDispatchUtilHandler(MagicLinkBottomSheetDialogPresenter instance,
      DispatchUtilHandler dispatchUtilHandler) {
    // The dispatch util handler is the last field injectMembers writes. Calling injectMembers
    // again replaces it along with all the other fields.
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }
}
