/*
 * Fills six injected fields of a RecommendedCheckupsView once it has been created. create keeps
 * one provider per dependency, and injectMembers asks each for a single value, in the order the
 * fields are declared, and writes it through the matching static setter. All six setters live here
 * and assign the view's fields directly, so no other injector is involved. The order matters only
 * for which fields end up set if a provider fails.
 */
package com.torbevik.ui.device.recommended_checkups;

import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.user.UserManager;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Holds only the six providers and no per-view state, so a single injector may serve many views.
 */
public final class RecommendedCheckupsView_MembersInjector implements MembersInjector<RecommendedCheckupsView> {
  private final Provider<DeviceManager> deviceManagerProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<UserManager> userManagerProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private RecommendedCheckupsView_MembersInjector(Provider<DeviceManager> deviceManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<UserManager> userManagerProvider,
      Provider<StateHolder> stateHolderProvider) {
    this.deviceManagerProvider = deviceManagerProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.userManagerProvider = userManagerProvider;
    this.stateHolderProvider = stateHolderProvider;
  }

  /**
   * Each provider is read once per call, so a view injected twice receives new get results;
   * whether these are the same objects depends on the provider.
   */
  @Override
  public void injectMembers(RecommendedCheckupsView instance) {
    injectDeviceManager(instance, deviceManagerProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectUserManager(instance, userManagerProvider.get());
    injectStateHolder(instance, stateHolderProvider.get());
  }

  /**
   * All six parameter types differ, so swapping two arguments is a compile error rather than a
   * silent wiring mistake.
   */
  public static MembersInjector<RecommendedCheckupsView> create(
      Provider<DeviceManager> deviceManagerProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<SettingsManager> settingsManagerProvider, Provider<UserManager> userManagerProvider,
      Provider<StateHolder> stateHolderProvider) {
    return new RecommendedCheckupsView_MembersInjector(deviceManagerProvider, dialogRegistryProvider, dispatcherProvider, settingsManagerProvider, userManagerProvider, stateHolderProvider);
  }

  public static void injectDeviceManager(RecommendedCheckupsView instance,
      DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }

  public static void injectDialogRegistry(RecommendedCheckupsView instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  public static void injectDispatcher(RecommendedCheckupsView instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }

  public static void injectSettingsManager(RecommendedCheckupsView instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  /**
   * Like the other setters, this is a bare assignment: no null check, no copy and no call back
   * into the view.
   */
  public static void injectUserManager(RecommendedCheckupsView instance, UserManager userManager) {
    instance.userManager = userManager;
  }

  /**
   * The last field injected, so it is set only if all five earlier providers returned without
   * throwing.
   */
  public static void injectStateHolder(RecommendedCheckupsView instance,
      StateHolder stateHolder) {
    instance.stateHolder = stateHolder;
  }
}
