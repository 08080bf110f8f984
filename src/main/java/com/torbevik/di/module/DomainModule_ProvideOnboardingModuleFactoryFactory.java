/*
 * Supplies an OnboardingModuleFactory assembled by DomainModule from a dispatcher, state holder,
 * data store, analytics manager, training tracker and dialog step registry. create keeps the six
 * providers; get resolves them in that order on each call and passes them through the static
 * provideOnboardingModuleFactory, which calls the module and refuses a null result. No instance is
 * retained, so repeated get calls return whatever the module method produces each time.
 */
package com.torbevik.di.module;

import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.training.TrainingTracker;
import com.torbevik.flows.feature.onboarding.OnboardingModuleFactory;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideOnboardingModuleFactoryFactory
    implements Factory<OnboardingModuleFactory>
{
    private final DomainModule module;

    private final Provider<IActionDispatcher> dispatcherProvider;

    private final Provider<StateHolder> stateHolderProvider;

    private final Provider<DataStore> dataStoreProvider;

    /**
     * Typed as AnalyticsEventsManager despite the reporter name; it feeds the module's
     * analyticsReporter parameter.
     */
    private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

    private final Provider<TrainingTracker> trainingTrackerProvider;

    /**
     * Named dialogRegistryProvider here, but it supplies the same DialogStepRegistry type that the
     * multi-providers factory calls dialogStepRegistryProvider.
     */
    private final Provider<DialogStepRegistry> dialogRegistryProvider;

    /**
     * No provider is called during construction, so the six dependencies are first requested on
     * get.
     */
    private DomainModule_ProvideOnboardingModuleFactoryFactory(
        DomainModule module, Provider<IActionDispatcher> dispatcherProvider,
        Provider<StateHolder> stateHolderProvider,
        Provider<DataStore> dataStoreProvider,
        Provider<AnalyticsEventsManager> analyticsReporterProvider,
        Provider<TrainingTracker> trainingTrackerProvider,
        Provider<DialogStepRegistry> dialogRegistryProvider)
    {
        this.module = module;
        this.dispatcherProvider = dispatcherProvider;
        this.stateHolderProvider = stateHolderProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.analyticsReporterProvider = analyticsReporterProvider;
        this.trainingTrackerProvider = trainingTrackerProvider;
        this.dialogRegistryProvider = dialogRegistryProvider;
    }

    @Override
    public OnboardingModuleFactory get()
    {
        // Argument order follows the static method, dispatcher first and dialog registry last; a
        // provider that throws stops resolution before the ones after it.
        return provideOnboardingModuleFactory(module, dispatcherProvider.get(),
            stateHolderProvider.get(), dataStoreProvider.get(),
            analyticsReporterProvider.get(), trainingTrackerProvider.get(),
            dialogRegistryProvider.get());
    }

    public static DomainModule_ProvideOnboardingModuleFactoryFactory create(
        DomainModule module, Provider<IActionDispatcher> dispatcherProvider,
        Provider<StateHolder> stateHolderProvider,
        Provider<DataStore> dataStoreProvider,
        Provider<AnalyticsEventsManager> analyticsReporterProvider,
        Provider<TrainingTracker> trainingTrackerProvider,
        Provider<DialogStepRegistry> dialogRegistryProvider)
    {
        return new DomainModule_ProvideOnboardingModuleFactoryFactory(module,
            dispatcherProvider, stateHolderProvider, dataStoreProvider,
            analyticsReporterProvider, trainingTrackerProvider,
            dialogRegistryProvider);
    }

    public static OnboardingModuleFactory provideOnboardingModuleFactory(
        DomainModule instance, IActionDispatcher dispatcher,
        StateHolder stateHolder, DataStore dataStore,
        AnalyticsEventsManager analyticsReporter, TrainingTracker trainingTracker,
        DialogStepRegistry dialogRegistry)
    {
        // Null from the module is turned into a NullPointerException rather than returned.
        return Preconditions.checkNotNullFromProvides(
            instance.provideOnboardingModuleFactory(dispatcher, stateHolder,
                dataStore, analyticsReporter, trainingTracker, dialogRegistry));
    }
}
