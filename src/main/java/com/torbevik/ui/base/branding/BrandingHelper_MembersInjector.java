/*
 * Fills a BrandingHelper's data store and context fields after construction through Dagger's
 * MembersInjector contract. create stores two providers; injectMembers fetches one value from each
 * and hands it to a static setter that writes the field directly, so those fields must not be
 * private.
 */
package com.torbevik.ui.base.branding;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BrandingHelper_MembersInjector implements MembersInjector<BrandingHelper> {
  private final Provider<IBrandingDataStore> brandingDataStoreProvider;

  private final Provider<Context> contextProvider;

  private BrandingHelper_MembersInjector(Provider<IBrandingDataStore> brandingDataStoreProvider,
      Provider<Context> contextProvider) {
    this.brandingDataStoreProvider = brandingDataStoreProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(BrandingHelper instance) {
    // Order matters on failure: if the data store provider throws, the context is never fetched or
    // set.
    injectBrandingDataStore(instance, brandingDataStoreProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static MembersInjector<BrandingHelper> create(
      Provider<IBrandingDataStore> brandingDataStoreProvider, Provider<Context> contextProvider) {
    return new BrandingHelper_MembersInjector(brandingDataStoreProvider, contextProvider);
  }

  public static void injectBrandingDataStore(BrandingHelper instance,
      IBrandingDataStore brandingDataStore) {
    instance.brandingDataStore = brandingDataStore;
  }

  public static void injectContext(BrandingHelper instance, Context context) {
    instance.context = context;
  }
}
