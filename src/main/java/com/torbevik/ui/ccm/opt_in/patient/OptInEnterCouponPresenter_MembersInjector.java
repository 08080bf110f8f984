/*
 * Fills six dependency fields of an existing OptInEnterCouponPresenter. injectMembers calls get
 * once on each provider and passes each result to a setter. The toolbar manager, step registry and
 * analytics reporter go through ApiCheckPresenter_MembersInjector and
 * NavigationStepPresenter_MembersInjector; the patient manager, dispatch util handler and context
 * provider go through this class's setters. Instances come only from create, and the stored
 * providers are the injector's sole state.
 */
package com.torbevik.ui.ccm.opt_in.patient;

import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.patient.PatientManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.router.ContextProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class OptInEnterCouponPresenter_MembersInjector implements MembersInjector<OptInEnterCouponPresenter> {

    private final Provider<ToolbarManager> toolbarManagerProvider;
    private final Provider<StepRegistry> stepRegistryProvider;
    private final Provider<AnalyticsEventsManager> analyticsReporterProvider;
    private final Provider<PatientManager> patientManagerProvider;
    private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;
    /**
     * Named contextProvider without the Provider suffix, yet it is a Provider whose get returns
     * the ContextProvider object assigned to the presenter.
     */
    private final Provider<ContextProvider> contextProvider;

    private OptInEnterCouponPresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider, Provider<AnalyticsEventsManager> analyticsReporterProvider, Provider<PatientManager> patientManagerProvider, Provider<DispatchUtilHandler> dispatchUtilHandlerProvider, Provider<ContextProvider> contextProvider) {
        this.toolbarManagerProvider = toolbarManagerProvider;
        this.stepRegistryProvider = stepRegistryProvider;
        this.analyticsReporterProvider = analyticsReporterProvider;
        this.patientManagerProvider = patientManagerProvider;
        this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public void injectMembers(OptInEnterCouponPresenter instance) {
        ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
        NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
        NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
        injectPatientManager(instance, patientManagerProvider.get());
        injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
        // Two steps here: get on the Provider yields a ContextProvider, and that object itself is
        // stored, not unwrapped further.
        injectContextProvider(instance, contextProvider.get());
    }

    /**
     * Arguments go positionally to the private constructor; all six type arguments differ, so a
     * misordered call fails to compile.
     */
    public static MembersInjector<OptInEnterCouponPresenter> create(Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider, Provider<AnalyticsEventsManager> analyticsReporterProvider, Provider<PatientManager> patientManagerProvider, Provider<DispatchUtilHandler> dispatchUtilHandlerProvider, Provider<ContextProvider> contextProvider) {
        return new OptInEnterCouponPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, patientManagerProvider, dispatchUtilHandlerProvider, contextProvider);
    }

    /**
     * Static so other injectors can reuse it; it writes the field directly, which the language
     * allows only if the field is not private.
     */
    public static void injectPatientManager(OptInEnterCouponPresenter instance,
            PatientManager patientManager) {
        instance.patientManager = patientManager;
    }

    public static void injectDispatchUtilHandler(OptInEnterCouponPresenter instance,
            DispatchUtilHandler dispatchUtilHandler) {
        instance.dispatchUtilHandler = dispatchUtilHandler;
    }

    public static void injectContextProvider(OptInEnterCouponPresenter instance,
            ContextProvider contextProvider) {
        instance.contextProvider = contextProvider;
    }
}
