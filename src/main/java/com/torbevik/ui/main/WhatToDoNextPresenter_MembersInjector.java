/*
 * Fills a WhatToDoNextPresenter's dependency fields from fifteen providers. create wraps the
 * providers in an injector. injectMembers then asks each provider for a value and writes it into
 * the presenter. It sets the toolbar, device and settings managers first, through the
 * ApiCheckPresenter and DeviceStateCheckPresenter static injectors. It then sets the presenter's
 * own twelve fields through the static inject methods below. The providers are the only state and
 * never change after construction, so one injector can fill any number of presenters.
 */
package com.torbevik.ui.main;

import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.device.DevicePairingController;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.main.MainController;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder;
import com.torbevik.domain.service_type_manager.TytoServiceOptionsManager;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.what_to_do.WhatToDoController;
import com.torbevik.domain.what_to_do.WhatToDoServiceLinesManager;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.base.DeviceStateCheckPresenter_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Holds no presenter and no resolved values, only the sources it reads on each injectMembers call.
 */
public final class WhatToDoNextPresenter_MembersInjector implements MembersInjector<WhatToDoNextPresenter> {
  /**
   * Each field holds a source, not a value. get() is called again on every injectMembers run, so
   * whether two presenters share one object depends on how that provider was bound, not on this
   * class.
   */
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<WhatToDoController> controllerProvider;

  private final Provider<DevicePairingController> pairingControllerProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private final Provider<MainController> mainControllerProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<TytoServiceOptionsManager> tytoServiceOptionsManagerProvider;

  private final Provider<WhatToDoServiceLinesManager> whatToDoServiceLinesManagerProvider;

  /**
   * Private, so create is the only way in. Every parameter has a different Provider type, so
   * passing two of them in swapped order fails to compile instead of wiring the wrong dependency.
   */
  private WhatToDoNextPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<WhatToDoController> controllerProvider,
      Provider<DevicePairingController> pairingControllerProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<MainController> mainControllerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<TytoServiceOptionsManager> tytoServiceOptionsManagerProvider,
      Provider<WhatToDoServiceLinesManager> whatToDoServiceLinesManagerProvider) {
    // Only stores the providers and calls no get(), so nothing is resolved at construction. A
    // provider that throws fails only when injectMembers runs, and a null provider is accepted
    // here but throws NullPointerException at its get() call.
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.deviceManagerProvider = deviceManagerProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.controllerProvider = controllerProvider;
    this.pairingControllerProvider = pairingControllerProvider;
    this.settingsControllerProvider = settingsControllerProvider;
    this.storageHelperProvider = storageHelperProvider;
    this.mainControllerProvider = mainControllerProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.tytoServiceLinesDataHolderProvider = tytoServiceLinesDataHolderProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.tytoServiceOptionsManagerProvider = tytoServiceOptionsManagerProvider;
    this.whatToDoServiceLinesManagerProvider = whatToDoServiceLinesManagerProvider;
  }

  /**
   * Each get() runs just before its own assignment, in this order. If, say, the provider on the
   * ninth call (mainControllerProvider) throws, the eight fields before it are already set and the
   * last seven keep whatever values they had.
   */
  @Override
  public void injectMembers(WhatToDoNextPresenter instance) {
    // The toolbar manager is set through ApiCheckPresenter_MembersInjector, not a method of this
    // class. Changes to that field belong in that injector.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    // The device and settings managers are likewise written by
    // DeviceStateCheckPresenter_MembersInjector, so this class has no injectDeviceManager or
    // injectSettingsManager of its own.
    DeviceStateCheckPresenter_MembersInjector.injectDeviceManager(instance, deviceManagerProvider.get());
    DeviceStateCheckPresenter_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    // injectDispatcher dereferences instance, so a null presenter throws NullPointerException here
    // at the latest, after the three base-level values have already been fetched.
    injectDispatcher(instance, dispatcherProvider.get());
    injectController(instance, controllerProvider.get());
    injectPairingController(instance, pairingControllerProvider.get());
    injectSettingsController(instance, settingsControllerProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
    injectMainController(instance, mainControllerProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
    injectTytoServiceLinesDataHolder(instance, tytoServiceLinesDataHolderProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectTytoServiceOptionsManager(instance, tytoServiceOptionsManagerProvider.get());
    injectWhatToDoServiceLinesManager(instance, whatToDoServiceLinesManagerProvider.get());
  }

  /**
   * Returns the MembersInjector interface type, so callers depend only on injectMembers. The
   * arguments are passed straight through to the constructor in the same order.
   */
  public static MembersInjector<WhatToDoNextPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<DeviceManager> deviceManagerProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<WhatToDoController> controllerProvider,
      Provider<DevicePairingController> pairingControllerProvider,
      Provider<SettingsController> settingsControllerProvider,
      Provider<StorageHelper> storageHelperProvider,
      Provider<MainController> mainControllerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<StateHolder> stateHolderProvider,
      Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<TytoServiceOptionsManager> tytoServiceOptionsManagerProvider,
      Provider<WhatToDoServiceLinesManager> whatToDoServiceLinesManagerProvider) {
    return new WhatToDoNextPresenter_MembersInjector(toolbarManagerProvider, deviceManagerProvider, settingsManagerProvider, dispatcherProvider, controllerProvider, pairingControllerProvider, settingsControllerProvider, storageHelperProvider, mainControllerProvider, analyticsReporterProvider, stateHolderProvider, tytoServiceLinesDataHolderProvider, dialogRegistryProvider, tytoServiceOptionsManagerProvider, whatToDoServiceLinesManagerProvider);
  }

  /**
   * Static so that code holding no injector, such as another injector, can set this one field, the
   * same way injectMembers reuses the base-level injectors. The direct write needs
   * WhatToDoNextPresenter.dispatcher to be non-private and visible from this package.
   */
  public static void injectDispatcher(WhatToDoNextPresenter instance, IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectController(WhatToDoNextPresenter instance,
      WhatToDoController controller) {
    // Plain assignment with no null check. Whatever controllerProvider returned, including null,
    // is what the presenter sees.
    instance.controller = controller;
  }

  public static void injectPairingController(WhatToDoNextPresenter instance,
      DevicePairingController pairingController) {
    instance.pairingController = pairingController;
  }

  public static void injectSettingsController(WhatToDoNextPresenter instance,
      SettingsController settingsController) {
    instance.settingsController = settingsController;
  }

  public static void injectStorageHelper(WhatToDoNextPresenter instance,
      StorageHelper storageHelper) {
    // Overwrites any earlier value, so running injectMembers twice on one presenter replaces every
    // field with fresh provider results.
    instance.storageHelper = storageHelper;
  }

  public static void injectMainController(WhatToDoNextPresenter instance,
      MainController mainController) {
    instance.mainController = mainController;
  }

  public static void injectAnalyticsReporter(WhatToDoNextPresenter instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }

  /**
   * Declared on a single line unlike its neighbours, but it works the same way: one field write,
   * nothing else.
   */
  public static void injectStateHolder(WhatToDoNextPresenter instance, StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }

  public static void injectTytoServiceLinesDataHolder(WhatToDoNextPresenter instance,
      TytoServiceLinesDataHolder tytoServiceLinesDataHolder) {
    instance.tytoServiceLinesDataHolder = tytoServiceLinesDataHolder;
  }

  public static void injectDialogRegistry(WhatToDoNextPresenter instance,
      DialogStepRegistry dialogRegistry) {
    // The registry is stored as given; this class never reads it or calls it.
    instance.dialogRegistry = dialogRegistry;
  }

  public static void injectTytoServiceOptionsManager(WhatToDoNextPresenter instance,
      TytoServiceOptionsManager tytoServiceOptionsManager) {
    instance.tytoServiceOptionsManager = tytoServiceOptionsManager;
  }

  public static void injectWhatToDoServiceLinesManager(WhatToDoNextPresenter instance,
      WhatToDoServiceLinesManager whatToDoServiceLinesManager) {
    // The last field set by injectMembers, so once this returns every dependency the injector
    // knows of is in place.
    instance.whatToDoServiceLinesManager = whatToDoServiceLinesManager;
  }
}
