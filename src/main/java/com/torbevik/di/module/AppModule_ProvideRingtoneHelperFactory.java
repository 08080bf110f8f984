/*
 * Supplies RingtoneHelper by resolving a Context from the injected provider and handing it to
 * AppModule.provideRingtoneHelper. create stores the module and the provider. Each get resolves
 * the Context again and asks the module for a helper, and this class keeps no cached result
 * between calls.
 */
package com.torbevik.di.module;

import android.content.Context;

import com.torbevik.utils.RingtoneHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideRingtoneHelperFactory implements Factory<RingtoneHelper> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private AppModule_ProvideRingtoneHelperFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RingtoneHelper get() {
    return provideRingtoneHelper(module, contextProvider.get());
  }

  public static AppModule_ProvideRingtoneHelperFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideRingtoneHelperFactory(module, contextProvider);
  }

  public static RingtoneHelper provideRingtoneHelper(AppModule instance, Context context) {
    // If the module returns null, this throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideRingtoneHelper(context));
  }
}
