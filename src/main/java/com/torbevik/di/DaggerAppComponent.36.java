package com.torbevik.di;

import android.app.Activity;
import android.content.Context;
import com.google.gson.Gson;
import com.torbevik.core.base64.Base64Wrapper;
import com.torbevik.core.uri.UriParser;
import com.torbevik.data.api.public_api.PublicApi;
import com.torbevik.data.api.user.UserApi;
import com.torbevik.data.processor.TytoHttpErrorProcessor;
import com.torbevik.data.repository.public_repository.PublicRepository;
import com.torbevik.di.module.AppModule;
import com.torbevik.di.module.AppModule_ProvideAnalyticsManagerFactory;
import com.torbevik.di.module.AppModule_ProvideApplicationContextFactory;
import com.torbevik.di.module.AppModule_ProvideBrandingDataStoreFactory;
import com.torbevik.di.module.AppModule_ProvideContextProviderFactory;
import com.torbevik.di.module.AppModule_ProvidePlatformInfoFactory;
import com.torbevik.di.module.AppModule_ProvideRingtoneHelperFactory;
import com.torbevik.di.module.CommandModule;
import com.torbevik.di.module.CommandModule_ProvideGoToCommandFacadeFactory;
import com.torbevik.di.module.CommandModule_ProvideGoToResetPasswordCommandFactory;
import com.torbevik.di.module.ConditionModule;
import com.torbevik.di.module.CrossPlatformModule;
import com.torbevik.di.module.CrossPlatformModule_ProvideTytoNativeLibBridgeFactory;
import com.torbevik.di.module.DataModule;
import com.torbevik.di.module.DataModule_ProvideCallAdapterFactoryFactory;
import com.torbevik.di.module.DataModule_ProvideDataStoreFactory;
import com.torbevik.di.module.DataModule_ProvideGeneralErrorProcessorFactory;
import com.torbevik.di.module.DataModule_ProvideGsonFactory;
import com.torbevik.di.module.DataModule_ProvideHeadersInterceptorFactory;
import com.torbevik.di.module.DataModule_ProvideHostInterceptorFactory;
import com.torbevik.di.module.DataModule_ProvideOkHttpClientFactory;
import com.torbevik.di.module.DataModule_ProvidePublicApiFactory;
import com.torbevik.di.module.DataModule_ProvidePublicRepositoryFactory;
import com.torbevik.di.module.DataModule_ProvideRetrofitFactory;
import com.torbevik.di.module.DataModule_ProvideRetryInterceptorFactory;
import com.torbevik.di.module.DataModule_ProvideUserApiFactory;
import com.torbevik.di.module.DeeplinkModule;
import com.torbevik.di.module.DomainModule;
import com.torbevik.di.module.DomainModule_ProvideBase64WrapperFactory;
import com.torbevik.di.module.DomainModule_ProvideDispatchUtilHandlerFactory;
import com.torbevik.di.module.DomainModule_ProvideSettingsManagerFactory;
import com.torbevik.di.module.DomainModule_ProvideSettingsPersistedManagerFactory;
import com.torbevik.di.module.DomainModule_ProvideTytoResourcesStrategyManagerFactory;
import com.torbevik.di.module.DomainModule_ProvideTytoServicesManagerFactory;
import com.torbevik.di.module.DomainModule_ProvideUriParserFactory;
import com.torbevik.di.module.FeedsModule;
import com.torbevik.di.module.FlowModule;
import com.torbevik.di.module.FlowModule_ProvideDialogStepRegistryFactory;
import com.torbevik.di.module.InitializerModule;
import com.torbevik.di.module.NetworkModule;
import com.torbevik.di.module.ResourceModule;
import com.torbevik.di.module.RouterModule;
import com.torbevik.di.module.RouterModule_ProvideActivityActionProcessorFactory;
import com.torbevik.di.module.RouterModule_ProvideActivityUrlMapFactory;
import com.torbevik.di.module.RouterModule_ProvideAlertManagerFactory;
import com.torbevik.di.module.RouterModule_ProvideAppActionProcessorFactory;
import com.torbevik.di.module.RouterModule_ProvideAppMapFactory;
import com.torbevik.di.module.RouterModule_ProvideDialogActionProcessorFactory;
import com.torbevik.di.module.RouterModule_ProvideDialogUrlSetFactory;
import com.torbevik.di.module.RouterModule_ProvideNativeMapFactory;
import com.torbevik.di.module.RouterModule_ProvideNativeRunnerProcessorFactory;
import com.torbevik.di.module.RouterModule_ProvideOpenExamsDetailsActionProcessorFactory;
import com.torbevik.di.module.RouterModule_ProvideOpenVisitInfoActionProcessorFactory;
import com.torbevik.di.module.RouterModule_ProvideOpenVisitWebInfoActionProcessorFactory;
import com.torbevik.di.module.RouterModule_ProvideSystemActionProcessorFactory;
import com.torbevik.di.module.StorageModule;
import com.torbevik.di.module.StorageModule_ProvideStateHolderFactory;
import com.torbevik.di.module.StorageModule_ProvideStorageHelperFactory;
import com.torbevik.di.module.StorageModule_ProvideTytoServiceSelectionStateHolderFactory;
import com.torbevik.di.module.StorageModule_ProvideTytoStateHoldersFactory;
import com.torbevik.di.module.TextModule;
import com.torbevik.di.module.ViewModule;
import com.torbevik.di.module.WifiModule;
import com.torbevik.di.module.WizardModule;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.jni.TytoNativeLibBridge;
import com.torbevik.domain.models.PlatformInfo;
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder;
import com.torbevik.domain.service_selection.TytoServiceSelectionStateHolder;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.settings.persistence.SettingsPersistedManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.state_holder.states.TytoDefaultStateHolders;
import com.torbevik.domain.state_holder.states.TytoDefaultStateHolders_Factory;
import com.torbevik.domain.state_holder.states.TytoStateHolders;
import com.torbevik.domain.state_holder.states.multi_provider.TytoDefaultMultiProviderStateHolder_Factory;
import com.torbevik.domain.state_holder.states.restart.TytoDefaultAppRestartStateHolder_Factory;
import com.torbevik.domain.state_holder.states.scheduled_visit.TytoDefaultScheduledVisitNotificationStateHolder_Factory;
import com.torbevik.domain.state_holder.states.scheduled_visit.TytoDefaultScheduledVisitStateHolder_Factory;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.branding.IBrandingDataStore;
import com.torbevik.ui.base.dialog.DialogType;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.helper.resources.TytoResourcesStrategyManager;
import com.torbevik.ui.router.ContextProvider;
import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.router.IActionProcessor;
import com.torbevik.ui.router.IAlertManager;
import com.torbevik.ui.router.command.core.Command;
import com.torbevik.ui.router.command.core.GoToCommandFacade;
import com.torbevik.utils.RingtoneHelper;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Dagger component holding one provider per binding of the app graph.
 */
public final class DaggerAppComponent {
  /**
   * Its providers are wired by initialize and then initialize2, using the module instances passed
   * to both methods.
   */
  private static final class AppComponentImpl implements AppComponent {
    Provider<IActionProcessor> provideActivityActionProcessorProvider;

    Provider<Map<String, Pair<Class<? extends Activity>, Integer[]>>> provideActivityUrlMapProvider;

    Provider<IAlertManager> provideAlertManagerProvider;

    Provider<AnalyticsEventsManager> provideAnalyticsManagerProvider;

    Provider<IActionProcessor> provideAppActionProcessorProvider;

    Provider<Map<String, Function1<Map<String, String>, Unit>>> provideAppMapProvider;

    Provider<Context> provideApplicationContextProvider;

    Provider<Base64Wrapper> provideBase64WrapperProvider;

    Provider<IBrandingDataStore> provideBrandingDataStoreProvider;

    Provider<CallAdapter.Factory> provideCallAdapterFactoryProvider;

    Provider<ContextProvider> provideContextProvider;

    Provider<DataStore> provideDataStoreProvider;

    Provider<IActionProcessor> provideDialogActionProcessorProvider;

    Provider<DialogStepRegistry> provideDialogStepRegistryProvider;

    Provider<Map<String, DialogType>> provideDialogUrlSetProvider;

    Provider<DispatchUtilHandler> provideDispatchUtilHandlerProvider;

    Provider<TytoHttpErrorProcessor> provideGeneralErrorProcessorProvider;

    Provider<GoToCommandFacade> provideGoToCommandFacadeProvider;

    Provider<Command> provideGoToResetPasswordCommandProvider;

    Provider<Gson> provideGsonProvider;

    Provider<Interceptor> provideHeadersInterceptorProvider;

    Provider<Interceptor> provideHostInterceptorProvider;

    Provider<Map<String, Function2<Object, Map<String, String>, Unit>>> provideNativeMapProvider;

    Provider<IActionProcessor> provideNativeRunnerProcessorProvider;

    Provider<OkHttpClient> provideOkHttpClientProvider;

    Provider<IActionProcessor> provideOpenExamsDetailsActionProcessorProvider;

    Provider<IActionProcessor> provideOpenVisitInfoActionProcessorProvider;

    Provider<IActionProcessor> provideOpenVisitWebInfoActionProcessorProvider;

    Provider<PlatformInfo> providePlatformInfoProvider;

    Provider<PublicApi> providePublicApiProvider;

    Provider<PublicRepository> providePublicRepositoryProvider;

    Provider<Retrofit> provideRetrofitProvider;

    Provider<Interceptor> provideRetryInterceptorProvider;

    Provider<RingtoneHelper> provideRingtoneHelperProvider;

    Provider<IActionDispatcher> provideRouterDispatcherProvider;

    Provider<SettingsManager> provideSettingsManagerProvider;

    Provider<SettingsPersistedManager> provideSettingsPersistedManagerProvider;

    Provider<StateHolder> provideStateHolderProvider;

    Provider<StorageHelper> provideStorageHelperProvider;

    Provider<IActionProcessor> provideSystemActionProcessorProvider;

    Provider<TytoNativeLibBridge> provideTytoNativeLibBridgeProvider;

    Provider<TytoResourcesStrategyManager> provideTytoResourcesStrategyManagerProvider;

    Provider<TytoServiceSelectionStateHolder> provideTytoServiceSelectionStateHolderProvider;

    Provider<TytoServiceLinesDataHolder> provideTytoServicesManagerProvider;

    Provider<TytoStateHolders> provideTytoStateHoldersProvider;

    Provider<UriParser> provideUriParserProvider;

    Provider<UserApi> provideUserApiProvider;

    Provider<Set<Interceptor>> setOfInterceptorProvider;

    Provider<Set<TytoHttpErrorProcessor>> setOfTytoHttpErrorProcessorProvider;

    Provider<TytoDefaultStateHolders> tytoDefaultStateHoldersProvider;

    /**
     * Builds the first half of the provider graph. Each create() call receives the current value
     * of the fields passed to it, so a field must be assigned before it appears as an argument; a
     * field that is still null at that point would be handed on as null. No object is built here:
     * DoubleCheck defers the factory call until the first get(), then returns that same instance
     * on every later call, across threads.
     */
    private void initialize(final AppModule appModuleParam, final RouterModule routerModuleParam,
        final CommandModule commandModuleParam, final CrossPlatformModule crossPlatformModuleParam,
        final NetworkModule networkModuleParam, final StorageModule storageModuleParam,
        final WifiModule wifiModuleParam, final ResourceModule resourceModuleParam,
        final ViewModule viewModuleParam, final WizardModule wizardModuleParam,
        final FlowModule flowModuleParam, final DataModule dataModuleParam,
        final DomainModule domainModuleParam, final FeedsModule feedsModuleParam,
        final ConditionModule conditionModuleParam, final TextModule textModuleParam,
        final DeeplinkModule deeplinkModuleParam, final InitializerModule initializerModuleParam) {
      this.provideOpenExamsDetailsActionProcessorProvider = DoubleCheck.provider(RouterModule_ProvideOpenExamsDetailsActionProcessorFactory.create(routerModuleParam));
      this.provideOpenVisitInfoActionProcessorProvider = DoubleCheck.provider(RouterModule_ProvideOpenVisitInfoActionProcessorFactory.create(routerModuleParam));
      this.provideOpenVisitWebInfoActionProcessorProvider = DoubleCheck.provider(RouterModule_ProvideOpenVisitWebInfoActionProcessorFactory.create(routerModuleParam));
      this.provideActivityUrlMapProvider = DoubleCheck.provider(RouterModule_ProvideActivityUrlMapFactory.create(routerModuleParam));
      this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextProviderFactory.create(appModuleParam));
      // Depends on the URL map and context providers, so both are assigned on the two lines above.
      this.provideActivityActionProcessorProvider = DoubleCheck.provider(RouterModule_ProvideActivityActionProcessorFactory.create(routerModuleParam, provideActivityUrlMapProvider, provideContextProvider));
      this.provideSystemActionProcessorProvider = DoubleCheck.provider(RouterModule_ProvideSystemActionProcessorFactory.create(routerModuleParam, provideContextProvider));
      this.provideDialogUrlSetProvider = DoubleCheck.provider(RouterModule_ProvideDialogUrlSetFactory.create(routerModuleParam));
      this.provideApplicationContextProvider = DoubleCheck.provider(AppModule_ProvideApplicationContextFactory.create(appModuleParam));
      this.provideRingtoneHelperProvider = DoubleCheck.provider(AppModule_ProvideRingtoneHelperFactory.create(appModuleParam, provideApplicationContextProvider));
      // Uses the dialog URL set, context and ringtone helper. The dialog action processor on the
      // next line gets the same scoped URL set instance.
      this.provideAlertManagerProvider = DoubleCheck.provider(RouterModule_ProvideAlertManagerFactory.create(routerModuleParam, provideDialogUrlSetProvider, provideContextProvider, provideRingtoneHelperProvider));
      this.provideDialogActionProcessorProvider = DoubleCheck.provider(RouterModule_ProvideDialogActionProcessorFactory.create(routerModuleParam, provideDialogUrlSetProvider, provideAlertManagerProvider));
      this.provideAnalyticsManagerProvider = DoubleCheck.provider(AppModule_ProvideAnalyticsManagerFactory.create(appModuleParam));
      this.provideNativeMapProvider = DoubleCheck.provider(RouterModule_ProvideNativeMapFactory.create(routerModuleParam, provideAnalyticsManagerProvider));
      this.provideNativeRunnerProcessorProvider = DoubleCheck.provider(RouterModule_ProvideNativeRunnerProcessorFactory.create(routerModuleParam, provideNativeMapProvider));
      this.provideStorageHelperProvider = DoubleCheck.provider(StorageModule_ProvideStorageHelperFactory.create(storageModuleParam, provideApplicationContextProvider));
      this.provideDataStoreProvider = DoubleCheck.provider(DataModule_ProvideDataStoreFactory.create(dataModuleParam, provideStorageHelperProvider));
      // Gson is built from the data store. The first request for Gson therefore also builds the
      // storage helper and data store if they do not exist yet.
      this.provideGsonProvider = DoubleCheck.provider(DataModule_ProvideGsonFactory.create(dataModuleParam, provideDataStoreProvider));
      this.provideAppMapProvider = DoubleCheck.provider(RouterModule_ProvideAppMapFactory.create(routerModuleParam, provideGsonProvider));
      this.provideAppActionProcessorProvider = DoubleCheck.provider(RouterModule_ProvideAppActionProcessorFactory.create(routerModuleParam, provideAppMapProvider));
      // Placeholder provider for the router dispatcher. It is created before anything that takes
      // it, so the settings manager, dialog step registry, dispatch helper and reset-password
      // command factories can hold its reference now. Calling get() on a DelegateFactory before
      // its delegate is set throws IllegalStateException, so none of those objects may be
      // requested until a delegate is in place.
      this.provideRouterDispatcherProvider = new DelegateFactory<>();
      this.provideBase64WrapperProvider = DoubleCheck.provider(DomainModule_ProvideBase64WrapperFactory.create(domainModuleParam));
      this.providePlatformInfoProvider = DoubleCheck.provider(AppModule_ProvidePlatformInfoFactory.create(appModuleParam, provideApplicationContextProvider));
      this.provideTytoNativeLibBridgeProvider = DoubleCheck.provider(CrossPlatformModule_ProvideTytoNativeLibBridgeFactory.create(crossPlatformModuleParam, provideDataStoreProvider));
      // Needs platform info, data store, storage helper and native lib bridge, and all four are
      // assigned above it.
      this.provideHeadersInterceptorProvider = DoubleCheck.provider(DataModule_ProvideHeadersInterceptorFactory.create(dataModuleParam, providePlatformInfoProvider, provideDataStoreProvider, provideStorageHelperProvider, provideTytoNativeLibBridgeProvider));
    }

    /**
     * Second half of the graph. It reads fields set in initialize, such as the data store, Gson,
     * storage helper, platform info, context, analytics and router dispatcher providers, so it
     * must run after initialize.
     */
    private void initialize2(final AppModule appModuleParam, final RouterModule routerModuleParam,
        final CommandModule commandModuleParam, final CrossPlatformModule crossPlatformModuleParam,
        final NetworkModule networkModuleParam, final StorageModule storageModuleParam,
        final WifiModule wifiModuleParam, final ResourceModule resourceModuleParam,
        final ViewModule viewModuleParam, final WizardModule wizardModuleParam,
        final FlowModule flowModuleParam, final DataModule dataModuleParam,
        final DomainModule domainModuleParam, final FeedsModule feedsModuleParam,
        final ConditionModule conditionModuleParam, final TextModule textModuleParam,
        final DeeplinkModule deeplinkModuleParam, final InitializerModule initializerModuleParam) {
      this.provideHostInterceptorProvider = DoubleCheck.provider(DataModule_ProvideHostInterceptorFactory.create(dataModuleParam, provideDataStoreProvider));
      this.provideRetryInterceptorProvider = DoubleCheck.provider(DataModule_ProvideRetryInterceptorFactory.create(dataModuleParam));
      // The host, retry and headers interceptor providers are all assigned before the set is
      // assembled from the module parameters.
      this.setOfInterceptorProvider = setOfInterceptorBuilder(appModuleParam, routerModuleParam, commandModuleParam, crossPlatformModuleParam, networkModuleParam, storageModuleParam, wifiModuleParam, resourceModuleParam, viewModuleParam, wizardModuleParam, flowModuleParam, dataModuleParam, domainModuleParam, feedsModuleParam, conditionModuleParam, textModuleParam, deeplinkModuleParam, initializerModuleParam);
      // The client takes the interceptor set, so the set provider must be assigned first.
      this.provideOkHttpClientProvider = DoubleCheck.provider(DataModule_ProvideOkHttpClientFactory.create(dataModuleParam, setOfInterceptorProvider));
      this.provideGeneralErrorProcessorProvider = DoubleCheck.provider(DataModule_ProvideGeneralErrorProcessorFactory.create(dataModuleParam, provideGsonProvider));
      // The general error processor provider is assigned on the line above, before this set is
      // assembled.
      this.setOfTytoHttpErrorProcessorProvider = setOfTytoHttpErrorProcessorBuilder(appModuleParam, routerModuleParam, commandModuleParam, crossPlatformModuleParam, networkModuleParam, storageModuleParam, wifiModuleParam, resourceModuleParam, viewModuleParam, wizardModuleParam, flowModuleParam, dataModuleParam, domainModuleParam, feedsModuleParam, conditionModuleParam, textModuleParam, deeplinkModuleParam, initializerModuleParam);
      // The call adapter factory receives the whole set of HTTP error processors, not a single
      // one.
      this.provideCallAdapterFactoryProvider = DoubleCheck.provider(DataModule_ProvideCallAdapterFactoryFactory.create(dataModuleParam, setOfTytoHttpErrorProcessorProvider));
      // One scoped Retrofit instance. The user and public API providers below both read from it,
      // so they share its client, call adapter and Gson.
      this.provideRetrofitProvider = DoubleCheck.provider(DataModule_ProvideRetrofitFactory.create(dataModuleParam, provideDataStoreProvider, provideOkHttpClientProvider, provideCallAdapterFactoryProvider, provideGsonProvider));
      this.provideUserApiProvider = DoubleCheck.provider(DataModule_ProvideUserApiFactory.create(dataModuleParam, provideRetrofitProvider));
      this.providePublicApiProvider = DoubleCheck.provider(DataModule_ProvidePublicApiFactory.create(dataModuleParam, provideRetrofitProvider));
      // Needs the public API, storage helper and platform info, so this line follows the public
      // API provider.
      this.providePublicRepositoryProvider = DoubleCheck.provider(DataModule_ProvidePublicRepositoryFactory.create(dataModuleParam, providePublicApiProvider, provideStorageHelperProvider, providePlatformInfoProvider));
      this.provideBrandingDataStoreProvider = DoubleCheck.provider(AppModule_ProvideBrandingDataStoreFactory.create(appModuleParam, provideApplicationContextProvider));
      // Not wrapped in DoubleCheck, so every get() on this provider makes a new strategy manager.
      // The scoped services manager below receives one when it is first built.
      this.provideTytoResourcesStrategyManagerProvider = DomainModule_ProvideTytoResourcesStrategyManagerFactory.create(domainModuleParam);
      this.provideTytoServicesManagerProvider = DoubleCheck.provider(DomainModule_ProvideTytoServicesManagerFactory.create(domainModuleParam, provideAnalyticsManagerProvider, provideTytoResourcesStrategyManagerProvider, provideGsonProvider));
      this.provideSettingsPersistedManagerProvider = DoubleCheck.provider(DomainModule_ProvideSettingsPersistedManagerFactory.create(domainModuleParam, provideStorageHelperProvider, provideGsonProvider));
      // Takes the router dispatcher placeholder from initialize, and any get() on that placeholder
      // before its delegate is set throws. Because this provider is scoped, the settings manager
      // is built once and shared with the command facade below.
      this.provideSettingsManagerProvider = DoubleCheck.provider(DomainModule_ProvideSettingsManagerFactory.create(domainModuleParam, provideDataStoreProvider, provideUserApiProvider, provideStorageHelperProvider, providePublicRepositoryProvider, provideBrandingDataStoreProvider, provideRouterDispatcherProvider, provideTytoServicesManagerProvider, provideGsonProvider, provideSettingsPersistedManagerProvider));
      this.provideDialogStepRegistryProvider = DoubleCheck.provider(FlowModule_ProvideDialogStepRegistryFactory.create(flowModuleParam, provideRouterDispatcherProvider));
      this.provideDispatchUtilHandlerProvider = DoubleCheck.provider(DomainModule_ProvideDispatchUtilHandlerFactory.create(domainModuleParam, provideRouterDispatcherProvider, provideContextProvider));
      // Unscoped, so each get() builds a new selection state holder, all around the one scoped
      // services manager.
      this.provideTytoServiceSelectionStateHolderProvider = StorageModule_ProvideTytoServiceSelectionStateHolderFactory.create(storageModuleParam, provideTytoServicesManagerProvider);
      // Unscoped as well. A single shared holder set comes only from wrapping it in the scoped
      // provider on the next line.
      this.tytoDefaultStateHoldersProvider = TytoDefaultStateHolders_Factory.create(TytoDefaultScheduledVisitNotificationStateHolder_Factory.create(), TytoDefaultScheduledVisitStateHolder_Factory.create(), TytoDefaultAppRestartStateHolder_Factory.create(), TytoDefaultMultiProviderStateHolder_Factory.create(), provideTytoServiceSelectionStateHolderProvider);
      // Scoped, so every state holder built from it sees the same holder set.
      this.provideTytoStateHoldersProvider = DoubleCheck.provider(StorageModule_ProvideTytoStateHoldersFactory.create(storageModuleParam, tytoDefaultStateHoldersProvider));
      this.provideStateHolderProvider = DoubleCheck.provider(StorageModule_ProvideStateHolderFactory.create(storageModuleParam, provideTytoStateHoldersProvider));
      this.provideUriParserProvider = DoubleCheck.provider(DomainModule_ProvideUriParserFactory.create(domainModuleParam));
      // Needs the base64 wrapper, settings manager, dialog step registry, dispatch helper, state
      // holder and URI parser. All six providers must be assigned before this line, which is why
      // it comes near the end.
      this.provideGoToCommandFacadeProvider = DoubleCheck.provider(CommandModule_ProvideGoToCommandFacadeFactory.create(commandModuleParam, provideBase64WrapperProvider, provideSettingsManagerProvider, provideDialogStepRegistryProvider, provideDispatchUtilHandlerProvider, provideStateHolderProvider, provideUriParserProvider));
      // Takes both the router dispatcher placeholder and the scoped facade. Building this command
      // therefore also depends on the placeholder having a delegate.
      this.provideGoToResetPasswordCommandProvider = DoubleCheck.provider(CommandModule_ProvideGoToResetPasswordCommandFactory.create(commandModuleParam, provideRouterDispatcherProvider, provideGoToCommandFacadeProvider));
    }
  }
}
