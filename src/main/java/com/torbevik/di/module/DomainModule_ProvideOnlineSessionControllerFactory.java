/*
 * Builds an OnlineSessionController for dependency injection by pulling fifteen collaborators from
 * their providers and passing them, together with a DomainModule, to that module's
 * provideOnlineSessionController method. A component obtains the factory through create, keeps it,
 * and calls get whenever a controller is needed. get resolves every provider in a fixed order and
 * then delegates to the static provideOnlineSessionController, which callers holding the
 * dependencies can also use directly. The result is rejected if null. Among the inputs are
 * PatientManager, OnlineSessionManager and OnlineSessionCsDataChannelController, the types that
 * the other factories in this package produce.
 */
package com.torbevik.di.module;

import com.torbevik.domain.add_guest.TytoCallParticipantManager;
import com.torbevik.domain.checkup.CheckupManager;
import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.network_latency.NetworkLatencyManager;
import com.torbevik.domain.online.OnlineSessionController;
import com.torbevik.domain.online.OnlineSessionCsDataChannelController;
import com.torbevik.domain.online.OnlineSessionManager;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.service_controller.ServiceController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.web_rtc.chimeNativeSdk.PatientStatusHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Implements dagger's Factory, so an instance can stand wherever a Provider of
 * OnlineSessionController is expected. It holds only final references and keeps no built
 * controller, so each get call goes back to the module.
 */
public final class DomainModule_ProvideOnlineSessionControllerFactory implements Factory<OnlineSessionController> {
    /**
     * The module whose provideOnlineSessionController does the actual construction; the same
     * instance serves every get call.
     */
    private final DomainModule module;

    /**
     * Supplies the PatientManager, the type DomainModule_ProvidePatientManagerFactory builds. The
     * provider is stored rather than its value, so the lookup is deferred until get runs.
     */
    private final Provider<PatientManager> patientManagerProvider;

    private final Provider<StateHolder> stateHolderProvider;

    private final Provider<IActionDispatcher> dispatcherProvider;

    /**
     * Supplies the OnlineSessionManager, the type DomainModule_ProvideOnlineSessionManagerFactory
     * builds from its own ten inputs. That whole chain is resolved before this controller can be
     * constructed.
     */
    private final Provider<OnlineSessionManager> onlineSessionManagerProvider;

    private final Provider<FlowManager> flowManagerProvider;

    private final Provider<SettingsManager> settingsManagerProvider;

    private final Provider<CheckupManager> checkupManagerProvider;

    private final Provider<ServiceController> serviceControllerProvider;

    private final Provider<DeviceManager> deviceManagerProvider;

    private final Provider<NetworkLatencyManager> networkLatencyManagerProvider;

    private final Provider<PatientStatusHolder> patientStatusHolderProvider;

    /**
     * Supplies the OnlineSessionCsDataChannelController, the type
     * DomainModule_ProvideOnlineSessionCsDataChannelControllerFactory builds from the module
     * alone.
     */
    private final Provider<OnlineSessionCsDataChannelController> sDataChannelControllerProvider;

    private final Provider<TytoCallParticipantManager> callParticipantManagerProvider;

    private final Provider<DialogStepRegistry> dialogRegistryProvider;

    private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

    /**
     * Private, so instances come only from create. It stores its sixteen arguments, the module
     * plus fifteen providers, without checking them; a null provider shows up only when get calls
     * it.
     */
    private DomainModule_ProvideOnlineSessionControllerFactory(DomainModule module,
                                                               Provider<PatientManager> patientManagerProvider,
                                                               Provider<StateHolder> stateHolderProvider,
                                                               Provider<IActionDispatcher> dispatcherProvider,
                                                               Provider<OnlineSessionManager> onlineSessionManagerProvider,
                                                               Provider<FlowManager> flowManagerProvider,
                                                               Provider<SettingsManager> settingsManagerProvider,
                                                               Provider<CheckupManager> checkupManagerProvider,
                                                               Provider<ServiceController> serviceControllerProvider,
                                                               Provider<DeviceManager> deviceManagerProvider,
                                                               Provider<NetworkLatencyManager> networkLatencyManagerProvider,
                                                               Provider<PatientStatusHolder> patientStatusHolderProvider,
                                                               Provider<OnlineSessionCsDataChannelController> sDataChannelControllerProvider,
                                                               Provider<TytoCallParticipantManager> callParticipantManagerProvider,
                                                               Provider<DialogStepRegistry> dialogRegistryProvider,
                                                               Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
        // Nothing is fetched during construction: every provider is kept unresolved, so creating
        // the factory never triggers creation of any dependency.
        this.module = module;
        this.patientManagerProvider = patientManagerProvider;
        this.stateHolderProvider = stateHolderProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.onlineSessionManagerProvider = onlineSessionManagerProvider;
        this.flowManagerProvider = flowManagerProvider;
        this.settingsManagerProvider = settingsManagerProvider;
        this.checkupManagerProvider = checkupManagerProvider;
        this.serviceControllerProvider = serviceControllerProvider;
        this.deviceManagerProvider = deviceManagerProvider;
        this.networkLatencyManagerProvider = networkLatencyManagerProvider;
        this.patientStatusHolderProvider = patientStatusHolderProvider;
        this.sDataChannelControllerProvider = sDataChannelControllerProvider;
        this.callParticipantManagerProvider = callParticipantManagerProvider;
        this.dialogRegistryProvider = dialogRegistryProvider;
        this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    }

    @Override
    public OnlineSessionController get() {
        // Java evaluates arguments left to right, so the providers are resolved in exactly this
        // order, from the patient manager to the dispatch util handler. If one of them throws, the
        // later ones are never asked and no controller is built. Every call repeats all fifteen
        // lookups, so whether the same dependency objects come back depends on how each provider
        // was set up.
        return provideOnlineSessionController(module, patientManagerProvider.get(), stateHolderProvider.get(), dispatcherProvider.get(), onlineSessionManagerProvider.get(), flowManagerProvider.get(), settingsManagerProvider.get(), checkupManagerProvider.get(), serviceControllerProvider.get(), deviceManagerProvider.get(), networkLatencyManagerProvider.get(), patientStatusHolderProvider.get(), sDataChannelControllerProvider.get(), callParticipantManagerProvider.get(), dialogRegistryProvider.get(), dispatchUtilHandlerProvider.get());
    }

    /**
     * The entry point through which a component obtains this factory; it only forwards to the
     * private constructor. Each parameter is a Provider of a distinct type, so passing them in the
     * wrong order fails to compile rather than wiring the wrong dependency.
     */
    public static DomainModule_ProvideOnlineSessionControllerFactory create(DomainModule module,
                                                                            Provider<PatientManager> patientManagerProvider,
                                                                            Provider<StateHolder> stateHolderProvider,
                                                                            Provider<IActionDispatcher> dispatcherProvider,
                                                                            Provider<OnlineSessionManager> onlineSessionManagerProvider,
                                                                            Provider<FlowManager> flowManagerProvider,
                                                                            Provider<SettingsManager> settingsManagerProvider,
                                                                            Provider<CheckupManager> checkupManagerProvider,
                                                                            Provider<ServiceController> serviceControllerProvider,
                                                                            Provider<DeviceManager> deviceManagerProvider,
                                                                            Provider<NetworkLatencyManager> networkLatencyManagerProvider,
                                                                            Provider<PatientStatusHolder> patientStatusHolderProvider,
                                                                            Provider<OnlineSessionCsDataChannelController> sDataChannelControllerProvider,
                                                                            Provider<TytoCallParticipantManager> callParticipantManagerProvider,
                                                                            Provider<DialogStepRegistry> dialogRegistryProvider,
                                                                            Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
        return new DomainModule_ProvideOnlineSessionControllerFactory(module, patientManagerProvider, stateHolderProvider, dispatcherProvider, onlineSessionManagerProvider, flowManagerProvider, settingsManagerProvider, checkupManagerProvider, serviceControllerProvider, deviceManagerProvider, networkLatencyManagerProvider, patientStatusHolderProvider, sDataChannelControllerProvider, callParticipantManagerProvider, dialogRegistryProvider, dispatchUtilHandlerProvider);
    }

    /**
     * Static so it can be called with already resolved dependencies and no factory instance. get
     * uses it after unwrapping the providers, so both paths share the same null check.
     */
    public static OnlineSessionController provideOnlineSessionController(
            DomainModule instance, PatientManager patientManager, StateHolder stateHolder,
            IActionDispatcher dispatcher, OnlineSessionManager onlineSessionManager,
            FlowManager flowManager, SettingsManager settingsManager, CheckupManager checkupManager,
            ServiceController serviceController, DeviceManager deviceManager,
            NetworkLatencyManager networkLatencyManager, PatientStatusHolder patientStatusHolder,
            OnlineSessionCsDataChannelController sDataChannelController,
            TytoCallParticipantManager callParticipantManager, DialogStepRegistry dialogRegistry,
            DispatchUtilHandler dispatchUtilHandler) {
        // checkNotNullFromProvides returns a non-null result unchanged and throws
        // NullPointerException if the module method returned null, so callers of get never receive
        // a null controller.
        return Preconditions.checkNotNullFromProvides(instance.provideOnlineSessionController(patientManager, stateHolder, dispatcher, onlineSessionManager, flowManager, settingsManager, checkupManager, serviceController, deviceManager, networkLatencyManager, patientStatusHolder, sDataChannelController, callParticipantManager, dialogRegistry, dispatchUtilHandler));
    }
}
