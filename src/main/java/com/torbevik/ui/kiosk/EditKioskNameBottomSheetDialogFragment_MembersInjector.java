/*
 * Sets four dependency fields on an EditKioskNameBottomSheetDialogFragment that was created
 * elsewhere, following Dagger's MembersInjector contract. create wraps the providers in an
 * injector, and injectMembers then pulls one value from each provider and passes it to the
 * matching static helper, which assigns the fragment's field directly. Unlike the presenter
 * injectors, every field here goes through this class's own helpers. The order is dispatch util
 * handler, analytics reporter, kiosk repository, then storage helper.
 */
package com.torbevik.ui.kiosk;

import com.torbevik.data.repository.kiosk.KioskRepository;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class EditKioskNameBottomSheetDialogFragment_MembersInjector implements MembersInjector<EditKioskNameBottomSheetDialogFragment> {
  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<KioskRepository> kioskRepositoryProvider;

  private final Provider<StorageHelper> storageHelperProvider;

  /**
   * The constructor is private, so create is the only way in. Providers are stored unresolved, so
   * building the injector creates none of the four dependencies.
   */
  private EditKioskNameBottomSheetDialogFragment_MembersInjector(
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<KioskRepository> kioskRepositoryProvider,
      Provider<StorageHelper> storageHelperProvider) {
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.kioskRepositoryProvider = kioskRepositoryProvider;
    this.storageHelperProvider = storageHelperProvider;
  }

  @Override
  public void injectMembers(EditKioskNameBottomSheetDialogFragment instance) {
    // Nothing here tests for null or for a field that is already set. Calling injectMembers again
    // on the same fragment overwrites all four fields with whatever the providers return at that
    // moment.
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectKioskRepository(instance, kioskRepositoryProvider.get());
    injectStorageHelper(instance, storageHelperProvider.get());
  }

  public static MembersInjector<EditKioskNameBottomSheetDialogFragment> create(
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<KioskRepository> kioskRepositoryProvider,
      Provider<StorageHelper> storageHelperProvider) {
    return new EditKioskNameBottomSheetDialogFragment_MembersInjector(dispatchUtilHandlerProvider, analyticsReporterProvider, kioskRepositoryProvider, storageHelperProvider);
  }

  /**
   * Each helper is public and static, so other generated code can set one field without holding an
   * injector. The assignment needs the fragment's fields to be non-private.
   */
  public static void injectDispatchUtilHandler(EditKioskNameBottomSheetDialogFragment instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }

  public static void injectAnalyticsReporter(EditKioskNameBottomSheetDialogFragment instance,
      AnalyticsEventsManager analyticsReporter) {
    instance.analyticsReporter = analyticsReporter;
  }

  public static void injectKioskRepository(EditKioskNameBottomSheetDialogFragment instance,
      KioskRepository kioskRepository) {
    instance.kioskRepository = kioskRepository;
  }

  public static void injectStorageHelper(EditKioskNameBottomSheetDialogFragment instance,
      StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }
}
