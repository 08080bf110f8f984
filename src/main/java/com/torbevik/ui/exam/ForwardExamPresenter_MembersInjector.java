/*
 * Fills twelve dependencies of a ForwardExamPresenter that has already been constructed, the
 * largest set among these injectors. create stores one provider per dependency, and injectMembers
 * resolves them one at a time, in declaration order, handing each value to a static setter. The
 * first three values go through ApiCheckPresenter_MembersInjector and
 * NavigationStepPresenter_MembersInjector; the other nine are written by this class. The presenter
 * takes both a SettingsController and a SettingsManager, as separate fields with separate
 * providers.
 */
package com.torbevik.ui.exam;

import com.torbevik.domain.exam.forward_exam.ForwardExamServiceLinesManagerFactory;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.service_selection.TytoServiceLinesDataHolder;
import com.torbevik.domain.service_type_manager.TytoServiceOptionsManager;
import com.torbevik.domain.settings.SettingsController;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.what_to_do.WhatToDoController;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ForwardExamPresenter_MembersInjector implements MembersInjector<ForwardExamPresenter> {
    /**
     * Each field holds a provider rather than a value and is assigned once in the constructor. As
     * a result, every injectMembers call resolves all twelve again.
     */
    private final Provider<ToolbarManager> toolbarManagerProvider;

    private final Provider<StepRegistry> stepRegistryProvider;

    private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

    private final Provider<SettingsController> settingsControllerProvider;

    private final Provider<WhatToDoController> whatToDoControllerProvider;

    private final Provider<SettingsManager> settingsManagerProvider;

    private final Provider<IActionDispatcher> dispatcherProvider;

    private final Provider<StateHolder> stateHolderProvider;

    private final Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider;

    private final Provider<TytoServiceOptionsManager> tytoServiceOptionsManagerProvider;

    private final Provider<DialogStepRegistry> dialogRegistryProvider;

    private final Provider<ForwardExamServiceLinesManagerFactory> forwardExamServiceLinesManagerFactoryProvider;

    /**
     * The constructor is private, so create is its only caller. Adding a dependency needs a
     * matching parameter in create and here, plus a field, an assignment, a setter and a call in
     * injectMembers.
     */
    private ForwardExamPresenter_MembersInjector(
        Provider<ToolbarManager> toolbarManagerProvider,
        Provider<StepRegistry> stepRegistryProvider,
        Provider<AnalyticsEventsManager> analyticsReporterProvider,
        Provider<SettingsController> settingsControllerProvider,
        Provider<WhatToDoController> whatToDoControllerProvider,
        Provider<SettingsManager> settingsManagerProvider,
        Provider<IActionDispatcher> dispatcherProvider, Provider<StateHolder> stateHolderProvider,
        Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider,
        Provider<TytoServiceOptionsManager> tytoServiceOptionsManagerProvider,
        Provider<DialogStepRegistry> dialogRegistryProvider,
        Provider<ForwardExamServiceLinesManagerFactory> forwardExamServiceLinesManagerFactoryProvider) {

        this.toolbarManagerProvider = toolbarManagerProvider;
        this.stepRegistryProvider = stepRegistryProvider;
        this.analyticsReporterProvider = analyticsReporterProvider;
        this.settingsControllerProvider = settingsControllerProvider;
        this.whatToDoControllerProvider = whatToDoControllerProvider;
        this.settingsManagerProvider = settingsManagerProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.stateHolderProvider = stateHolderProvider;
        this.tytoServiceLinesDataHolderProvider = tytoServiceLinesDataHolderProvider;
        this.tytoServiceOptionsManagerProvider = tytoServiceOptionsManagerProvider;
        this.dialogRegistryProvider = dialogRegistryProvider;
        this.forwardExamServiceLinesManagerFactoryProvider =
            forwardExamServiceLinesManagerFactoryProvider;
    }

    @Override
    public void injectMembers(ForwardExamPresenter instance) {
        // Each get() runs immediately before its setter, top to bottom. If a provider throws
        // partway, the fields before it hold new values and the fields after it keep their old
        // ones, leaving the presenter partly filled.
        ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
        NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
        NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
        // From here on the setters belong to this class. Each is public and static, so other code
        // can set a single field without going through injectMembers.
        injectSettingsController(instance, settingsControllerProvider.get());
        injectWhatToDoController(instance, whatToDoControllerProvider.get());
        injectSettingsManager(instance, settingsManagerProvider.get());
        injectDispatcher(instance, dispatcherProvider.get());
        injectStateHolder(instance, stateHolderProvider.get());
        injectTytoServiceLinesDataHolder(instance, tytoServiceLinesDataHolderProvider.get());
        injectTytoServiceOptionsManager(instance, tytoServiceOptionsManagerProvider.get());
        injectDialogRegistry(instance, dialogRegistryProvider.get());
        // The factory object itself is stored, and this injector calls nothing on it. The call
        // runs last, so it happens only once the other eleven providers have returned without
        // throwing.
        injectForwardExamServiceLinesManagerFactory(instance,
            forwardExamServiceLinesManagerFactoryProvider.get());
    }

    /**
     * Returns a new injector each call, wrapping the twelve providers without resolving any of
     * them. No provider runs until injectMembers is called.
     */
    public static MembersInjector<ForwardExamPresenter> create(
        Provider<ToolbarManager> toolbarManagerProvider,
        Provider<StepRegistry> stepRegistryProvider,
        Provider<AnalyticsEventsManager> analyticsReporterProvider,
        Provider<SettingsController> settingsControllerProvider,
        Provider<WhatToDoController> whatToDoControllerProvider,
        Provider<SettingsManager> settingsManagerProvider,
        Provider<IActionDispatcher> dispatcherProvider,
        Provider<StateHolder> stateHolderProvider,
        Provider<TytoServiceLinesDataHolder> tytoServiceLinesDataHolderProvider,
        Provider<TytoServiceOptionsManager> tytoServiceOptionsManagerProvider,
        Provider<DialogStepRegistry> dialogRegistryProvider,
        Provider<ForwardExamServiceLinesManagerFactory> forwardExamServiceLinesManagerFactoryProvider) {
        return new ForwardExamPresenter_MembersInjector(
            toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider,
            settingsControllerProvider, whatToDoControllerProvider, settingsManagerProvider,
            dispatcherProvider, stateHolderProvider, tytoServiceLinesDataHolderProvider,
            tytoServiceOptionsManagerProvider, dialogRegistryProvider,
            forwardExamServiceLinesManagerFactoryProvider);
    }

    /**
     * Each static setter below writes one field as given, with no null check. It overwrites any
     * earlier value, and the field must be visible within com.torbevik.ui.exam.
     */
    public static void injectSettingsController(
        ForwardExamPresenter instance, SettingsController settingsController) {
        instance.settingsController = settingsController;
    }

    public static void injectWhatToDoController(
        ForwardExamPresenter instance, WhatToDoController whatToDoController) {
        instance.whatToDoController = whatToDoController;
    }

    /**
     * settingsManager is a separate field from the settingsController written above. Each has its
     * own provider, and neither setter touches the other's field.
     */
    public static void injectSettingsManager(
        ForwardExamPresenter instance, SettingsManager settingsManager) {
        instance.settingsManager = settingsManager;
    }

    public static void injectDispatcher(
        ForwardExamPresenter instance, IActionDispatcher dispatcher) {
        instance.dispatcher = dispatcher;
    }

    public static void injectStateHolder(
        ForwardExamPresenter instance, StateHolder stateHolder) {
        instance.stateHolder = stateHolder;
    }

    public static void injectTytoServiceLinesDataHolder(
        ForwardExamPresenter instance,
        TytoServiceLinesDataHolder tytoServiceLinesDataHolder) {
        instance.tytoServiceLinesDataHolder = tytoServiceLinesDataHolder;
    }

    public static void injectTytoServiceOptionsManager(
        ForwardExamPresenter instance,
        TytoServiceOptionsManager tytoServiceOptionsManager) {
        instance.tytoServiceOptionsManager = tytoServiceOptionsManager;
    }

    public static void injectDialogRegistry(
        ForwardExamPresenter instance, DialogStepRegistry dialogRegistry) {
        instance.dialogRegistry = dialogRegistry;
    }

    /**
     * The factory parameter's type must match the field's type exactly or be assignable to it;
     * nothing is built from the factory here.
     */
    public static void injectForwardExamServiceLinesManagerFactory(
        ForwardExamPresenter instance,
        ForwardExamServiceLinesManagerFactory forwardExamServiceLinesManagerFactory) {
        instance.forwardExamServiceLinesManagerFactory = forwardExamServiceLinesManagerFactory;
    }
}
