/*
 * Fills the dependency fields of a patient-list presenter whose view type is T, using one Dagger
 * Provider per dependency. create stores eleven providers. Each injectMembers call asks every
 * provider for a value once and writes it into the presenter. The first three values go to the
 * ApiCheckPresenter and DeviceStateCheckPresenter injectors, and the other eight go to the fields
 * that PatientListPresenterBase declares. The static setters are public, and the subclass
 * injectors in this package call them for these inherited fields rather than holding an instance
 * of this injector.
 */
package com.torbevik.ui.main.patient;

import com.torbevik.domain.device.DeviceManager;
import com.torbevik.domain.device.DevicePairingController;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.main.MainController;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.patient.PatientController;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.base.DeviceStateCheckPresenter_MembersInjector;
import com.torbevik.ui.registration.IRegistrationFlowManager;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * T is the view type, bounded by ViewBase; it only ties the injector to
 * PatientListPresenterBase<T> and plays no part in any assignment.
 */
public final class PatientListPresenterBase_MembersInjector<T extends PatientListPresenterBase.ViewBase> implements MembersInjector<PatientListPresenterBase<T>> {
    /**
     * Every provider field is final and set once in the private constructor, so the sources stay
     * fixed for the injector's lifetime, while the values are fetched again on every injectMembers
     * call.
     */
    private final Provider<ToolbarManager> toolbarManagerProvider;

    private final Provider<DeviceManager> deviceManagerProvider;

    private final Provider<SettingsManager> settingsManagerProvider;

    private final Provider<PatientController> controllerProvider;

    private final Provider<SettingsController> settingsControllerProvider;

    private final Provider<DevicePairingController> pairingControllerProvider;

    private final Provider<IActionDispatcher> dispatcherProvider;

    private final Provider<MainController> mainControllerProvider;

    private final Provider<StorageHelper> storageHelperProvider;

    private final Provider<IRegistrationFlowManager> registrationFlowManagerProvider;

    private final Provider<DialogStepRegistry> dialogRegistryProvider;

    /**
     * Private, so create is the only way to obtain an injector; providers are stored as given
     * without a null check, so a null provider only fails later, when injectMembers calls get on
     * it.
     */
    private PatientListPresenterBase_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider, Provider<DeviceManager> deviceManagerProvider, Provider<SettingsManager> settingsManagerProvider, Provider<PatientController> controllerProvider, Provider<SettingsController> settingsControllerProvider, Provider<DevicePairingController> pairingControllerProvider, Provider<IActionDispatcher> dispatcherProvider, Provider<MainController> mainControllerProvider, Provider<StorageHelper> storageHelperProvider, Provider<IRegistrationFlowManager> registrationFlowManagerProvider, Provider<DialogStepRegistry> dialogRegistryProvider) {
        this.toolbarManagerProvider = toolbarManagerProvider;
        this.deviceManagerProvider = deviceManagerProvider;
        this.settingsManagerProvider = settingsManagerProvider;
        this.controllerProvider = controllerProvider;
        this.settingsControllerProvider = settingsControllerProvider;
        this.pairingControllerProvider = pairingControllerProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.mainControllerProvider = mainControllerProvider;
        this.storageHelperProvider = storageHelperProvider;
        this.registrationFlowManagerProvider = registrationFlowManagerProvider;
        this.dialogRegistryProvider = dialogRegistryProvider;
    }

    @Override
    public void injectMembers(PatientListPresenterBase<T> instance) {
        // Values for the ancestor injectors are set before the base-class fields. If any get call
        // throws, fields assigned by earlier lines keep their new values and later ones keep
        // whatever they held, leaving the presenter partly injected.
        ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
        DeviceStateCheckPresenter_MembersInjector.injectDeviceManager(instance, deviceManagerProvider.get());
        DeviceStateCheckPresenter_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
        // The eight base-class fields go through this class's own static setters, the same ones
        // the subclass injectors call, so each field is written by a single method.
        injectController(instance, controllerProvider.get());
        injectSettingsController(instance, settingsControllerProvider.get());
        injectPairingController(instance, pairingControllerProvider.get());
        injectDispatcher(instance, dispatcherProvider.get());
        injectMainController(instance, mainControllerProvider.get());
        injectStorageHelper(instance, storageHelperProvider.get());
        injectRegistrationFlowManager(instance, registrationFlowManagerProvider.get());
        injectDialogRegistry(instance, dialogRegistryProvider.get());
    }

    /**
     * Static generic factory in which the caller fixes T. All eleven parameters have distinct
     * provider types, so passing one in the wrong position does not compile.
     */
    public static <T extends PatientListPresenterBase.ViewBase> MembersInjector<PatientListPresenterBase<T>> create(Provider<ToolbarManager> toolbarManagerProvider, Provider<DeviceManager> deviceManagerProvider, Provider<SettingsManager> settingsManagerProvider, Provider<PatientController> controllerProvider, Provider<SettingsController> settingsControllerProvider, Provider<DevicePairingController> pairingControllerProvider, Provider<IActionDispatcher> dispatcherProvider, Provider<MainController> mainControllerProvider, Provider<StorageHelper> storageHelperProvider, Provider<IRegistrationFlowManager> registrationFlowManagerProvider, Provider<DialogStepRegistry> dialogRegistryProvider) {
        return new PatientListPresenterBase_MembersInjector<T>(toolbarManagerProvider, deviceManagerProvider, settingsManagerProvider, controllerProvider, settingsControllerProvider, pairingControllerProvider, dispatcherProvider, mainControllerProvider, storageHelperProvider, registrationFlowManagerProvider, dialogRegistryProvider);
    }

    /**
     * Writes the field directly, so the presenter field must be visible from this package; the
     * value is stored as passed, null included, and replaces any earlier value.
     */
    public static <T extends PatientListPresenterBase.ViewBase> void injectController(PatientListPresenterBase<T> instance,
                                                                                     PatientController controller) {
        instance.controller = controller;
    }

    public static <T extends PatientListPresenterBase.ViewBase> void injectSettingsController(
            PatientListPresenterBase<T> instance, SettingsController settingsController) {
        instance.settingsController = settingsController;
    }

    public static <T extends PatientListPresenterBase.ViewBase> void injectPairingController(
            PatientListPresenterBase<T> instance, DevicePairingController pairingController) {
        instance.pairingController = pairingController;
    }

    public static <T extends PatientListPresenterBase.ViewBase> void injectDispatcher(
            PatientListPresenterBase<T> instance, IActionDispatcher dispatcher) {
        instance.dispatcher = dispatcher;
    }

    public static <T extends PatientListPresenterBase.ViewBase> void injectMainController(
            PatientListPresenterBase<T> instance, MainController mainController) {
        instance.mainController = mainController;
    }

    /**
     * Same direct assignment as the other setters; calling it again on an injected presenter
     * simply overwrites storageHelper.
     */
    public static <T extends PatientListPresenterBase.ViewBase> void injectStorageHelper(PatientListPresenterBase<T> instance, StorageHelper storageHelper) {
        instance.storageHelper = storageHelper;
    }

    public static <T extends PatientListPresenterBase.ViewBase> void injectRegistrationFlowManager(
            PatientListPresenterBase<T> instance,
            IRegistrationFlowManager registrationFlowManager) {
        instance.registrationFlowManager = registrationFlowManager;
    }

    /**
     * Last setter injectMembers calls here; subclass injectors call it before setting their own
     * fields.
     */
    public static <T extends PatientListPresenterBase.ViewBase> void injectDialogRegistry(
            PatientListPresenterBase<T> instance, DialogStepRegistry dialogRegistry) {
        instance.dialogRegistry = dialogRegistry;
    }
}
