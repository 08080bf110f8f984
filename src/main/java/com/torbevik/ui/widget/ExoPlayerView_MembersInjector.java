/*
 * Gives an ExoPlayerView its locale helper and remote-files manager. create stores the two
 * providers, and injectMembers fetches one value from each, locale helper first, and writes it
 * straight into the view's fields.
 */
package com.torbevik.ui.widget;

import com.torbevik.domain.interfaces.LocaleHelper;
import com.torbevik.domain.remote_files.RemoteFilesManager;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ExoPlayerView_MembersInjector implements MembersInjector<ExoPlayerView> {
  private final Provider<LocaleHelper> localeHelperProvider;

  private final Provider<RemoteFilesManager> remoteFilesManagerProvider;

  private ExoPlayerView_MembersInjector(Provider<LocaleHelper> localeHelperProvider,
      Provider<RemoteFilesManager> remoteFilesManagerProvider) {
    this.localeHelperProvider = localeHelperProvider;
    this.remoteFilesManagerProvider = remoteFilesManagerProvider;
  }

  @Override
  public void injectMembers(ExoPlayerView instance) {
    injectLocaleHelper(instance, localeHelperProvider.get());
    injectRemoteFilesManager(instance, remoteFilesManagerProvider.get());
  }

  public static MembersInjector<ExoPlayerView> create(Provider<LocaleHelper> localeHelperProvider,
      Provider<RemoteFilesManager> remoteFilesManagerProvider) {
    return new ExoPlayerView_MembersInjector(localeHelperProvider, remoteFilesManagerProvider);
  }

  /**
   * Public and static so the field can be set without an injector instance; the value is assigned
   * as is, null included.
   */
  public static void injectLocaleHelper(ExoPlayerView instance, LocaleHelper localeHelper) {
    instance.localeHelper = localeHelper;
  }

  public static void injectRemoteFilesManager(ExoPlayerView instance,
      RemoteFilesManager remoteFilesManager) {
    instance.remoteFilesManager = remoteFilesManager;
  }
}
