/*
 * Builds a BadgeManager by first resolving a Context from its provider and then passing it to the
 * module's provideBadgeManager. create stores only the module and provider, so no Context is
 * requested until get runs.
 */
package com.torbevik.di.module;

import android.content.Context;

import com.torbevik.utils.BadgeManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvideBadgeManagerFactory implements Factory<BadgeManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  private AppModule_ProvideBadgeManagerFactory(AppModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public BadgeManager get() {
    // The Context is fetched fresh on every get, so each call builds a new BadgeManager from the
    // module unless the module itself reuses one.
    return provideBadgeManager(module, contextProvider.get());
  }

  public static AppModule_ProvideBadgeManagerFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new AppModule_ProvideBadgeManagerFactory(module, contextProvider);
  }

  public static BadgeManager provideBadgeManager(AppModule instance, Context context) {
    // Throws if the module returns null, so a BadgeManager handed out by this factory is never
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideBadgeManager(context));
  }
}
