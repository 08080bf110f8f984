/*
 * Fills the dependency fields of an already constructed CcmOnboardingHubPresenter from seventeen
 * providers held by this injector. A caller builds the injector once through create, then passes
 * each presenter to injectMembers, which calls get on every provider and hands each result to a
 * static setter. The first three values go through setters owned by
 * ApiCheckPresenter_MembersInjector and NavigationStepPresenter_MembersInjector. The other
 * fourteen go through this class's own setters, which write straight into the presenter's fields.
 * The providers are the only state and are never replaced after construction.
 */
package com.torbevik.ui.ccm.opt_in.patient;

import com.google.gson.Gson;
import com.torbevik.domain.ccm.CcmFlowManager;
import com.torbevik.domain.condition.ConditionManager;
import com.torbevik.domain.data_store.DataStore;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.survey.SurveyManager;
import com.torbevik.domain.training.TrainingTracker;
import com.torbevik.flows.core.StepRegistry;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.flows.steps.DialogStepRegistry;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.helper.dispatcher.DispatchUtilHandler;
import com.torbevik.ui.main.feeds.core.DynamicTextManager;
import com.torbevik.ui.main.feeds.core.parser.FeedsParser;
import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.utils.RingtoneHelper;

import dagger.MembersInjector;
import dagger.internal.Provider;

/**
 * Implementing MembersInjector means it never creates a presenter: the presenter must already
 * exist, and injection only assigns fields on it, leaving constructor logic untouched.
 */
public final class CcmOnboardingHubPresenter_MembersInjector implements MembersInjector<CcmOnboardingHubPresenter> {

    /**
     * The values from these three providers are written by setters that live in
     * ApiCheckPresenter_MembersInjector and NavigationStepPresenter_MembersInjector rather than in
     * this class.
     */
    private final Provider<ToolbarManager> toolbarManagerProvider;
    private final Provider<StepRegistry> stepRegistryProvider;
    private final Provider<AnalyticsEventsManager> analyticsReporterProvider;
    /**
     * This and each of the following thirteen providers back exactly one setter in this class, in
     * the same order that injectMembers uses them.
     */
    private final Provider<DataStore> dataStoreProvider;
    private final Provider<StateHolder> stateHolderProvider;
    private final Provider<IActionDispatcher> dispatcherProvider;
    private final Provider<TrainingTracker> trainingTrackerProvider;
    private final Provider<RingtoneHelper> ringtoneHelperProvider;
    private final Provider<SurveyManager> surveyManagerProvider;
    private final Provider<DispatchUtilHandler> dispatchUtilHandlerProvider;
    private final Provider<SettingsManager> settingsManagerProvider;
    private final Provider<CcmFlowManager> ccmFlowManagerProvider;
    private final Provider<DynamicTextManager> dynamicTextManagerProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<FeedsParser> feedsParserProvider;
    private final Provider<ConditionManager> conditionManagerProvider;
    private final Provider<DialogStepRegistry> dialogStepRegistryProvider;

    /**
     * Private, so create is the sole way to build one. Each provider is stored as given, with no
     * null check; a null provider fails only later, with a NullPointerException when injectMembers
     * calls get on it.
     */
    private CcmOnboardingHubPresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider, Provider<AnalyticsEventsManager> analyticsReporterProvider, Provider<DataStore> dataStoreProvider, Provider<StateHolder> stateHolderProvider, Provider<IActionDispatcher> dispatcherProvider, Provider<TrainingTracker> trainingTrackerProvider, Provider<RingtoneHelper> ringtoneHelperProvider, Provider<SurveyManager> surveyManagerProvider, Provider<DispatchUtilHandler> dispatchUtilHandlerProvider, Provider<SettingsManager> settingsManagerProvider, Provider<CcmFlowManager> ccmFlowManagerProvider, Provider<DynamicTextManager> dynamicTextManagerProvider, Provider<Gson> gsonProvider, Provider<FeedsParser> feedsParserProvider, Provider<ConditionManager> conditionManagerProvider, Provider<DialogStepRegistry> dialogStepRegistryProvider) {
        this.toolbarManagerProvider = toolbarManagerProvider;
        this.stepRegistryProvider = stepRegistryProvider;
        this.analyticsReporterProvider = analyticsReporterProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.stateHolderProvider = stateHolderProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.trainingTrackerProvider = trainingTrackerProvider;
        this.ringtoneHelperProvider = ringtoneHelperProvider;
        this.surveyManagerProvider = surveyManagerProvider;
        this.dispatchUtilHandlerProvider = dispatchUtilHandlerProvider;
        this.settingsManagerProvider = settingsManagerProvider;
        this.ccmFlowManagerProvider = ccmFlowManagerProvider;
        this.dynamicTextManagerProvider = dynamicTextManagerProvider;
        this.gsonProvider = gsonProvider;
        this.feedsParserProvider = feedsParserProvider;
        this.conditionManagerProvider = conditionManagerProvider;
        this.dialogStepRegistryProvider = dialogStepRegistryProvider;
    }

    @Override
    public void injectMembers(CcmOnboardingHubPresenter instance) {
        // Supertype members are filled first, before any field of the presenter itself.
        ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
        NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, stepRegistryProvider.get());
        NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, analyticsReporterProvider.get());
        // From here on, each value is written by this class's own static setters.
        injectDataStore(instance, dataStoreProvider.get());
        injectStateHolder(instance, stateHolderProvider.get());
        injectDispatcher(instance, dispatcherProvider.get());
        injectTrainingTracker(instance, trainingTrackerProvider.get());
        injectRingtoneHelper(instance, ringtoneHelperProvider.get());
        injectSurveyManager(instance, surveyManagerProvider.get());
        injectDispatchUtilHandler(instance, dispatchUtilHandlerProvider.get());
        injectSettingsManager(instance, settingsManagerProvider.get());
        injectCcmFlowManager(instance, ccmFlowManagerProvider.get());
        injectDynamicTextManager(instance, dynamicTextManagerProvider.get());
        injectGson(instance, gsonProvider.get());
        injectFeedsParser(instance, feedsParserProvider.get());
        injectConditionManager(instance, conditionManagerProvider.get());
        injectDialogStepRegistry(instance, dialogStepRegistryProvider.get());
    }

    /**
     * Passes the seventeen providers positionally to the private constructor; because every
     * provider has a distinct type argument, a swapped pair fails to compile rather than wiring
     * the wrong dependency.
     */
    public static MembersInjector<CcmOnboardingHubPresenter> create(Provider<ToolbarManager> toolbarManagerProvider, Provider<StepRegistry> stepRegistryProvider, Provider<AnalyticsEventsManager> analyticsReporterProvider, Provider<DataStore> dataStoreProvider, Provider<StateHolder> stateHolderProvider, Provider<IActionDispatcher> dispatcherProvider, Provider<TrainingTracker> trainingTrackerProvider, Provider<RingtoneHelper> ringtoneHelperProvider, Provider<SurveyManager> surveyManagerProvider, Provider<DispatchUtilHandler> dispatchUtilHandlerProvider, Provider<SettingsManager> settingsManagerProvider, Provider<CcmFlowManager> ccmFlowManagerProvider, Provider<DynamicTextManager> dynamicTextManagerProvider, Provider<Gson> gsonProvider, Provider<FeedsParser> feedsParserProvider, Provider<ConditionManager> conditionManagerProvider, Provider<DialogStepRegistry> dialogStepRegistryProvider) {
        return new CcmOnboardingHubPresenter_MembersInjector(toolbarManagerProvider, stepRegistryProvider, analyticsReporterProvider, dataStoreProvider, stateHolderProvider, dispatcherProvider, trainingTrackerProvider, ringtoneHelperProvider, surveyManagerProvider, dispatchUtilHandlerProvider, settingsManagerProvider, ccmFlowManagerProvider, dynamicTextManagerProvider, gsonProvider, feedsParserProvider, conditionManagerProvider, dialogStepRegistryProvider);
    }

    /**
     * Each setter is public and static, so any other injector can fill this field without an
     * injector instance. The direct assignment requires the field not to be private, and a null
     * instance throws NullPointerException here.
     */
    public static void injectDataStore(CcmOnboardingHubPresenter instance, DataStore dataStore) {
        instance.dataStore = dataStore;
    }

    public static void injectStateHolder(CcmOnboardingHubPresenter instance, StateHolder stateHolder) {
        instance.stateHolder = stateHolder;
    }

    public static void injectDispatcher(CcmOnboardingHubPresenter instance, IActionDispatcher dispatcher) {
        instance.dispatcher = dispatcher;
    }

    public static void injectTrainingTracker(CcmOnboardingHubPresenter instance,
            TrainingTracker trainingTracker) {
        instance.trainingTracker = trainingTracker;
    }

    public static void injectRingtoneHelper(CcmOnboardingHubPresenter instance,
            RingtoneHelper ringtoneHelper) {
        instance.ringtoneHelper = ringtoneHelper;
    }

    public static void injectSurveyManager(CcmOnboardingHubPresenter instance,
            SurveyManager surveyManager) {
        instance.surveyManager = surveyManager;
    }

    public static void injectDispatchUtilHandler(CcmOnboardingHubPresenter instance,
            DispatchUtilHandler dispatchUtilHandler) {
        instance.dispatchUtilHandler = dispatchUtilHandler;
    }

    public static void injectSettingsManager(CcmOnboardingHubPresenter instance,
            SettingsManager settingsManager) {
        instance.settingsManager = settingsManager;
    }

    public static void injectCcmFlowManager(CcmOnboardingHubPresenter instance,
            CcmFlowManager ccmFlowManager) {
        instance.ccmFlowManager = ccmFlowManager;
    }

    public static void injectDynamicTextManager(CcmOnboardingHubPresenter instance,
            DynamicTextManager dynamicTextManager) {
        instance.dynamicTextManager = dynamicTextManager;
    }

    /**
     * Stores whatever Gson the provider returned; no configuration is applied here.
     */
    public static void injectGson(CcmOnboardingHubPresenter instance, Gson gson) {
        instance.gson = gson;
    }

    public static void injectFeedsParser(CcmOnboardingHubPresenter instance,
            FeedsParser feedsParser) {
        instance.feedsParser = feedsParser;
    }

    public static void injectConditionManager(CcmOnboardingHubPresenter instance,
            ConditionManager conditionManager) {
        instance.conditionManager = conditionManager;
    }

    public static void injectDialogStepRegistry(CcmOnboardingHubPresenter instance,
            DialogStepRegistry dialogStepRegistry) {
        // Last setter in injectMembers order; like the others it overwrites any earlier value, so
        // calling injectMembers twice replaces every field with fresh provider results.
        instance.dialogStepRegistry = dialogStepRegistry;
    }
}
