/*
 * Completes a constructed CcmExportDiaryPresenter with nine dependencies under Dagger's
 * MembersInjector contract. create stores nine providers, and injectMembers then calls get() on
 * each once, in a fixed order. The toolbar manager, step registry and analytics reporter go to the
 * base-class injectors. The other six are routed through this class's static setters, which can
 * also be called alone to set a single field without touching the rest.
 */
package com.torbevik.ui.ccm.calendar;

import com.torbevik.core.base64.Base64Wrapper;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.jni.TytoNativeLibBridge;
import com.torbevik.domain.models.PlatformInfo;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.router.ContextProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CcmExportDiaryPresenter_MembersInjector implements MembersInjector<CcmExportDiaryPresenter> {
  private final Provider<ToolbarManager> toolbarManagerProvider;

  private final Provider<StepRegistry> stepRegistryProvider;

  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private final Provider<DataStore> dataStoreProvider;

  private final Provider<TytoNativeLibBridge> tytoNativeLibBridgeProvider;

  private final Provider<PlatformInfo> platformInfoProvider;

  private final Provider<Base64Wrapper> base64WrapperProvider;

  private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

  /**
   * Holds a Provider of ContextProvider, not a ContextProvider itself: injectMembers calls get()
   * on it, and the value returned lands in the presenter's field of the same name.
   */
  private final Provider<ContextProvider> contextProvider;

  /**
   * Stores the nine providers without calling any of them; private, so create is the only way to
   * build one.
   */
  private CcmExportDiaryPresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<TytoNativeLibBridge> tytoNativeLibBridgeProvider,
      Provider<PlatformInfo> platformInfoProvider, Provider<Base64Wrapper> base64WrapperProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<ContextProvider> contextProvider) {
    this.toolbarManagerProvider = toolbarManagerProvider;
    this.stepRegistryProvider = stepRegistryProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.tytoNativeLibBridgeProvider = tytoNativeLibBridgeProvider;
    this.platformInfoProvider = platformInfoProvider;
    this.base64WrapperProvider = base64WrapperProvider;
    this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<CcmExportDiaryPresenter> create(
      Provider<ToolbarManager> toolbarManagerProvider,
      Provider<StepRegistry> stepRegistryProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider,
      Provider<DataStore> dataStoreProvider,
      Provider<TytoNativeLibBridge> tytoNativeLibBridgeProvider,
      Provider<PlatformInfo> platformInfoProvider, Provider<Base64Wrapper> base64WrapperProvider,
      Provider<DispatchUtilHandler> dispatchUtilHandlerProvider,
      Provider<ContextProvider> contextProvider) {
    return new CcmExportDiaryPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, dataStoreProvider, tytoNativeLibBridgeProvider, platformInfoProvider, base64WrapperProvider, dispatchUtilHandlerProvider, contextProvider);
  }

  /**
   * Base-class fields are set before this presenter's own six. If one get() throws, that field and
   * all after it keep their earlier values. Calling injectMembers twice on one presenter replaces
   * every field with whatever the providers return the second time.
   */
  @Override
  public void injectMembers(CcmExportDiaryPresenter instance) {
    // The first three values go through the base-class injectors' setters, the same way the other
    // presenter injectors in this package fill those inherited fields.
    ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
    NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
    NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectTytoNativeLibBridge(instance, tytoNativeLibBridgeProvider.get());
    injectPlatformInfo(instance, platformInfoProvider.get());
    injectBase64Wrapper(instance, base64WrapperProvider.get());
    injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    injectContextProvider(instance, contextProvider.get());
  }

  /**
   * Each static setter below assigns one field with no null check. The fields must be visible from
   * this package for the assignment to compile.
   */
  public static void injectDataStore(CcmExportDiaryPresenter instance, DataStore dataStore) {
    instance.dataStore = dataStore;
  }

  public static void injectTytoNativeLibBridge(CcmExportDiaryPresenter instance,
      TytoNativeLibBridge tytoNativeLibBridge) {
    instance.tytoNativeLibBridge = tytoNativeLibBridge;
  }

  public static void injectPlatformInfo(CcmExportDiaryPresenter instance, PlatformInfo platformInfo) {
    instance.platformInfo = platformInfo;
  }

  public static void injectBase64Wrapper(CcmExportDiaryPresenter instance,
      Base64Wrapper base64Wrapper) {
    instance.base64Wrapper = base64Wrapper;
  }

  public static void injectDispatchUtilHandler(CcmExportDiaryPresenter instance,
      DispatchUtilHandler dispatchUtilHandler) {
    instance.dispatchUtilHandler = dispatchUtilHandler;
  }

  /**
   * Here instance.contextProvider is the presenter's field, and the parameter is the value already
   * obtained from the provider, not this injector's Provider field of the same name.
   */
  public static void injectContextProvider(CcmExportDiaryPresenter instance,
      ContextProvider contextProvider) {
    instance.contextProvider = contextProvider;
  }
}
