/*
 * Supplies a LocaleHelper by handing a Context to AppModule.provideLocaleHelper. create stores the
 * module and the Context Provider. Each get() resolves the Context and goes through the static
 * provideLocaleHelper, which throws a NullPointerException if the module returns null.
 */
package com.torbevik.di.module;

import android.content.Context;

import com.torbevik.domain.interfaces.LocaleHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideLocaleHelperFactory implements Factory<LocaleHelper> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private AppModule_ProvideLocaleHelperFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocaleHelper get() {
    // Runs the module method again on every call; this class holds no LocaleHelper.
    return provideLocaleHelper(module, contextProvider.get());
  }

  public static AppModule_ProvideLocaleHelperFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideLocaleHelperFactory(module, contextProvider);
  }

  public static LocaleHelper provideLocaleHelper(AppModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideLocaleHelper(context));
  }
}
