/*
 * Fills the five injected fields of an OpenIdConnectManager from Dagger providers. create wraps
 * the providers in an injector. injectMembers then calls get() on each provider and assigns the
 * results through the static inject methods, in this order: dispatcher, context provider, dialog
 * registry, storage helper, analytics reporter. The static setters write non-private fields on the
 * manager directly, so their names here must match the manager's fields.
 */
package com.torbevik.utils.open_id_connect;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.router.ContextProvider;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Keeps providers rather than values, so each injectMembers call asks every provider again.
 */
public final class OpenIdConnectManager_MembersInjector implements MembersInjector<OpenIdConnectManager> {
  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<ContextProvider> contextProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  /**
   * Private, so create is the only way to build an injector.
   */
  private OpenIdConnectManager_MembersInjector(Provider<IActionDispatcher> dispatcherProvider,
      Provider<ContextProvider> contextProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.contextProvider = contextProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
  }

  @Override
  public void injectMembers(OpenIdConnectManager instance) {
    // Whether get() returns a new or a shared object depends on how the provider is bound. Here it
    // is called once per field per injected instance.
    injectDispatcher(instance, dispatcherProvider.get());
    injectContextProvider(instance, contextProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
  }

  public static MembersInjector<OpenIdConnectManager> create(
      Provider<IActionDispatcher> dispatcherProvider, Provider<ContextProvider> contextProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    return new OpenIdConnectManager_MembersInjector(dispatcherProvider, contextProvider, dialogRegistryProvider, storageHelperProvider, analyticsReporterProvider);
  }

  /**
   * Each static setter needs no provider and can assign a single field on its own. It overwrites
   * any value already in the field.
   */
  public static void injectDispatcher(OpenIdConnectManager instance, IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectContextProvider(OpenIdConnectManager instance,
      ContextProvider contextProvider) {
    instance.contextProvider = contextProvider;
  }

  public static void injectDialogRegistry(OpenIdConnectManager instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  public static void injectStorageHelper(OpenIdConnectManager instance,
      StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }

  public static void injectAnalyticsReporter(OpenIdConnectManager instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }
}
