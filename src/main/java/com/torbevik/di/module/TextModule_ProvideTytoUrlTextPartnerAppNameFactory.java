/*
 * Produces one TytoUrlText, the partner app name text, by passing a StorageHelper to
 * TextModule.provideTytoUrlTextPartnerAppName. The StorageHelper is resolved anew on each get().
 * The module's result is checked for null before it is returned.
 */
package com.torbevik.di.module;

import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.text.TytoUrlText;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Another factory in this package also returns TytoUrlText from a StorageHelper. Swapping the two
 * create() calls would compile and silently deliver the other text.
 */
public final class TextModule_ProvideTytoUrlTextPartnerAppNameFactory implements Factory<TytoUrlText> {
  private final TextModule module;

  private final Provider<StorageHelper> storageHelperProvider;

  private TextModule_ProvideTytoUrlTextPartnerAppNameFactory(TextModule module,
      Provider<StorageHelper> storageHelperProvider) {
    this.module = module;
    this.storageHelperProvider = storageHelperProvider;
  }

  @Override
  public TytoUrlText get() {
    return provideTytoUrlTextPartnerAppName(module, storageHelperProvider.get());
  }

  public static TextModule_ProvideTytoUrlTextPartnerAppNameFactory create(TextModule module,
      Provider<StorageHelper> storageHelperProvider) {
    return new TextModule_ProvideTytoUrlTextPartnerAppNameFactory(module, storageHelperProvider);
  }

  /**
   * Same module call and null check as get(), taking a resolved StorageHelper.
   */
  public static TytoUrlText provideTytoUrlTextPartnerAppName(TextModule instance,
      StorageHelper storageHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideTytoUrlTextPartnerAppName(storageHelper));
  }
}
