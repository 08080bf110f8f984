/*
 * Supplies DateUtilHandler objects by resolving a SettingsController and passing it to
 * DomainModule.provideDateUtilHandlerImpl. get returns that method's result only when it is not
 * null.
 */
package com.torbevik.di.module;

import com.torbevik.domain.settings.SettingsController;
import com.torbevik.ui.helper.date.DateUtilHandler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation",
    "nullness:initialization.field.uninitialized"
})
public final class DomainModule_ProvideDateUtilHandlerImplFactory implements Factory<DateUtilHandler> {
  private final DomainModule module;

  private final Provider<SettingsController> settingsControllerProvider;

  private DomainModule_ProvideDateUtilHandlerImplFactory(DomainModule module,
      Provider<SettingsController> settingsControllerProvider) {
    this.module = module;
    this.settingsControllerProvider = settingsControllerProvider;
  }

  @Override
  public DateUtilHandler get() {
    // The settings controller is fetched on each call, so a handler built later receives whatever
    // controller the provider hands out at that time.
    return provideDateUtilHandlerImpl(module, settingsControllerProvider.get());
  }

  public static DomainModule_ProvideDateUtilHandlerImplFactory create(DomainModule module,
      Provider<SettingsController> settingsControllerProvider) {
    return new DomainModule_ProvideDateUtilHandlerImplFactory(module, settingsControllerProvider);
  }

  public static DateUtilHandler provideDateUtilHandlerImpl(DomainModule instance,
      SettingsController settingsController) {
    // A null from the module method raises a NullPointerException here, so it never reaches the
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideDateUtilHandlerImpl(settingsController));
  }
}
