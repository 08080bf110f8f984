/*
 * Injects four dependencies into an EditNightLightPresetPresenter using Dagger's MembersInjector.
 * The injector keeps a Provider for each dependency. On every injectMembers call it pulls one
 * value per provider and stores it in the presenter, in the order toolbar manager, night light
 * manager, storage, then dialog registry. Only the last three have setters in this class; the
 * toolbar manager is handled by ApiCheckPresenter_MembersInjector's static method.
 */
package com.torbevik.feature.night_light.activities;

import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.feature.night_light.managers.INightLightManager;
import com.torbevik.feature.night_light.model.INightLightStorage;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class EditNightLightPresetPresenter_MembersInjector implements MembersInjector<EditNightLightPresetPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<INightLightManager> nightLightManagerProvider;

  private final Provider<INightLightStorage> nightLightStorageProvider;

  private final Provider<DialogStepRegistry> dialogRegistryProvider;

  /**
   * Reachable only through create; each provider is stored unchanged, and a null one fails only
   * when injectMembers calls get on it.
   */
  private EditNightLightPresetPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<INightLightManager> nightLightManagerProvider,
      Provider<INightLightStorage> nightLightStorageProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.nightLightManagerProvider = nightLightManagerProvider;
    this.nightLightStorageProvider = nightLightStorageProvider;
    this.dialogRegistryProvider = dialogRegistryProvider;
  }

  @Override
  public void injectMembers(EditNightLightPresetPresenter instance) {
    // Delegating here means the toolbar manager field is written by code outside this class. If a
    // later get throws, the toolbar manager has already been set while the remaining fields have
    // not.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    injectNightLightManager(instance, nightLightManagerProvider.get());
    injectNightLightStorage(instance, nightLightStorageProvider.get());
    injectDialogRegistry(instance, dialogRegistryProvider.get());
  }

  public static MembersInjector<EditNightLightPresetPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<INightLightManager> nightLightManagerProvider,
      Provider<INightLightStorage> nightLightStorageProvider,
      Provider<DialogStepRegistry> dialogRegistryProvider) {
    return new EditNightLightPresetPresenter_MembersInjector(toolbarManagerProvider, nightLightManagerProvider, nightLightStorageProvider, dialogRegistryProvider);
  }

  /**
   * Plain field assignments with no validation, so passing null simply stores null in the
   * presenter.
   */
  public static void injectNightLightManager(EditNightLightPresetPresenter instance,
      INightLightManager nightLightManager) {
    instance.nightLightManager = nightLightManager;
  }

  public static void injectNightLightStorage(EditNightLightPresetPresenter instance,
      INightLightStorage nightLightStorage) {
    instance.nightLightStorage = nightLightStorage;
  }

  public static void injectDialogRegistry(EditNightLightPresetPresenter instance,
      DialogStepRegistry dialogRegistry) {
    instance.dialogRegistry = dialogRegistry;
  }
}
