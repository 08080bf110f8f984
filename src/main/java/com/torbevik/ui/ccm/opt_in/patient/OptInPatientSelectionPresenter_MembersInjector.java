/*
 * Fills nine dependency fields of an existing OptInPatientSelectionPresenter. Built through
 * create, the injector keeps nine providers. Each injectMembers call asks every provider once for
 * a value and passes it to a setter: the first three go through ApiCheckPresenter_MembersInjector
 * and NavigationStepPresenter_MembersInjector, and the remaining six through this class's static
 * setters, which assign the presenter's fields directly. The presenter must already be
 * constructed, and the providers are the only state kept between calls.
 */
package com.torbevik.ui.ccm.opt_in.patient;

import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.patient.PatientController;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class OptInPatientSelectionPresenter_MembersInjector implements MembersInjector<OptInPatientSelectionPresenter> {

    private final Provider<ToolbarManager> toolbarManagerProvider;
    private final Provider<StepRegistry> stepRegistryProvider;
    private final Provider<AnalyticsEventsManager> analyticsReporterProvider;
    /**
     * Both a PatientManager and a PatientController are supplied, as separate providers feeding
     * separate fields; neither is derived from the other here.
     */
    private final Provider<PatientManager> patientManagerProvider;
    private final Provider<DialogStepRegistry> dialogStepRegistryProvider;
    private final Provider<IActionDispatcher> dispatcherProvider;
    private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;
    private final Provider<PatientController> patientControllerProvider;
    private final Provider<DataStore> dataStoreProvider;

    /**
     * Stores the nine providers as given with no null checks, so a missing one fails only when
     * injectMembers reaches its get call.
     */
    private OptInPatientSelectionPresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider, Provider<AnalyticsEventsManager> analyticsReporterProvider, Provider<PatientManager> patientManagerProvider, Provider<DialogStepRegistry> dialogStepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider, Provider<DispatchUtilHandler> dispatchUtilHandlerProvider, Provider<PatientController> patientControllerProvider, Provider<DataStore> dataStoreProvider) {
        this.toolbarManagerProvider = toolbarManagerProvider;
        this.stepRegistryProvider = stepRegistryProvider;
        this.analyticsReporterProvider = analyticsReporterProvider;
        this.patientManagerProvider = patientManagerProvider;
        this.dialogStepRegistryProvider = dialogStepRegistryProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
        this.patientControllerProvider = patientControllerProvider;
        this.dataStoreProvider = dataStoreProvider;
    }

    @Override
    public void injectMembers(OptInPatientSelectionPresenter instance) {
        ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
        NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
        NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
        // Local fields begin here, in the same order as the provider fields and constructor
        // parameters.
        injectPatientManager(instance, patientManagerProvider.get());
        injectDialogStepRegistry(instance, dialogStepRegistryProvider.get());
        injectDispatcher(instance, dispatcherProvider.get());
        injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
        injectPatientController(instance, patientControllerProvider.get());
        injectDataStore(instance, dataStoreProvider.get());
    }

    /**
     * Hands the providers positionally to the private constructor; each type argument differs, so
     * swapping two arguments does not compile.
     */
    public static MembersInjector<OptInPatientSelectionPresenter> create(Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider, Provider<AnalyticsEventsManager> analyticsReporterProvider, Provider<PatientManager> patientManagerProvider, Provider<DialogStepRegistry> dialogStepRegistryProvider, Provider<IActionDispatcher> dispatcherProvider, Provider<DispatchUtilHandler> dispatchUtilHandlerProvider, Provider<PatientController> patientControllerProvider, Provider<DataStore> dataStoreProvider) {
        return new OptInPatientSelectionPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, patientManagerProvider, dialogStepRegistryProvider, dispatcherProvider, dispatchUtilHandlerProvider, patientControllerProvider, dataStoreProvider);
    }

    /**
     * Public static so another injector can reuse it. Writing instance.patientManager directly
     * requires the field to be non-private, and a null instance throws NullPointerException.
     */
    public static void injectPatientManager(OptInPatientSelectionPresenter instance,
            PatientManager patientManager) {
        instance.patientManager = patientManager;
    }

    public static void injectDialogStepRegistry(OptInPatientSelectionPresenter instance,
            DialogStepRegistry dialogStepRegistry) {
        instance.dialogStepRegistry = dialogStepRegistry;
    }

    public static void injectDispatcher(OptInPatientSelectionPresenter instance,
            IActionDispatcher dispatcher) {
        instance.dispatcher = dispatcher;
    }

    public static void injectDispatchUtilHandler(OptInPatientSelectionPresenter instance,
            DispatchUtilHandler dispatchUtilHandler) {
        instance.dispatchUtilHandler = dispatchUtilHandler;
    }

    /**
     * Stores whichever PatientController the provider gave; no link to the PatientManager set
     * earlier is made.
     */
    public static void injectPatientController(OptInPatientSelectionPresenter instance,
            PatientController patientController) {
        instance.patientController = patientController;
    }

    /**
     * Final setter in injectMembers order; like the rest, it replaces any earlier DataStore
     * without checking it.
     */
    public static void injectDataStore(OptInPatientSelectionPresenter instance,
            DataStore dataStore) {
        instance.dataStore = dataStore;
    }
}
