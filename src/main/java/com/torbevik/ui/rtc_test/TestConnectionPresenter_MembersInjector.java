/*
 * Injects a TestConnectionPresenter with a toolbar manager and a settings controller taken from
 * two Dagger providers. create only stores the providers. injectMembers resolves both with get(),
 * hands the toolbar manager to ApiCheckPresenter_MembersInjector's helper and then sets the
 * settings controller through this class's static setter.
 */
package com.torbevik.ui.rtc_test;

import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TestConnectionPresenter_MembersInjector implements MembersInjector<TestConnectionPresenter> {
  // Both providers are held unresolved, and each injectMembers call fetches a fresh value from
  // each of them.
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<SettingsController> settingsControllerProvider;

  private TestConnectionPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<SettingsController> settingsControllerProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.settingsControllerProvider = settingsControllerProvider;
  }

  public static MembersInjector<TestConnectionPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<SettingsController> settingsControllerProvider) {
    return new TestConnectionPresenter_MembersInjector(toolbarManagerProvider, settingsControllerProvider);
  }

  @Override
  public void injectMembers(TestConnectionPresenter instance) {
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    // The settings controller is written only after the toolbar manager, so an exception from the
    // second get() leaves the toolbar manager already set on the presenter.
    injectSettingsController(instance, settingsControllerProvider.get());
  }

  public static void injectSettingsController(TestConnectionPresenter instance,
      SettingsController settingsController) {
    // This is a direct assignment with no check, so null is stored unchanged, and the field must
    // be reachable from this package.
    instance.settingsController = settingsController;
  }
}
