/*
 * Builds a PatientController from fifteen collaborators: state and settings holders, user and
 * patient managers, flow managers, the online session manager, a main controller, consent and
 * clinician dashboard components, and others. It passes them with a DomainModule to that module's
 * providePatientController. A component obtains the factory through create and calls get for each
 * controller it needs. get resolves every provider in a fixed order and forwards to the static
 * providePatientController, which throws if the module returns null. Its PatientManager and
 * OnlineSessionManager inputs are the types built by the other factories in this package, so those
 * chains are resolved before the controller can exist.
 */
package com.torbevik.di.module;

import com.torbevik.data.repository.user.UserRepository;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.flow.FlowManager;
import com.torbevik.domain.flow.SmartCheckupFlowManager;
import com.torbevik.domain.main.MainController;
import com.torbevik.domain.online.OnlineSessionManager;
import com.torbevik.domain.patient.PatientController;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.user.UserManager;
import com.torbevik.feature.clinician_dashboard.domain.TytoClinicianDashboardManager;
import com.torbevik.feature.pro_visits_consent.domain.TytoProVisitConsentController;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Usable anywhere a Provider of PatientController is expected. It caches nothing, so every get
 * produces whatever the module returns on that call.
 */
public final class DomainModule_ProvidePatientControllerFactory implements Factory<PatientController> {
    /**
     * The module whose providePatientController performs the construction; it is set once and
     * reused by every get.
     */
    private final DomainModule module;

    private final Provider<StateHolder> stateHolderProvider;

    private final Provider<UserManager> userManagerProvider;

    private final Provider<DialogStepRegistry> dialogRegistryProvider;

    /**
     * Supplies the PatientManager, the type DomainModule_ProvidePatientManagerFactory builds from
     * a user manager, patient repository, settings manager and data store.
     */
    private final Provider<PatientManager> patientManagerProvider;

    private final Provider<IActionDispatcher> dispatcherProvider;

    private final Provider<SettingsManager> settingsManagerProvider;

    private final Provider<DeviceManager> deviceManagerProvider;

    private final Provider<FlowManager> flowManagerProvider;

    private final Provider<DataStore> dataStoreProvider;

    /**
     * Supplies the OnlineSessionManager, the type DomainModule_ProvideOnlineSessionManagerFactory
     * builds. Its ten inputs are resolved whenever this provider yields a new one.
     */
    private final Provider<OnlineSessionManager> onlineSessionManagerProvider;

    /**
     * Supplies the MainController, passed eleventh to the module method, after the online session
     * manager and before the user repository.
     */
    private final Provider<MainController> mainControllerProvider;

    private final Provider<UserRepository> userRepositoryProvider;

    /**
     * Supplies the TytoProVisitConsentController, one of the three feature-level collaborators
     * passed as the last three arguments.
     */
    private final Provider<TytoProVisitConsentController> proVisitConsentControllerProvider;

    private final Provider<SmartCheckupFlowManager> smartCheckupFlowManagerProvider;

    /**
     * Supplies the TytoClinicianDashboardManager, the final argument to the module method and the
     * last provider resolved by get.
     */
    private final Provider<TytoClinicianDashboardManager> clinicianDashboardManagerProvider;

    /**
     * Private, so create is the only way to get an instance. The module and fifteen providers are
     * stored as given without null checks; a null provider fails only when get reaches it.
     */
    private DomainModule_ProvidePatientControllerFactory(DomainModule module,
                                                         Provider<StateHolder> stateHolderProvider,
                                                         Provider<UserManager> userManagerProvider,
                                                         Provider<DialogStepRegistry> dialogRegistryProvider,
                                                         Provider<PatientManager> patientManagerProvider,
                                                         Provider<IActionDispatcher> dispatcherProvider,
                                                         Provider<SettingsManager> settingsManagerProvider,
                                                         Provider<DeviceManager> deviceManagerProvider,
                                                         Provider<FlowManager> flowManagerProvider,
                                                         Provider<DataStore> dataStoreProvider,
                                                         Provider<OnlineSessionManager> onlineSessionManagerProvider,
                                                         Provider<MainController> mainControllerProvider,
                                                         Provider<UserRepository> userRepositoryProvider,
                                                         Provider<TytoProVisitConsentController> proVisitConsentControllerProvider,
                                                         Provider<SmartCheckupFlowManager> smartCheckupFlowManagerProvider,
                                                         Provider<TytoClinicianDashboardManager> clinicianDashboardManagerProvider) {
        // Nothing is resolved while the factory is built; every provider stays untouched until
        // get, so construction cannot trigger creation of any dependency.
        this.module = module;
        this.stateHolderProvider = stateHolderProvider;
        this.userManagerProvider = userManagerProvider;
        this.dialogRegistryProvider = dialogRegistryProvider;
        this.patientManagerProvider = patientManagerProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.settingsManagerProvider = settingsManagerProvider;
        this.deviceManagerProvider = deviceManagerProvider;
        this.flowManagerProvider = flowManagerProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.onlineSessionManagerProvider = onlineSessionManagerProvider;
        this.mainControllerProvider = mainControllerProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        this.proVisitConsentControllerProvider = proVisitConsentControllerProvider;
        this.smartCheckupFlowManagerProvider = smartCheckupFlowManagerProvider;
        this.clinicianDashboardManagerProvider = clinicianDashboardManagerProvider;
    }

    @Override
    public PatientController get() {
        // Arguments are evaluated left to right: the state holder is resolved first and the
        // clinician dashboard manager last. This order differs from the OnlineSessionController
        // factory, which starts with the patient manager. If any provider throws, the later ones
        // are skipped and the module is never called. Each call repeats all fifteen lookups.
        return providePatientController(module, stateHolderProvider.get(), userManagerProvider.get(), dialogRegistryProvider.get(), patientManagerProvider.get(), dispatcherProvider.get(), settingsManagerProvider.get(), deviceManagerProvider.get(), flowManagerProvider.get(), dataStoreProvider.get(), onlineSessionManagerProvider.get(), mainControllerProvider.get(), userRepositoryProvider.get(), proVisitConsentControllerProvider.get(), smartCheckupFlowManagerProvider.get(), clinicianDashboardManagerProvider.get());
    }

    /**
     * Forwards its arguments unchanged to the private constructor. Every parameter is a Provider
     * of a distinct type, so passing them out of order fails to compile rather than wiring the
     * wrong dependency.
     */
    public static DomainModule_ProvidePatientControllerFactory create(DomainModule module,
                                                                      Provider<StateHolder> stateHolderProvider,
                                                                      Provider<UserManager> userManagerProvider,
                                                                      Provider<DialogStepRegistry> dialogRegistryProvider,
                                                                      Provider<PatientManager> patientManagerProvider,
                                                                      Provider<IActionDispatcher> dispatcherProvider,
                                                                      Provider<SettingsManager> settingsManagerProvider,
                                                                      Provider<DeviceManager> deviceManagerProvider,
                                                                      Provider<FlowManager> flowManagerProvider,
                                                                      Provider<DataStore> dataStoreProvider,
                                                                      Provider<OnlineSessionManager> onlineSessionManagerProvider,
                                                                      Provider<MainController> mainControllerProvider,
                                                                      Provider<UserRepository> userRepositoryProvider,
                                                                      Provider<TytoProVisitConsentController> proVisitConsentControllerProvider,
                                                                      Provider<SmartCheckupFlowManager> smartCheckupFlowManagerProvider,
                                                                      Provider<TytoClinicianDashboardManager> clinicianDashboardManagerProvider) {
        return new DomainModule_ProvidePatientControllerFactory(module, stateHolderProvider, userManagerProvider, dialogRegistryProvider, patientManagerProvider, dispatcherProvider, settingsManagerProvider, deviceManagerProvider, flowManagerProvider, dataStoreProvider, onlineSessionManagerProvider, mainControllerProvider, userRepositoryProvider, proVisitConsentControllerProvider, smartCheckupFlowManagerProvider, clinicianDashboardManagerProvider);
    }

    /**
     * Static so a caller with all fifteen dependencies already in hand can build a controller
     * without a factory instance. get funnels through it, so the null check applies either way.
     */
    public static PatientController providePatientController(DomainModule instance,
                                                             StateHolder stateHolder,
                                                             UserManager userManager,
                                                             DialogStepRegistry dialogRegistry,
                                                             PatientManager patientManager,
                                                             IActionDispatcher dispatcher,
                                                             SettingsManager settingsManager,
                                                             DeviceManager deviceManager,
                                                             FlowManager flowManager,
                                                             DataStore dataStore,
                                                             OnlineSessionManager onlineSessionManager,
                                                             MainController mainController,
                                                             UserRepository userRepository,
                                                             TytoProVisitConsentController proVisitConsentController,
                                                             SmartCheckupFlowManager smartCheckupFlowManager,
                                                             TytoClinicianDashboardManager clinicianDashboardManager) {
        // checkNotNullFromProvides returns a non-null controller unchanged and throws
        // NullPointerException when the module method yields null.
        return Preconditions.checkNotNullFromProvides(instance.providePatientController(stateHolder, userManager, dialogRegistry, patientManager, dispatcher, settingsManager, deviceManager, flowManager, dataStore, onlineSessionManager, mainController, userRepository, proVisitConsentController, smartCheckupFlowManager, clinicianDashboardManager));
    }
}
