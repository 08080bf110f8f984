/*
 * Supplies a MainController by pulling seventeen collaborators from their providers and handing
 * them, with the DomainModule, to the module's provideMainController method. Data flows one way:
 * create stores the providers, get resolves every provider at call time and passes the results
 * through the static provideMainController, which calls into the module and rejects a null result.
 * The factory keeps nothing but its final references, so it can be called repeatedly, and each get
 * call re-enters the module method and returns whatever that method yields.
 */
package com.torbevik.di.module;

import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.first_time_use.FirstTimeUseFlowManager;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.interfaces.IActivityMonitor;
import com.torbevik.domain.interfaces.PlatformDelegate;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.login.LoginManager;
import com.torbevik.domain.main.MainController;
import com.torbevik.domain.online.OnlineSessionManager;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.service_controller.ServiceController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.user.UserManager;
import com.torbevik.domain.visit.notes.VisitNotificationNotesManager;
import com.torbevik.feature.chat.domain.TytoChatController;
import com.torbevik.ui.router.ContextProvider;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Instances come only from create because the constructor is private, and implementing Factory
 * lets the surrounding Dagger graph call get on this object like any other provider of
 * MainController.
 */
public final class DomainModule_ProvideMainControllerFactory
    implements Factory<MainController>
{
    /**
     * The module whose provideMainController method does the actual construction; the factory only
     * gathers arguments for it and never touches the module otherwise.
     */
    private final DomainModule module;

    /**
     * Seventeen provider fields follow, one per dependency argument of provideMainController, and
     * each is asked for its value on every get call rather than once at construction, so the
     * controller receives whatever instance a provider hands out at that moment.
     */
    private final Provider<StateHolder> stateHolderProvider;

    private final Provider<VisitNotificationNotesManager>
        visitNotificationNotesManagerProvider;

    private final Provider<SettingsManager> settingsManagerProvider;

    private final Provider<DataStore> dataStoreProvider;

    private final Provider<IActionDispatcher> dispatcherProvider;

    private final Provider<FlowManager> flowManagerProvider;

    private final Provider<FirstTimeUseFlowManager>
        firstTimeUseFlowManagerProvider;

    private final Provider<PlatformDelegate> platformDelegateProvider;

    private final Provider<LoginManager> loginManagerProvider;

    private final Provider<UserManager> userManagerProvider;

    private final Provider<OnlineSessionManager> onlineSessionManagerProvider;

    private final Provider<IActivityMonitor> activityMonitorProvider;

    private final Provider<ServiceController> serviceControllerProvider;

    private final Provider<PatientManager> patientManagerProvider;

    /**
     * Despite its name this field is a Provider of ContextProvider, while in provideMainController
     * the parameter called contextProvider is the resolved ContextProvider instance itself, not a
     * provider.
     */
    private final Provider<ContextProvider> contextProvider;

    private final Provider<TytoChatController> chatControllerProvider;

    private final Provider<StorageHelper> storageHelperProvider;

    /**
     * Only stores references: no provider is called here, so building the factory never triggers
     * construction of any dependency, and no argument is checked for null at this point.
     */
    private DomainModule_ProvideMainControllerFactory(
        DomainModule module, Provider<StateHolder> stateHolderProvider,
        Provider<VisitNotificationNotesManager>
        visitNotificationNotesManagerProvider,
        Provider<SettingsManager> settingsManagerProvider,
        Provider<DataStore> dataStoreProvider,
        Provider<IActionDispatcher> dispatcherProvider,
        Provider<FlowManager> flowManagerProvider,
        Provider<FirstTimeUseFlowManager> firstTimeUseFlowManagerProvider,
        Provider<PlatformDelegate> platformDelegateProvider,
        Provider<LoginManager> loginManagerProvider,
        Provider<UserManager> userManagerProvider,
        Provider<OnlineSessionManager> onlineSessionManagerProvider,
        Provider<IActivityMonitor> activityMonitorProvider,
        Provider<ServiceController> serviceControllerProvider,
        Provider<PatientManager> patientManagerProvider,
        Provider<ContextProvider> contextProvider,
        Provider<TytoChatController> chatControllerProvider,
        Provider<StorageHelper> storageHelperProvider)
    {
        this.module = module;
        this.stateHolderProvider = stateHolderProvider;
        this.visitNotificationNotesManagerProvider =
            visitNotificationNotesManagerProvider;
        this.settingsManagerProvider = settingsManagerProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.flowManagerProvider = flowManagerProvider;
        this.firstTimeUseFlowManagerProvider = firstTimeUseFlowManagerProvider;
        this.platformDelegateProvider = platformDelegateProvider;
        this.loginManagerProvider = loginManagerProvider;
        this.userManagerProvider = userManagerProvider;
        this.onlineSessionManagerProvider = onlineSessionManagerProvider;
        this.activityMonitorProvider = activityMonitorProvider;
        this.serviceControllerProvider = serviceControllerProvider;
        this.patientManagerProvider = patientManagerProvider;
        this.contextProvider = contextProvider;
        this.chatControllerProvider = chatControllerProvider;
        this.storageHelperProvider = storageHelperProvider;
    }

    @Override
    public MainController get()
    {
        // Resolves the providers left to right in the exact order of provideMainController's
        // parameters, so StateHolder is obtained first and StorageHelper last, and if any provider
        // throws, the ones after it are never asked and no MainController is built. Adding a
        // dependency means adding a field, a parameter in the constructor and in create, and an
        // argument here, all in the same position.
        return provideMainController(module, stateHolderProvider.get(),
            visitNotificationNotesManagerProvider.get(),
            settingsManagerProvider.get(), dataStoreProvider.get(),
            dispatcherProvider.get(), flowManagerProvider.get(),
            firstTimeUseFlowManagerProvider.get(),
            platformDelegateProvider.get(), loginManagerProvider.get(),
            userManagerProvider.get(), onlineSessionManagerProvider.get(),
            activityMonitorProvider.get(), serviceControllerProvider.get(),
            patientManagerProvider.get(), contextProvider.get(),
            chatControllerProvider.get(), storageHelperProvider.get());
    }

    /**
     * The public way to build the factory; it forwards its eighteen arguments, the module plus
     * seventeen providers, unchanged to the private constructor, so parameter order here, in the
     * constructor and in provideMainController must stay aligned.
     */
    public static DomainModule_ProvideMainControllerFactory create(
        DomainModule module, Provider<StateHolder> stateHolderProvider,
        Provider<VisitNotificationNotesManager>
        visitNotificationNotesManagerProvider,
        Provider<SettingsManager> settingsManagerProvider,
        Provider<DataStore> dataStoreProvider,
        Provider<IActionDispatcher> dispatcherProvider,
        Provider<FlowManager> flowManagerProvider,
        Provider<FirstTimeUseFlowManager> firstTimeUseFlowManagerProvider,
        Provider<PlatformDelegate> platformDelegateProvider,
        Provider<LoginManager> loginManagerProvider,
        Provider<UserManager> userManagerProvider,
        Provider<OnlineSessionManager> onlineSessionManagerProvider,
        Provider<IActivityMonitor> activityMonitorProvider,
        Provider<ServiceController> serviceControllerProvider,
        Provider<PatientManager> patientManagerProvider,
        Provider<ContextProvider> contextProvider,
        Provider<TytoChatController> chatControllerProvider,
        Provider<StorageHelper> storageHelperProvider)
    {
        return new DomainModule_ProvideMainControllerFactory(module,
            stateHolderProvider, visitNotificationNotesManagerProvider,
            settingsManagerProvider, dataStoreProvider, dispatcherProvider,
            flowManagerProvider, firstTimeUseFlowManagerProvider,
            platformDelegateProvider, loginManagerProvider, userManagerProvider,
            onlineSessionManagerProvider, activityMonitorProvider,
            serviceControllerProvider, patientManagerProvider, contextProvider,
            chatControllerProvider, storageHelperProvider);
    }

    /**
     * Lets a caller that already holds resolved dependencies obtain a MainController without any
     * providers; get goes through this same method, so both routes share the same null check.
     */
    public static MainController provideMainController(DomainModule instance,
        StateHolder stateHolder,
        VisitNotificationNotesManager visitNotificationNotesManager,
        SettingsManager settingsManager, DataStore dataStore,
        IActionDispatcher dispatcher, FlowManager flowManager,
        FirstTimeUseFlowManager firstTimeUseFlowManager,
        PlatformDelegate platformDelegate, LoginManager loginManager,
        UserManager userManager, OnlineSessionManager onlineSessionManager,
        IActivityMonitor activityMonitor, ServiceController serviceController,
        PatientManager patientManager, ContextProvider contextProvider,
        TytoChatController chatController, StorageHelper storageHelper)
    {
        // checkNotNullFromProvides returns the module's result unchanged when it is non-null and
        // throws a NullPointerException otherwise, so a module method returning null fails here
        // instead of passing null on to whoever injects MainController.
        return Preconditions.checkNotNullFromProvides(instance.provideMainController(
            stateHolder, visitNotificationNotesManager, settingsManager,
            dataStore, dispatcher, flowManager, firstTimeUseFlowManager,
            platformDelegate, loginManager, userManager, onlineSessionManager,
            activityMonitor, serviceController, patientManager,
            contextProvider, chatController, storageHelper));
    }
}
