/*
 * Fills the seven dependency fields of a RateAppStep from providers captured by create. Only the
 * serializer and exam repository are set through the DispatchStep helpers. The other five,
 * settingsController, analyticsReporter, dialogRegistry, storageHelper and dispatcher, are written
 * by this class's own static setters. Each injectMembers call asks every provider once through
 * get, and the provider fields are final, so the same injector can fill any number of steps.
 */
package com.torbevik.flows.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.interfaces.StorageHelper;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class RateAppStep_MembersInjector implements MembersInjector<RateAppStep> {
    private final Provider<FlowSerializer> flowSerializerProvider;
    private final Provider<ExamRepository> examRepositoryProvider;
    private final Provider<SettingsController> settingsControllerProvider;
    /**
     * The provider field is named after the step's analyticsReporter field, though the type it
     * supplies is AnalyticsEventsManager.
     */
    private final Provider<AnalyticsEventsManager> analyticsReporterProvider;
    /**
     * DialogStepRegistry is used without an import, so it resolves to a type in this same package.
     */
    private final Provider<DialogStepRegistry> dialogRegistryProvider;
    private final Provider<StorageHelper> storageHelperProvider;
    private final Provider<IActionDispatcher> dispatcherProvider;

    private RateAppStep_MembersInjector(Provider<FlowSerializer> provider, Provider<ExamRepository> provider2, Provider<SettingsController> provider3, Provider<AnalyticsEventsManager> provider4, Provider<DialogStepRegistry> provider5, Provider<StorageHelper> provider6, Provider<IActionDispatcher> provider7) {
        this.flowSerializerProvider = provider;
        this.examRepositoryProvider = provider2;
        this.settingsControllerProvider = provider3;
        this.analyticsReporterProvider = provider4;
        this.dialogRegistryProvider = provider5;
        this.storageHelperProvider = provider6;
        this.dispatcherProvider = provider7;
    }

    public static MembersInjector<RateAppStep> create(Provider<FlowSerializer> provider, Provider<ExamRepository> provider2, Provider<SettingsController> provider3, Provider<AnalyticsEventsManager> provider4, Provider<DialogStepRegistry> provider5, Provider<StorageHelper> provider6, Provider<IActionDispatcher> provider7) {
        return new RateAppStep_MembersInjector(provider, provider2, provider3, provider4, provider5, provider6, provider7);
    }

    /**
     * Each static setter assigns one field with no null check. Because they are public, other
     * injectors whose step shares these fields can reuse them.
     */
    public static void injectAnalyticsReporter(RateAppStep rateAppStep, AnalyticsEventsManager analyticsEventsManager) {
        rateAppStep.analyticsReporter = analyticsEventsManager;
    }

    public static void injectDialogRegistry(RateAppStep rateAppStep, DialogStepRegistry dialogStepRegistry) {
        rateAppStep.dialogRegistry = dialogStepRegistry;
    }

    public static void injectDispatcher(RateAppStep rateAppStep, IActionDispatcher iActionDispatcher) {
        rateAppStep.dispatcher = iActionDispatcher;
    }

    public static void injectSettingsController(RateAppStep rateAppStep, SettingsController settingsController) {
        rateAppStep.settingsController = settingsController;
    }

    public static void injectStorageHelper(RateAppStep rateAppStep, StorageHelper storageHelper) {
        rateAppStep.storageHelper = storageHelper;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(RateAppStep rateAppStep) {
        // Base-class fields go first, then the step's own fields in the order settingsController,
        // analyticsReporter, dialogRegistry, storageHelper, dispatcher. Each setter writes a
        // separate field, so the order fixes only when each provider's get is called.
        DispatchStep_MembersInjector.injectFlowSerializer(rateAppStep, this.flowSerializerProvider.get());
        DispatchStep_MembersInjector.injectExamRepository(rateAppStep, this.examRepositoryProvider.get());
        injectSettingsController(rateAppStep, this.settingsControllerProvider.get());
        injectAnalyticsReporter(rateAppStep, this.analyticsReporterProvider.get());
        injectDialogRegistry(rateAppStep, this.dialogRegistryProvider.get());
        injectStorageHelper(rateAppStep, this.storageHelperProvider.get());
        // The dispatcher is set by this class rather than by the DispatchNavigationStep helper,
        // and no step registry or UI factory is injected.
        injectDispatcher(rateAppStep, this.dispatcherProvider.get());
    }
}
