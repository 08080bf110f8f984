/*
 * Fills the fields of a CcmCalendarPresenter after it has been constructed, following Dagger's
 * MembersInjector contract. The six providers given to create are kept as fields and only read
 * inside injectMembers. That method passes the three values shared with the presenter's base
 * classes to ApiCheckPresenter_MembersInjector and NavigationStepPresenter_MembersInjector. It
 * then sets the data store, platform info and native bridge through this class's own static
 * setters.
 */
package com.torbevik.ui.ccm.calendar;

import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.jni.TytoNativeLibBridge;
import com.torbevik.domain.models.PlatformInfo;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CcmCalendarPresenter_MembersInjector implements MembersInjector<CcmCalendarPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<PlatformInfo> platformInfoProvider;

  private final Provider<TytoNativeLibBridge> tytoNativeLibBridgeProvider;

  /**
   * Private constructor, so instances come only from create. No provider is checked or called
   * here, so a failing provider only shows up when injection runs.
   */
  private CcmCalendarPresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DataStore> dataStoreProvider, Provider<PlatformInfo> platformInfoProvider,
      Provider<TytoNativeLibBridge> tytoNativeLibBridgeProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.platformInfoProvider = platformInfoProvider;
    this.tytoNativeLibBridgeProvider = tytoNativeLibBridgeProvider;
  }

  public static MembersInjector<CcmCalendarPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DataStore> dataStoreProvider, Provider<PlatformInfo> platformInfoProvider,
      Provider<TytoNativeLibBridge> tytoNativeLibBridgeProvider) {
    return new CcmCalendarPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, dataStoreProvider, platformInfoProvider, tytoNativeLibBridgeProvider);
  }

  /**
   * Order matters when a provider fails. Inherited fields are written first, then dataStore,
   * platformInfo and tytoNativeLibBridge in that order, and a get() that throws leaves its field
   * and every later one as they were. Each call queries all six providers once.
   */
  @Override
  public void injectMembers(CcmCalendarPresenter instance) {
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectPlatformInfo(instance, platformInfoProvider.get());
    injectTytoNativeLibBridge(instance, tytoNativeLibBridgeProvider.get());
  }

  /**
   * Each of the three static setters writes one field with no null check, so a null from a
   * provider is stored as is. The fields must be reachable from this package for these assignments
   * to compile.
   */
  public static void injectDataStore(CcmCalendarPresenter instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectPlatformInfo(CcmCalendarPresenter instance, PlatformInfo platformInfo) {
    instance.platformInfo = platformInfo;
  }

  public static void injectTytoNativeLibBridge(CcmCalendarPresenter instance,
      TytoNativeLibBridge tytoNativeLibBridge) {
    instance.tytoNativeLibBridge = tytoNativeLibBridge;
  }
}
