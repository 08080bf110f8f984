package com.torbevik.di;

import com.torbevik.feature.chat.ui.chat.TytoChatPresenter;
import com.torbevik.feature.chat.ui.chat_conversation.TytoChatConversationPresenter;
import com.torbevik.feature.chat.ui.chat_list.TytoChatListPresenter;
import com.torbevik.feature.chat.ui.chat_select_users.TytoChatSelectUsersPresenter;
import com.torbevik.feature.chat.ui.chat_select_users.TytoChatSelectUsersPresenter_MembersInjector;
import com.torbevik.feature.patient_search.ui.PatientSearchStandalonePresenter;
import com.torbevik.feature.patient_search.ui.PatientSearchStandalonePresenter_MembersInjector;
import com.torbevik.feature.pro_visits_consent.ui.contact_details.TytoProVisitsConsentContactDetailsPresenter;
import com.torbevik.feature.pro_visits_consent.ui.sent_successfully.TytoProVisitsConsentSentSuccessfullyPresenter;
import com.torbevik.feature.shift_handover.ui.completed.TytoShiftHandoverCompletedPresenter;
import com.torbevik.feature.shift_handover.ui.confirm_handover.TytoShiftHandoverConfirmHandoverPresenter;
import com.torbevik.feature.shift_handover.ui.confirm_handover.TytoShiftHandoverConfirmHandoverPresenter_MembersInjector;
import com.torbevik.feature.shift_handover.ui.handover.TytoShiftHandoverHandoverPresenter;
import com.torbevik.feature.shift_handover.ui.handover.TytoShiftHandoverHandoverPresenter_MembersInjector;
import com.torbevik.feature.shift_handover.ui.transfer.TytoShiftHandoverTransferPresenter;
import com.torbevik.feature.shift_handover.ui.transfer.TytoShiftHandoverTransferPresenter_MembersInjector;
import com.torbevik.feature.visit_label.ui.TytoVisitLabelPresenter;
import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.base.DeviceStateNavigationStepPresenter_MembersInjector;
import com.torbevik.ui.llm_chat.LLMChatFeedbackPresenter;
import com.torbevik.ui.llm_chat.LLMDisclaimerPresenter;
import com.torbevik.ui.llm_chat.LLMDisclaimerPresenter_MembersInjector;
import com.torbevik.ui.llm_chat.LLMFaqPresenter;
import com.torbevik.ui.llm_chat.LLMFaqPresenter_MembersInjector;
import com.torbevik.ui.llm_chat.LLMWebViewPresenter;
import com.torbevik.ui.llm_chat.LLMWebViewPresenter_MembersInjector;
import com.torbevik.ui.smart_intake.SmartChatPresenter;
import com.torbevik.ui.smart_intake.SmartChatPresenter_MembersInjector;
import com.torbevik.ui.smart_intake.SmartIntakeChatFinishedPresenter;
import com.torbevik.ui.teladoc.InsuranceDetailsInputPresenter;
import com.torbevik.ui.teladoc.InsuranceDetailsInputPresenter_MembersInjector;
import com.torbevik.ui.visitIntakeWebView.TeladocVisitIntakeWebViewPresenter;
import com.torbevik.ui.visitIntakeWebView.TeladocVisitIntakeWebViewPresenter_MembersInjector;

/**
 * Holds the fragment-component implementation, which injects dependencies into
 * various presenters by pulling providers from the app component.
 */
public final class DaggerAppComponent {

  /**
   * Fragment-level component whose member-injection methods take every binding from the enclosing
   * app component. The presenter is built elsewhere and filled in here, so its constructor runs
   * before any of these fields are set.
   */
  private static final class FragmentComponentImpl implements FragmentComponent {
    /**
     * Fixed at construction and the only source of providers for every method below. The fragment
     * component therefore sees the same bindings, and the same scoping, as the app component.
     */
    private final AppComponentImpl appComponentImpl;

    /**
     * Fills an already-built presenter in place and returns that same object, so callers may chain
     * on the result. Setters run from the outermost base type inward: first ApiCheckPresenter,
     * then NavigationStepPresenter, then the presenter's own members. Keep that order when adding
     * a member, so inherited fields are set before the presenter's own.
     */
    private TeladocVisitIntakeWebViewPresenter injectTeladocVisitIntakeWebViewPresenter(
        TeladocVisitIntakeWebViewPresenter instance) {
      // Each get() asks its provider at injection time. Whether two presenters share an instance
      // depends on how that provider is scoped, not on this method.
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      // Members of the presenter itself start here. Everything above belongs to its base types.
      TeladocVisitIntakeWebViewPresenter_MembersInjector.injectGson(instance, appComponentImpl.provideGsonProvider.get());
      TeladocVisitIntakeWebViewPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      TeladocVisitIntakeWebViewPresenter_MembersInjector.injectPatientManager(instance, appComponentImpl.providePatientManagerProvider.get());
      TeladocVisitIntakeWebViewPresenter_MembersInjector.injectVisitRepository(instance, appComponentImpl.provideVisitRepositoryProvider.get());
      TeladocVisitIntakeWebViewPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      TeladocVisitIntakeWebViewPresenter_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      // The service-lines holder slot is filled from the services-manager provider, so the two
      // names refer to the same binding here. Changing that provider changes what this field
      // receives.
      TeladocVisitIntakeWebViewPresenter_MembersInjector.injectTytoServiceLinesDataHolder(instance, appComponentImpl.provideTytoServicesManagerProvider.get());
      TeladocVisitIntakeWebViewPresenter_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      TeladocVisitIntakeWebViewPresenter_MembersInjector.injectFlowManager(instance, appComponentImpl.provideFlowManagerProvider.get());
      // The dispatcher slot takes the router dispatcher binding. The dispatch-util handler on the
      // next line is a separate binding.
      TeladocVisitIntakeWebViewPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      TeladocVisitIntakeWebViewPresenter_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      TeladocVisitIntakeWebViewPresenter_MembersInjector.injectTytoNativeLibBridge(instance, appComponentImpl.provideTytoNativeLibBridgeProvider.get());
      TeladocVisitIntakeWebViewPresenter_MembersInjector.injectServiceController(instance, appComponentImpl.provideServiceControllerProvider.get());
      return instance;
    }

    /**
     * Same base-first order as the other presenters, followed by ten members of the presenter's
     * own. This is the only presenter here that takes both the settings manager and the settings
     * controller and also the user manager.
     */
    private InsuranceDetailsInputPresenter injectInsuranceDetailsInputPresenter(
        InsuranceDetailsInputPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      // The dialog registry is the dialog-step registry binding, which is distinct from the step
      // registry injected at the base level.
      InsuranceDetailsInputPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      InsuranceDetailsInputPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      InsuranceDetailsInputPresenter_MembersInjector.injectSettingsController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      InsuranceDetailsInputPresenter_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      InsuranceDetailsInputPresenter_MembersInjector.injectPatientManager(instance, appComponentImpl.providePatientManagerProvider.get());
      InsuranceDetailsInputPresenter_MembersInjector.injectTytoServiceLinesDataHolder(instance, appComponentImpl.provideTytoServicesManagerProvider.get());
      InsuranceDetailsInputPresenter_MembersInjector.injectUserManager(instance, appComponentImpl.provideUserManagerProvider.get());
      InsuranceDetailsInputPresenter_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      return instance;
    }

    /**
     * Apart from the three base members, only the settings manager is needed.
     */
    private LLMDisclaimerPresenter injectLLMDisclaimerPresenter(LLMDisclaimerPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      LLMDisclaimerPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      return instance;
    }

    /**
     * The analytics reporter above and every member below come from app-level providers. Nothing
     * in this method depends on fragment state.
     */
    private LLMFaqPresenter injectLLMFaqPresenter(LLMFaqPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      LLMFaqPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      LLMFaqPresenter_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      LLMFaqPresenter_MembersInjector.injectLoginController(instance, appComponentImpl.provideLoginControllerProvider.get());
      LLMFaqPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      LLMFaqPresenter_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      LLMFaqPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      return instance;
    }

    /**
     * Takes the settings controller rather than the settings manager, unlike the disclaimer and
     * FAQ presenters.
     */
    private LLMWebViewPresenter injectLLMWebViewPresenter(LLMWebViewPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      LLMWebViewPresenter_MembersInjector.injectSettingsController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      LLMWebViewPresenter_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      LLMWebViewPresenter_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      LLMWebViewPresenter_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      return instance;
    }

    /**
     * Only the three base members are set. A new injected field on this presenter has no effect
     * until a matching setter call is added here.
     */
    private LLMChatFeedbackPresenter injectLLMChatFeedbackPresenter(LLMChatFeedbackPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * This presenter has an extra base layer, DeviceStateNavigationStepPresenter, which is
     * injected between the navigation-step members and its own. The settings manager and
     * dispatcher are set at that base level, not by SmartChatPresenter's own injector.
     */
    private SmartChatPresenter injectSmartChatPresenter(SmartChatPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      // The device manager and pairing controller exist only on the device-state base layer.
      // Presenters that skip this layer never receive them.
      DeviceStateNavigationStepPresenter_MembersInjector.injectDeviceManager(instance, appComponentImpl.provideDeviceManagerProvider.get());
      DeviceStateNavigationStepPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      DeviceStateNavigationStepPresenter_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      // The pairing-controller slot is fed by the device-pairing-controller binding.
      DeviceStateNavigationStepPresenter_MembersInjector.injectPairingController(instance, appComponentImpl.provideDevicePairingControllerProvider.get());
      // The presenter's own members begin here. The dialog registry it takes is the same
      // dialog-step binding that other presenters receive as their dialog registry.
      SmartChatPresenter_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      SmartChatPresenter_MembersInjector.injectDialogStepRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      SmartChatPresenter_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      return instance;
    }

    /**
     * Only the base members are injected. The presenter's own members, if any, need nothing from
     * this component.
     */
    private SmartIntakeChatFinishedPresenter injectSmartIntakeChatFinishedPresenter(
        SmartIntakeChatFinishedPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * The same three base members as the other flow-step presenters. The contact-details step gets
     * no consent controller here.
     */
    private TytoProVisitsConsentContactDetailsPresenter injectTytoProVisitsConsentContactDetailsPresenter(
        TytoProVisitsConsentContactDetailsPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    private TytoProVisitsConsentSentSuccessfullyPresenter injectTytoProVisitsConsentSentSuccessfullyPresenter(
        TytoProVisitsConsentSentSuccessfullyPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    private TytoVisitLabelPresenter injectTytoVisitLabelPresenter(TytoVisitLabelPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * Unlike the consent screens themselves, the standalone patient search is the presenter that
     * receives the pro-visit consent controller.
     */
    private PatientSearchStandalonePresenter injectPatientSearchStandalonePresenter(
        PatientSearchStandalonePresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      PatientSearchStandalonePresenter_MembersInjector.injectProVisitConsentController(instance, appComponentImpl.provideProVisitConsentControllerProvider.get());
      return instance;
    }

    /**
     * The handover, transfer and confirm-handover presenters each add only the settings manager.
     * Each uses its own injector class, so the three must be changed separately.
     */
    private TytoShiftHandoverHandoverPresenter injectTytoShiftHandoverHandoverPresenter(
        TytoShiftHandoverHandoverPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      TytoShiftHandoverHandoverPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      return instance;
    }

    private TytoShiftHandoverTransferPresenter injectTytoShiftHandoverTransferPresenter(
        TytoShiftHandoverTransferPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      TytoShiftHandoverTransferPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      return instance;
    }

    private TytoShiftHandoverConfirmHandoverPresenter injectTytoShiftHandoverConfirmHandoverPresenter(
        TytoShiftHandoverConfirmHandoverPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      TytoShiftHandoverConfirmHandoverPresenter_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      return instance;
    }

    /**
     * The completed screen adds nothing beyond the base members, unlike the other shift-handover
     * steps.
     */
    private TytoShiftHandoverCompletedPresenter injectTytoShiftHandoverCompletedPresenter(
        TytoShiftHandoverCompletedPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * The chat, chat-list and conversation presenters take only the base members. Any chat data
     * they use is not injected here.
     */
    private TytoChatPresenter injectTytoChatPresenter(TytoChatPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    private TytoChatListPresenter injectTytoChatListPresenter(TytoChatListPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    private TytoChatConversationPresenter injectTytoChatConversationPresenter(
        TytoChatConversationPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      return instance;
    }

    /**
     * The only chat presenter that receives the chat repository, and it sets it after the base
     * members.
     */
    private TytoChatSelectUsersPresenter injectTytoChatSelectUsersPresenter(
        TytoChatSelectUsersPresenter instance) {
      ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, appComponentImpl.provideToolbarManagerProvider.get());
      NavigationStepPresenter_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      TytoChatSelectUsersPresenter_MembersInjector.injectChatRepository(instance, appComponentImpl.provideChatRepositoryProvider.get());
      return instance;
    }
  }
}
