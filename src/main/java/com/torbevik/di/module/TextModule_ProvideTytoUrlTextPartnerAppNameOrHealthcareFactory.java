/*
 * Produces the TytoUrlText for the partner app name or healthcare text through TextModule, using a
 * StorageHelper resolved on each get(). Any choice between the two texts is made inside the module
 * method, not here. A null result from the module throws through checkNotNullFromProvides.
 */
package com.torbevik.di.module;

import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.text.TytoUrlText;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Shares both its input type and its output type with the partner-app-name factory, so only the
 * module method it calls tells the two apart.
 */
public final class TextModule_ProvideTytoUrlTextPartnerAppNameOrHealthcareFactory implements Factory<TytoUrlText> {
  private final TextModule module;

  private final Provider<StorageHelper> storageHelperProvider;

  private TextModule_ProvideTytoUrlTextPartnerAppNameOrHealthcareFactory(TextModule module,
      Provider<StorageHelper> storageHelperProvider) {
    this.module = module;
    this.storageHelperProvider = storageHelperProvider;
  }

  @Override
  public TytoUrlText get() {
    return provideTytoUrlTextPartnerAppNameOrHealthcare(module, storageHelperProvider.get());
  }

  public static TextModule_ProvideTytoUrlTextPartnerAppNameOrHealthcareFactory create(
      TextModule module, Provider<StorageHelper> storageHelperProvider) {
    return new TextModule_ProvideTytoUrlTextPartnerAppNameOrHealthcareFactory(module, storageHelperProvider);
  }

  /**
   * Static route to the same module method for callers that already hold a StorageHelper.
   */
  public static TytoUrlText provideTytoUrlTextPartnerAppNameOrHealthcare(TextModule instance,
      StorageHelper storageHelper) {
    return Preconditions.checkNotNullFromProvides(instance.provideTytoUrlTextPartnerAppNameOrHealthcare(storageHelper));
  }
}
