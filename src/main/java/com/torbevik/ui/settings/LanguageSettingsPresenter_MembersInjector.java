/*
 * Fills five fields of a LanguageSettingsPresenter from Dagger providers: the toolbar manager,
 * branding data store, locale helper, settings manager and action dispatcher. create keeps the
 * providers unresolved. injectMembers fetches one value from each with get() and passes it to a
 * static setter, using ApiCheckPresenter_MembersInjector for the toolbar manager and this class
 * for the other four. Each public setter writes exactly one field and can be called alone to set
 * just that dependency.
 */
package com.torbevik.ui.settings;

import com.torbevik.domain.interfaces.LocaleHelper;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.base.branding.IBrandingDataStore;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LanguageSettingsPresenter_MembersInjector implements MembersInjector<LanguageSettingsPresenter> {
  // None of these providers is resolved when the injector is built, and each one's get() runs once
  // for every injectMembers call.
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<IBrandingDataStore> brandingDataStoreProvider;

  private final Provider<LocaleHelper> localeHelperProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<IActionDispatcher> dispatcherProvider;

  // This constructor is private and only create calls it. Its parameters map one-to-one onto the
  // fields, so adding a dependency means adding it to both signatures.
  private LanguageSettingsPresenter_MembersInjector(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<IBrandingDataStore> brandingDataStoreProvider,
      Provider<LocaleHelper> localeHelperProvider, Provider<SettingsManager> settingsManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.brandingDataStoreProvider = brandingDataStoreProvider;
    this.localeHelperProvider = localeHelperProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<LanguageSettingsPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<IBrandingDataStore> brandingDataStoreProvider,
      Provider<LocaleHelper> localeHelperProvider, Provider<SettingsManager> settingsManagerProvider,
      Provider<IActionDispatcher> dispatcherProvider) {
    return new LanguageSettingsPresenter_MembersInjector(toolbarManagerProvider, brandingDataStoreProvider, localeHelperProvider, settingsManagerProvider, dispatcherProvider);
  }

  @Override
  public void injectMembers(LanguageSettingsPresenter instance) {
    // The toolbar manager is set first, then the four presenter-specific fields in the order they
    // are declared. A get() that throws partway leaves the earlier fields set and the later ones
    // untouched.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    injectBrandingDataStore(instance, brandingDataStoreProvider.get());
    injectLocaleHelper(instance, localeHelperProvider.get());
    injectSettingsManager(instance, settingsManagerProvider.get());
    injectDispatcher(instance, dispatcherProvider.get());
  }

  public static void injectBrandingDataStore(LanguageSettingsPresenter instance,
      IBrandingDataStore brandingDataStore) {
    // Like the three setters below it, this writes the field straight through with no check, so
    // each one stores null if given null.
    instance.brandingDataStore = brandingDataStore;
  }

  public static void injectLocaleHelper(LanguageSettingsPresenter instance,
      LocaleHelper localeHelper) {
    instance.localeHelper = localeHelper;
  }

  public static void injectSettingsManager(LanguageSettingsPresenter instance,
      SettingsManager settingsManager) {
    instance.settingsManager = settingsManager;
  }

  public static void injectDispatcher(LanguageSettingsPresenter instance, IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }
}
