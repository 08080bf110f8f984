/*
 * Sets eight dependency fields on a KioskSettingsPresenter, following Dagger's MembersInjector
 * contract. create keeps eight providers, and injectMembers resolves them one by one and writes
 * each result into the presenter. The first three values go through
 * ApiCheckPresenter_MembersInjector and NavigationStepPresenter_MembersInjector, the same calls
 * TytoExternalInstructionsPresenter_MembersInjector makes. The remaining five go through this
 * class's static helpers. The providers are read in a fixed order, toolbar manager first and
 * dispatcher last, so a provider with side effects in get sees that sequence.
 */
package com.torbevik.ui.kiosk;

import com.torbevik.data.repository.kiosk.KioskRepository;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class KioskSettingsPresenter_MembersInjector implements MembersInjector<KioskSettingsPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<KioskRepository> kioskRepositoryProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  /**
   * Providers are taken positionally and create forwards them in the same order. Adding a
   * dependency therefore means changing a field, a constructor parameter, a create parameter and
   * an injectMembers line together.
   */
  private KioskSettingsPresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<KioskRepository> kioskRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.kioskRepositoryProvider = kioskRepositoryProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public void injectMembers(KioskSettingsPresenter instance) {
    // These three calls hand the presenter to helpers that accept the types used by
    // ApiCheckPresenter_MembersInjector and NavigationStepPresenter_MembersInjector.
    // KioskSettingsPresenter must stay assignable to those types for this code to compile.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    // From here on, every field is set by a helper defined below. No value is checked for null, so
    // a provider that returns null leaves that field null.
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectKioskRepository(instance, kioskRepositoryProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
  }

  public static MembersInjector<KioskSettingsPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<KioskRepository> kioskRepositoryProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    return new KioskSettingsPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, dialogRegistryProvider, kioskRepositoryProvider, dispatchUtilHandlerProvider, storageHelperProvider, dispatcherProvider);
  }

  /**
   * The public static helpers let other generated code set one field at a time. They write
   * straight into the presenter's non-private fields.
   */
  public static void injectDialogRegistry(KioskSettingsPresenter instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  public static void injectKioskRepository(KioskSettingsPresenter instance,
      KioskRepository kioskRepository) {
    instance.kioskRepository = kioskRepository;
  }

  public static void injectDispatchUtilHandler(KioskSettingsPresenter instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }

  public static void injectStorageHelper(KioskSettingsPresenter instance,
      StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }

  /**
   * This has the same shape as the dispatcher helper in
   * TytoExternalInstructionsPresenter_MembersInjector. It is declared again here because its
   * parameter type is KioskSettingsPresenter.
   */
  public static void injectDispatcher(KioskSettingsPresenter instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }
}
