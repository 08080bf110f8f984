/*
 * Fills six dependency fields of an existing OptInGetStartedPresenter. create builds the injector
 * around six providers; injectMembers then calls get once on each and passes each value to a
 * setter. The toolbar manager, step registry and analytics reporter are routed through
 * ApiCheckPresenter_MembersInjector and NavigationStepPresenter_MembersInjector, and the
 * CcmRepository, settings manager and dispatch util handler through the static setters here.
 */
package com.torbevik.ui.ccm.opt_in.patient;

import com.torbevik.data.repository.tasks.CcmRepository;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class OptInGetStartedPresenter_MembersInjector implements MembersInjector<OptInGetStartedPresenter> {

    private final Provider<ToolbarManager> toolbarManagerProvider;
    private final Provider<StepRegistry> stepRegistryProvider;
    private final Provider<AnalyticsEventsManager> analyticsReporterProvider;
    /**
     * The three providers from here on map one to one onto the three setters at the end of this
     * class.
     */
    private final Provider<CcmRepository> ccmRepositoryProvider;
    private final Provider<SettingsManager> settingsManagerProvider;
    private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;

    /**
     * Providers are stored unchecked; a null one surfaces as a NullPointerException on the first
     * injectMembers call, not here.
     */
    private OptInGetStartedPresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider, Provider<AnalyticsEventsManager> analyticsReporterProvider, Provider<CcmRepository> ccmRepositoryProvider, Provider<SettingsManager> settingsManagerProvider, Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
        this.toolbarManagerProvider = toolbarManagerProvider;
        this.stepRegistryProvider = stepRegistryProvider;
        this.analyticsReporterProvider = analyticsReporterProvider;
        this.ccmRepositoryProvider = ccmRepositoryProvider;
        this.settingsManagerProvider = settingsManagerProvider;
        this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
    }

    @Override
    public void injectMembers(OptInGetStartedPresenter instance) {
        ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
        NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
        NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
        injectCcmRepository(instance, ccmRepositoryProvider.get());
        injectSettingsManager(instance, settingsManagerProvider.get());
        injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
    }

    /**
     * Sole public way to obtain the injector; the six distinct type arguments make a misordered
     * argument list a compile error.
     */
    public static MembersInjector<OptInGetStartedPresenter> create(Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider, Provider<AnalyticsEventsManager> analyticsReporterProvider, Provider<CcmRepository> ccmRepositoryProvider, Provider<SettingsManager> settingsManagerProvider, Provider<DispatchUtilHandler> dispatchUtilHandlerProvider) {
        return new OptInGetStartedPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, ccmRepositoryProvider, settingsManagerProvider, dispatchUtilHandlerProvider);
    }

    /**
     * Public static so other code can set this field without an injector instance; a null instance
     * throws NullPointerException, while a null repository is stored as is.
     */
    public static void injectCcmRepository(OptInGetStartedPresenter instance,
            CcmRepository ccmRepository) {
        instance.ccmRepository = ccmRepository;
    }

    public static void injectSettingsManager(OptInGetStartedPresenter instance,
            SettingsManager settingsManager) {
        instance.settingsManager = settingsManager;
    }

    public static void injectDispatchUtilHandler(OptInGetStartedPresenter instance,
            DispatchUtilHandler dispatchUtilHandler) {
        // Assigns directly and returns nothing, so repeated injection overwrites the previous
        // handler.
        instance.dispatchUtilHandler = dispatchUtilHandler;
    }
}
