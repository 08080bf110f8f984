/*
 * Injects three dependencies into a NightLightControlPresenter with Dagger's MembersInjector: the
 * toolbar manager, the night light manager and the night light storage. create stores a Provider
 * for each. injectMembers reads each provider once and writes the results into the presenter, and
 * the toolbar manager is routed through ApiCheckPresenter_MembersInjector. This presenter receives
 * no dialog step registry.
 */
package com.torbevik.feature.night_light.activities;

import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.feature.night_light.managers.INightLightManager;
import com.torbevik.feature.night_light.model.INightLightStorage;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class NightLightControlPresenter_MembersInjector implements MembersInjector<NightLightControlPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<INightLightManager> nightLightManagerProvider;

  private final Provider<INightLightStorage> nightLightStorageProvider;

  private NightLightControlPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<INightLightManager> nightLightManagerProvider,
      Provider<INightLightStorage> nightLightStorageProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.nightLightManagerProvider = nightLightManagerProvider;
    this.nightLightStorageProvider = nightLightStorageProvider;
  }

  @Override
  public void injectMembers(NightLightControlPresenter instance) {
    // The toolbar manager is assigned by the shared ApiCheckPresenter_MembersInjector method, so
    // that field's assignment is defined there, not in this class.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    injectNightLightManager(instance, nightLightManagerProvider.get());
    injectNightLightStorage(instance, nightLightStorageProvider.get());
  }

  public static MembersInjector<NightLightControlPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<INightLightManager> nightLightManagerProvider,
      Provider<INightLightStorage> nightLightStorageProvider) {
    return new NightLightControlPresenter_MembersInjector(toolbarManagerProvider, nightLightManagerProvider, nightLightStorageProvider);
  }

  /**
   * Direct writes with no checks; calling one alone replaces just that dependency and leaves the
   * other fields unchanged.
   */
  public static void injectNightLightManager(NightLightControlPresenter instance,
      INightLightManager nightLightManager) {
    instance.nightLightManager = nightLightManager;
  }

  public static void injectNightLightStorage(NightLightControlPresenter instance,
      INightLightStorage nightLightStorage) {
    instance.nightLightStorage = nightLightStorage;
  }
}
