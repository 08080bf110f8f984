/*
 * Gives a NightLightControlActivity its dialog step registry and storage helper. create keeps a
 * Provider for each, and injectMembers fetches one value from each, registry first. It writes them
 * into the activity through the static methods below, which can also be called on their own.
 */
package com.torbevik.feature.night_light.activities;

import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.flows.steps.DialogStepRegistry;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class NightLightControlActivity_MembersInjector implements MembersInjector<NightLightControlActivity> {
  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  private NightLightControlActivity_MembersInjector(
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<StorageHelper> storageHelperProvider) {
    this.dialogRegistryProvider = dialogRegistryProvider;
    this.storageHelperProvider = storageHelperProvider;
  }

  @Override
  public void injectMembers(NightLightControlActivity instance) {
    // Unlike the presenters' injectors, nothing here goes through
    // ApiCheckPresenter_MembersInjector; both fields are set by this class alone.
    injectDialogRegistry(instance, dialogRegistryProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
  }

  public static MembersInjector<NightLightControlActivity> create(
      Provider<DialogStepRegistry> dialogRegistryProvider,
      Provider<StorageHelper> storageHelperProvider) {
    return new NightLightControlActivity_MembersInjector(dialogRegistryProvider, storageHelperProvider);
  }

  public static void injectDialogRegistry(NightLightControlActivity instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }

  public static void injectStorageHelper(NightLightControlActivity instance,
      StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }
}
