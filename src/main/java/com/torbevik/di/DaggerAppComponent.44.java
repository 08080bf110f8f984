package com.torbevik.di;
import android.app.Application;
import android.content.Context;
import com.google.gson.Gson;
import com.torbevik.core.executor.Executor;
import com.torbevik.core.string_retriever.StringRepository;
import com.torbevik.data.api.password.PasswordApi;
import com.torbevik.data.repository.password.PasswordRepository;
import com.torbevik.data.repository.visit.VisitRepository;
import com.torbevik.di.module.AppModule;
import com.torbevik.di.module.AppModule_ProvideActivityMonitorFactory;
import com.torbevik.di.module.AppModule_ProvideApplicationFactory;
import com.torbevik.di.module.AppModule_ProvideRouterDispatcherFactory;
import com.torbevik.di.module.CommandModule;
import com.torbevik.di.module.CommandModule_ProvideCommandActionProcessorFactory;
import com.torbevik.di.module.CommandModule_ProvideStartSmartCheckupCommandFactory;
import com.torbevik.di.module.ConditionModule;
import com.torbevik.di.module.CrossPlatformModule;
import com.torbevik.di.module.DataModule;
import com.torbevik.di.module.DataModule_ProvidePasswordApiFactory;
import com.torbevik.di.module.DataModule_ProvidePasswordRepositoryFactory;
import com.torbevik.di.module.DeeplinkModule;
import com.torbevik.di.module.DomainModule;
import com.torbevik.di.module.DomainModule_ProvideLoginControllerFactory;
import com.torbevik.di.module.DomainModule_ProvidePasswordManagerFactory;
import com.torbevik.di.module.DomainModule_ProvideWaitingRoomControllerFactory;
import com.torbevik.di.module.DomainModule_ProvideWhatToDoControllerFactory;
import com.torbevik.di.module.FeedsModule;
import com.torbevik.di.module.FlowModule;
import com.torbevik.di.module.InitializerModule;
import com.torbevik.di.module.InitializerModule_ProvideActivityLifecycleInitializerFactory;
import com.torbevik.di.module.InitializerModule_ProvideBrazeInitializerFactory;
import com.torbevik.di.module.InitializerModule_ProvideCleverTapInitializerFactory;
import com.torbevik.di.module.InitializerModule_ProvideIceLinkLoggerInitializerFactory;
import com.torbevik.di.module.InitializerModule_ProvideLogInitializerFactory;
import com.torbevik.di.module.InitializerModule_ProvideNetworkConnectivityStateInitializerFactory;
import com.torbevik.di.module.InitializerModule_ProvideStringRetriverInitializerFactory;
import com.torbevik.di.module.InitializerModule_ProvideTytoNotificationsChannelsInitializerFactory;
import com.torbevik.di.module.InitializerModule_ProvideUncaughtExceptionHandlerInitializerFactory;
import com.torbevik.di.module.InitializerModule_ProvideVectorResourceInitializerFactory;
import com.torbevik.di.module.NetworkModule;
import com.torbevik.di.module.ResourceModule;
import com.torbevik.di.module.ResourceModule_ProvideStringRepositoryFactory;
import com.torbevik.di.module.RouterModule;
import com.torbevik.di.module.StorageModule;
import com.torbevik.di.module.TextModule;
import com.torbevik.di.module.ViewModule;
import com.torbevik.di.module.WifiModule;
import com.torbevik.di.module.WizardModule;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.exam.ExamManager;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.PlatformDelegate;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.login.LoginController;
import com.torbevik.domain.login.LoginManager;
import com.torbevik.domain.models.PlatformInfo;
import com.torbevik.domain.online.OnlineSessionManager;
import com.torbevik.domain.password.PasswordManager;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.practice_mode.PracticeModeManager;
import com.torbevik.domain.service_controller.ServiceController;
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder;
import com.torbevik.domain.service_type_manager.TytoServiceOptionsManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.smart_checkup.SmartCheckupConsentFlowLauncher;
import com.torbevik.domain.smart_checkup.SmartCheckupConsentFlowLauncher_Factory;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.user.UserManager;
import com.torbevik.domain.waiting_room.WaitingRoomController;
import com.torbevik.domain.what_to_do.WhatToDoController;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.initializer.Initializer;
import com.torbevik.ui.router.ActivityMonitor;
import com.torbevik.ui.router.ContextProvider;
import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.router.IActionProcessor;
import com.torbevik.ui.router.command.core.Command;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.SetFactory;

import java.util.Map;
import java.util.Set;
import retrofit2.Retrofit;

/**
 * Raw Provider locals and the SetFactory cast below would otherwise raise rawtypes and unchecked
 * warnings.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class DaggerAppComponent {

    // This holds one provider per binding. Nothing is built while wiring; objects are created
    // lazily on the first get().
    private static final class AppComponentImpl implements AppComponent {
        /**
         * These fields are non-final and package-private so that separate initialize steps can
         * assign them. A field read before its assigning step holds null.
         */
        Provider<Map<String, Command>> mapOfStringAndCommandProvider;
        Provider<SmartCheckupConsentFlowLauncher> smartCheckupConsentFlowLauncherProvider;
        Provider<Command> provideStartSmartCheckupCommandProvider;
        Provider<IActionProcessor> provideCommandActionProcessorProvider;
        Provider<Set<IActionProcessor>> setOfIActionProcessorProvider;
        Provider<StorageHelper> provideStorageHelperProvider;
        Provider<Executor> provideExecutorProvider;
        Provider<StateHolder> provideStateHolderProvider;
        Provider<IActionDispatcher> provideRouterDispatcherProvider;
        Provider<SettingsManager> provideSettingsManagerProvider;
        Provider<LoginManager> provideLoginManagerProvider;
        Provider<PasswordManager> providePasswordManagerProvider;
        Provider<UserManager> provideUserManagerProvider;
        Provider<PlatformDelegate> providePlatformDelegateProvider;
        Provider<DialogStepRegistry> provideDialogStepRegistryProvider;
        Provider<Gson> provideGsonProvider;
        Provider<AnalyticsEventsManager> provideAnalyticsManagerProvider;
        Provider<ContextProvider> provideContextProvider;
        Provider<LoginController> provideLoginControllerProvider;
        Provider<ServiceController> provideServiceControllerProvider;
        Provider<OnlineSessionManager> provideOnlineSessionManagerProvider;
        Provider<FlowManager> provideFlowManagerProvider;
        Provider<DataStore> provideDataStoreProvider;
        Provider<PatientManager> providePatientManagerProvider;
        Provider<DeviceManager> provideDeviceManagerProvider;
        Provider<ExamManager> provideExamManagerProvider;
        Provider<VisitRepository> provideVisitRepositoryProvider;
        Provider<WaitingRoomController> provideWaitingRoomControllerProvider;
        Provider<PracticeModeManager> providePracticeModeManagerProvider;
        Provider<TytoServiceLinesDataHolder> provideTytoServicesManagerProvider;
        Provider<TytoServiceOptionsManager> provideTytoServiceTypeManagerProvider;
        Provider<WhatToDoController> provideWhatToDoControllerProvider;
        Provider<Retrofit> provideRetrofitProvider;
        Provider<PasswordApi> providePasswordApiProvider;
        Provider<PasswordRepository> providePasswordRepositoryProvider;
        Provider<Application> provideApplicationProvider;
        Provider<ActivityMonitor> provideActivityMonitorProvider;
        Provider<Context> provideApplicationContextProvider;
        Provider<PlatformInfo> providePlatformInfoProvider;
        Provider<Initializer> provideActivityLifecycleInitializerProvider;
        Provider<Initializer> provideCleverTapInitializerProvider;
        Provider<Initializer> provideBrazeInitializerProvider;
        Provider<Initializer> provideTytoNotificationsChannelsInitializerProvider;
        Provider<Initializer> provideNetworkConnectivityStateInitializerProvider;
        Provider<Initializer> provideIceLinkLoggerInitializerProvider;
        Provider<Initializer> provideUncaughtExceptionHandlerInitializerProvider;
        Provider<Initializer> provideVectorResourceInitializerProvider;
        Provider<Initializer> provideLogInitializerProvider;
        Provider<StringRepository> provideStringRepositoryProvider;
        Provider<Initializer> provideStringRetriverInitializerProvider;

        /**
         * This step reads many providers it does not assign, such as storage helper, executor,
         * state holder, data store, Retrofit and platform delegate. Those must be assigned before
         * this method runs, because create() captures whatever the field holds at that moment,
         * including null.
         */
        private void initialize10(final AppModule appModuleParam, final RouterModule routerModuleParam, final CommandModule commandModuleParam, final CrossPlatformModule crossPlatformModuleParam, final NetworkModule networkModuleParam, final StorageModule storageModuleParam, final WifiModule wifiModuleParam, final ResourceModule resourceModuleParam, final ViewModule viewModuleParam, final WizardModule wizardModuleParam, final FlowModule flowModuleParam, final DataModule dataModuleParam, final DomainModule domainModuleParam, final FeedsModule feedsModuleParam, final ConditionModule conditionModuleParam, final TextModule textModuleParam, final DeeplinkModule deeplinkModuleParam, final InitializerModule initializerModuleParam) {
            // The launcher reads provideRouterDispatcherProvider while it is still an empty
            // DelegateFactory; its delegate is only set further down. This works because create()
            // only stores providers. Calling get() on the launcher before setDelegate runs throws
            // IllegalStateException. The command provider is assigned before
            // mapOfStringAndCommandBuilder runs on the next line, so the builder sees it as
            // non-null.
            this.provideStartSmartCheckupCommandProvider = DoubleCheck.provider(CommandModule_ProvideStartSmartCheckupCommandFactory.create(commandModuleParam, this.smartCheckupConsentFlowLauncherProvider = DoubleCheck.provider(SmartCheckupConsentFlowLauncher_Factory.create(this.provideRouterDispatcherProvider, this.provideDataStoreProvider))));
            // The command map is built and stored in the field inside the argument list. This way
            // the command action processor and the field share the same map provider.
            this.provideCommandActionProcessorProvider = DoubleCheck.provider(CommandModule_ProvideCommandActionProcessorFactory.create(commandModuleParam, this.mapOfStringAndCommandProvider = mapOfStringAndCommandBuilder(appModuleParam, routerModuleParam, commandModuleParam, crossPlatformModuleParam, networkModuleParam, storageModuleParam, wifiModuleParam, resourceModuleParam, viewModuleParam, wizardModuleParam, flowModuleParam, dataModuleParam, domainModuleParam, feedsModuleParam, conditionModuleParam, textModuleParam, deeplinkModuleParam, initializerModuleParam)));
            this.setOfIActionProcessorProvider = setOfIActionProcessorBuilder(appModuleParam, routerModuleParam, commandModuleParam, crossPlatformModuleParam, networkModuleParam, storageModuleParam, wifiModuleParam, resourceModuleParam, viewModuleParam, wizardModuleParam, flowModuleParam, dataModuleParam, domainModuleParam, feedsModuleParam, conditionModuleParam, textModuleParam, deeplinkModuleParam, initializerModuleParam);
            // The cast assumes setOfIActionProcessorBuilder returns a SetFactory. Any other
            // Provider type makes this line throw ClassCastException.
            SetFactory setOfIActionProcessorFactory = (SetFactory) this.setOfIActionProcessorProvider;
            // This closes the dependency cycle through the router dispatcher. Every provider built
            // earlier that holds provideRouterDispatcherProvider now resolves through this
            // DoubleCheck, so they all share one dispatcher instance. setDelegate accepts only one
            // delegate, and a second call throws IllegalStateException.
            // provideRouterDispatcherProvider must already be a DelegateFactory, or this call
            // fails.
            DelegateFactory.setDelegate(this.provideRouterDispatcherProvider, DoubleCheck.provider(AppModule_ProvideRouterDispatcherFactory.create(appModuleParam, setOfIActionProcessorFactory)));
            // The chain is built from the inside out: Retrofit, then PasswordApi, then
            // PasswordRepository, then PasswordManager. Each inner provider is stored in its field
            // as it is passed outward. Every level is wrapped in DoubleCheck, so one get() on the
            // manager yields a single API and a single repository for the whole component.
            this.providePasswordManagerProvider = DoubleCheck.provider(DomainModule_ProvidePasswordManagerFactory.create(domainModuleParam, this.providePasswordRepositoryProvider = DoubleCheck.provider(DataModule_ProvidePasswordRepositoryFactory.create(dataModuleParam, this.providePasswordApiProvider = DoubleCheck.provider(DataModule_ProvidePasswordApiFactory.create(dataModuleParam, this.provideRetrofitProvider)))), this.provideDataStoreProvider));
            // The LoginController gets the router dispatcher only after its delegate is set. Even
            // so, it needs nothing resolved here, because every argument is a provider.
            this.provideLoginControllerProvider = DoubleCheck.provider(DomainModule_ProvideLoginControllerFactory.create(domainModuleParam, this.provideStorageHelperProvider, this.provideExecutorProvider, this.provideStateHolderProvider, this.provideRouterDispatcherProvider, this.provideSettingsManagerProvider, this.provideLoginManagerProvider, this.providePasswordManagerProvider, this.provideUserManagerProvider, this.providePlatformDelegateProvider, this.provideDialogStepRegistryProvider, this.provideGsonProvider, this.provideAnalyticsManagerProvider, this.provideContextProvider));
            // Fifteen providers are passed in the order the factory's create() declares them.
            // Swapping two providers of the same type would compile but inject the wrong one.
            this.provideWaitingRoomControllerProvider = DoubleCheck.provider(DomainModule_ProvideWaitingRoomControllerFactory.create(domainModuleParam, this.provideStateHolderProvider, this.provideServiceControllerProvider, this.provideOnlineSessionManagerProvider, this.provideRouterDispatcherProvider, this.provideFlowManagerProvider, this.provideStorageHelperProvider, this.provideDataStoreProvider, this.provideSettingsManagerProvider, this.providePatientManagerProvider, this.providePlatformDelegateProvider, this.provideDialogStepRegistryProvider, this.provideDeviceManagerProvider, this.provideExamManagerProvider, this.provideVisitRepositoryProvider));
            this.provideWhatToDoControllerProvider = DoubleCheck.provider(DomainModule_ProvideWhatToDoControllerFactory.create(domainModuleParam, this.providePatientManagerProvider, this.provideStateHolderProvider, this.provideRouterDispatcherProvider, this.provideOnlineSessionManagerProvider, this.provideFlowManagerProvider, this.provideDataStoreProvider, this.provideSettingsManagerProvider, this.providePracticeModeManagerProvider, this.provideStorageHelperProvider, this.provideDialogStepRegistryProvider, this.provideTytoServicesManagerProvider, this.provideTytoServiceTypeManagerProvider));
            // This must stay above the initializer lines that pass provideApplicationProvider.
            // Moving them earlier would hand their factories a null field.
            this.provideApplicationProvider = DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(appModuleParam));
            // A raw local is used so the same DoubleCheck instance goes to both the field and the
            // lifecycle initializer. Both then see one ActivityMonitor.
            Provider provide = DoubleCheck.provider(AppModule_ProvideActivityMonitorFactory.create(appModuleParam));
            this.provideActivityMonitorProvider = provide;
            // It gets the local activity-monitor provider, not a fresh one. Application and
            // activity lifecycle tracking therefore use the same monitor as any other consumer of
            // the field.
            this.provideActivityLifecycleInitializerProvider = DoubleCheck.provider(InitializerModule_ProvideActivityLifecycleInitializerFactory.create(initializerModuleParam, this.provideApplicationProvider, provide));
            // The CleverTap and Braze initializers take identical inputs but are separate
            // DoubleCheck singletons. Each is created at most once.
            this.provideCleverTapInitializerProvider = DoubleCheck.provider(InitializerModule_ProvideCleverTapInitializerFactory.create(initializerModuleParam, this.provideStorageHelperProvider, this.providePlatformDelegateProvider));
            this.provideBrazeInitializerProvider = DoubleCheck.provider(InitializerModule_ProvideBrazeInitializerFactory.create(initializerModuleParam, this.provideStorageHelperProvider, this.providePlatformDelegateProvider));
            this.provideTytoNotificationsChannelsInitializerProvider = DoubleCheck.provider(InitializerModule_ProvideTytoNotificationsChannelsInitializerFactory.create(initializerModuleParam));
            this.provideNetworkConnectivityStateInitializerProvider = DoubleCheck.provider(InitializerModule_ProvideNetworkConnectivityStateInitializerFactory.create(initializerModuleParam, this.provideApplicationProvider, this.provideAnalyticsManagerProvider, this.providePlatformDelegateProvider));
            this.provideIceLinkLoggerInitializerProvider = DoubleCheck.provider(InitializerModule_ProvideIceLinkLoggerInitializerFactory.create(initializerModuleParam, this.provideApplicationContextProvider));
            this.provideVectorResourceInitializerProvider = DoubleCheck.provider(InitializerModule_ProvideVectorResourceInitializerFactory.create(initializerModuleParam));
            this.provideUncaughtExceptionHandlerInitializerProvider = DoubleCheck.provider(InitializerModule_ProvideUncaughtExceptionHandlerInitializerFactory.create(initializerModuleParam, this.provideApplicationProvider));
            this.provideLogInitializerProvider = DoubleCheck.provider(InitializerModule_ProvideLogInitializerFactory.create(initializerModuleParam, this.provideApplicationProvider, this.providePlatformInfoProvider));
            // As with the activity monitor, the field and the string retriever initializer share
            // one StringRepository instance.
            Provider provide2 = DoubleCheck.provider(ResourceModule_ProvideStringRepositoryFactory.create(resourceModuleParam));
            this.provideStringRepositoryProvider = provide2;
            // provideContextProvider is not assigned in this step. It must be set before this
            // method runs.
            this.provideStringRetriverInitializerProvider = DoubleCheck.provider(InitializerModule_ProvideStringRetriverInitializerFactory.create(initializerModuleParam, this.provideContextProvider, provide2));
        }
    }
}
