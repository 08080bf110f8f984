package com.torbevik.di;

import com.torbevik.di.module.WebRtcModule;
import com.torbevik.feature.chat.steps.TytoChatAddMembersToChatStep;
import com.torbevik.feature.chat.steps.TytoChatAddMembersToChatStep_MembersInjector;
import com.torbevik.feature.chat.steps.TytoChatConversationDetailsStep;
import com.torbevik.feature.chat.steps.TytoChatConversationDetailsStep_MembersInjector;
import com.torbevik.feature.chat.steps.TytoChatConversationViewMembersStep;
import com.torbevik.feature.chat.steps.TytoChatFetchConversationByPushDataStep;
import com.torbevik.feature.chat.steps.TytoChatFetchConversationByPushDataStep_MembersInjector;
import com.torbevik.feature.chat.steps.TytoChatInitStep;
import com.torbevik.feature.chat.steps.TytoChatInitStep_MembersInjector;
import com.torbevik.feature.chat.steps.TytoChatThreadStep;
import com.torbevik.feature.chat.steps.TytoChatUpdateConversationDescriptorStep;
import com.torbevik.feature.chat.steps.TytoChatUpdateConversationDescriptorStep_MembersInjector;
import com.torbevik.feature.clinician_dashboard.steps.TytoClinicianDashboardRefreshStep;
import com.torbevik.feature.clinician_dashboard.steps.TytoClinicianDashboardRefreshStep_MembersInjector;
import com.torbevik.firebase.MessagingService;
import com.torbevik.firebase.MessagingService_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchNavigationStep_MembersInjector;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.flows.core.step.delegate.StepDelegateImpl;
import com.torbevik.flows.steps.CheckPostVisitFollowupStep;
import com.torbevik.flows.steps.CheckPostVisitFollowupStep_MembersInjector;
import com.torbevik.flows.steps.TytoUpdateUserNotificationsStep;
import com.torbevik.flows.steps.TytoUpdateUserNotificationsStep_MembersInjector;
import com.torbevik.flows.steps.smart_intake.BaseSmartChatStep_MembersInjector;
import com.torbevik.flows.steps.smart_intake.ShowSmartCheckupStep;
import com.torbevik.flows.steps.smart_intake.ShowSmartCheckupStep_MembersInjector;
import com.torbevik.flows.steps.smart_intake.ShowSmartIntakeChatFinishedStep;
import com.torbevik.flows.steps.smart_intake.ShowSmartIntakeChatStep;
import com.torbevik.flows.steps.smart_intake.ShowSmartIntakeChatStep_MembersInjector;
import com.torbevik.flows.steps.visitIntake.CheckVisitAllowedForMinorStep;
import com.torbevik.flows.steps.visitIntake.CheckVisitAllowedForMinorStep_MembersInjector;
import com.torbevik.flows.steps.visitIntake.VerifyTeladocInsuranceDetailsStep;
import com.torbevik.flows.steps.visitIntake.VerifyTeladocInsuranceDetailsStep_MembersInjector;
import com.torbevik.ui.online_exam.PlayRingtoneService;
import com.torbevik.ui.online_exam.PlayRingtoneService_MembersInjector;
import com.torbevik.utils.OnClearFromRecentService;
import com.torbevik.utils.OnClearFromRecentService_MembersInjector;
import dagger.internal.Preconditions;

public final class DaggerAppComponent {
  /**
   * Step component that is a child of the app component. All of its dependencies come from
   * appComponentImpl; it adds no bindings of its own.
   */
  private static final class StepComponentImpl implements StepComponent {
    private final AppComponentImpl appComponentImpl;

    /**
     * The parent reference is required. Every injection below dereferences it, so a null here
     * fails only at the first injection.
     */
    StepComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * This entry point sets nothing on the delegate, so calling it leaves the instance unchanged.
     * Any member StepDelegateImpl expects from this component stays at its default.
     */
    @Override
    public void inject(StepDelegateImpl stepDelegate) {
    }

    /**
     * Members are set base class first: DispatchStep, then DispatchNavigationStep, then the step's
     * own fields. This matches Dagger's rule of injecting supertype members before subtype
     * members. Keep new fields in that order so a subclass setter never runs before its base
     * members exist.
     */
    private TytoChatConversationDetailsStep injectTytoChatConversationDetailsStep(
        TytoChatConversationDetailsStep instance) {
      // Every dependency is pulled from an app-level provider on each injection. Whether two steps
      // share one object depends on how that provider is scoped, not on this method.
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      TytoChatConversationDetailsStep_MembersInjector.injectChatController(instance, appComponentImpl.provideChatControllerProvider.get());
      TytoChatConversationDetailsStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      TytoChatConversationDetailsStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      TytoChatConversationDetailsStep_MembersInjector.injectChatRepository(instance, appComponentImpl.provideChatRepositoryProvider.get());
      return instance;
    }

    private TytoChatConversationViewMembersStep injectTytoChatConversationViewMembersStep(
        TytoChatConversationViewMembersStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      return instance;
    }

    private TytoChatAddMembersToChatStep injectTytoChatAddMembersToChatStep(
        TytoChatAddMembersToChatStep instance) {
      // Only the two DispatchStep base members are set for this step, with no step registry,
      // router dispatcher or UI factory. Code in this step must not rely on the navigation
      // members.
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      TytoChatAddMembersToChatStep_MembersInjector.injectChatRepository(instance, appComponentImpl.provideChatRepositoryProvider.get());
      TytoChatAddMembersToChatStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      return instance;
    }

    private TytoChatUpdateConversationDescriptorStep injectTytoChatUpdateConversationDescriptorStep(
        TytoChatUpdateConversationDescriptorStep instance) {
      // Like the add-members step, this step gets only the DispatchStep base members before its
      // own.
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      TytoChatUpdateConversationDescriptorStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      TytoChatUpdateConversationDescriptorStep_MembersInjector.injectChatController(instance, appComponentImpl.provideChatControllerProvider.get());
      return instance;
    }

    /**
     * The thread, view-members and intake-finished steps get only the five base members from
     * DispatchStep and DispatchNavigationStep, and nothing of their own.
     */
    private TytoChatThreadStep injectTytoChatThreadStep(TytoChatThreadStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      return instance;
    }

    private TytoChatFetchConversationByPushDataStep injectTytoChatFetchConversationByPushDataStep(
        TytoChatFetchConversationByPushDataStep instance) {
      // The settings manager comes before the chat controller here. Each member has its own
      // setter, so reordering these calls changes nothing as long as none of them reads another
      // member.
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      TytoChatFetchConversationByPushDataStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      TytoChatFetchConversationByPushDataStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      TytoChatFetchConversationByPushDataStep_MembersInjector.injectChatController(instance, appComponentImpl.provideChatControllerProvider.get());
      return instance;
    }

    private TytoChatInitStep injectTytoChatInitStep(TytoChatInitStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      TytoChatInitStep_MembersInjector.injectChatController(instance, appComponentImpl.provideChatControllerProvider.get());
      TytoChatInitStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      return instance;
    }

    private CheckPostVisitFollowupStep injectCheckPostVisitFollowupStep(
        CheckPostVisitFollowupStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      // This step takes its dispatcher straight from the router-dispatcher provider through its
      // own injector, not through DispatchNavigationStep.
      CheckPostVisitFollowupStep_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      CheckPostVisitFollowupStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      CheckPostVisitFollowupStep_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      return instance;
    }

    private ShowSmartIntakeChatStep injectShowSmartIntakeChatStep(ShowSmartIntakeChatStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      // ShowSmartIntakeChatStep and ShowSmartCheckupStep fill the same six BaseSmartChatStep
      // members in the same order. A new base member has to be added to both methods, or one of
      // the steps is left with a null field.
      BaseSmartChatStep_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      BaseSmartChatStep_MembersInjector.injectUserRepository(instance, appComponentImpl.provideUserRepositoryProvider.get());
      BaseSmartChatStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      BaseSmartChatStep_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      BaseSmartChatStep_MembersInjector.injectDialogStepRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      BaseSmartChatStep_MembersInjector.injectGson(instance, appComponentImpl.provideGsonProvider.get());
      ShowSmartIntakeChatStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      return instance;
    }

    private ShowSmartIntakeChatFinishedStep injectShowSmartIntakeChatFinishedStep(
        ShowSmartIntakeChatFinishedStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      return instance;
    }

    private ShowSmartCheckupStep injectShowSmartCheckupStep(ShowSmartCheckupStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      DispatchNavigationStep_MembersInjector.injectStepRegistry(instance, appComponentImpl.provideStepRegistryProvider.get());
      DispatchNavigationStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideRouterDispatcherProvider.get());
      DispatchNavigationStep_MembersInjector.injectTytoFlowUiFactory(instance, appComponentImpl.provideFlowUiFactoryProvider.get());
      BaseSmartChatStep_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      BaseSmartChatStep_MembersInjector.injectUserRepository(instance, appComponentImpl.provideUserRepositoryProvider.get());
      BaseSmartChatStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      BaseSmartChatStep_MembersInjector.injectAnalyticsReporter(instance, appComponentImpl.provideAnalyticsManagerProvider.get());
      BaseSmartChatStep_MembersInjector.injectDialogStepRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      BaseSmartChatStep_MembersInjector.injectGson(instance, appComponentImpl.provideGsonProvider.get());
      // ShowSmartCheckupStep fills the most members of any step here: the shared smart-chat base
      // plus seven of its own. Its base members still come first.
      ShowSmartCheckupStep_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      ShowSmartCheckupStep_MembersInjector.injectDeviceManager(instance, appComponentImpl.provideDeviceManagerProvider.get());
      ShowSmartCheckupStep_MembersInjector.injectExamManager(instance, appComponentImpl.provideExamManagerProvider.get());
      ShowSmartCheckupStep_MembersInjector.injectCheckupManager(instance, appComponentImpl.provideCheckupManagerProvider.get());
      ShowSmartCheckupStep_MembersInjector.injectPatientManager(instance, appComponentImpl.providePatientManagerProvider.get());
      ShowSmartCheckupStep_MembersInjector.injectStateHolder(instance, appComponentImpl.provideStateHolderProvider.get());
      ShowSmartCheckupStep_MembersInjector.injectContextProvider(instance, appComponentImpl.provideContextProvider.get());
      return instance;
    }

    /**
     * Five own members follow the DispatchStep base members. The dialog registry and settings
     * controller are the same bindings the minor-visit check step receives.
     */
    private VerifyTeladocInsuranceDetailsStep injectVerifyTeladocInsuranceDetailsStep(
        VerifyTeladocInsuranceDetailsStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      VerifyTeladocInsuranceDetailsStep_MembersInjector.injectDispatcher(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      VerifyTeladocInsuranceDetailsStep_MembersInjector.injectUserApi(instance, appComponentImpl.provideUserApiProvider.get());
      VerifyTeladocInsuranceDetailsStep_MembersInjector.injectDataStore(instance, appComponentImpl.provideDataStoreProvider.get());
      VerifyTeladocInsuranceDetailsStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      VerifyTeladocInsuranceDetailsStep_MembersInjector.injectSettingsController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      return instance;
    }

    /**
     * This step gets the settings controller, patient manager and dialog registry after the two
     * base members. The patient manager binding is shared with ShowSmartCheckupStep.
     */
    private CheckVisitAllowedForMinorStep injectCheckVisitAllowedForMinorStep(
        CheckVisitAllowedForMinorStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      CheckVisitAllowedForMinorStep_MembersInjector.injectSettingsController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      CheckVisitAllowedForMinorStep_MembersInjector.injectPatientManager(instance, appComponentImpl.providePatientManagerProvider.get());
      CheckVisitAllowedForMinorStep_MembersInjector.injectDialogRegistry(instance, appComponentImpl.provideDialogStepRegistryProvider.get());
      return instance;
    }

    /**
     * The user manager is set before the dispatch util handler. Both come from app-level
     * providers, like the base members.
     */
    private TytoUpdateUserNotificationsStep injectTytoUpdateUserNotificationsStep(
        TytoUpdateUserNotificationsStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      TytoUpdateUserNotificationsStep_MembersInjector.injectUserManager(instance, appComponentImpl.provideUserManagerProvider.get());
      TytoUpdateUserNotificationsStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      return instance;
    }

    /**
     * The dashboard refresh step follows the same pattern: two base members, then its manager and
     * dispatch util handler.
     */
    private TytoClinicianDashboardRefreshStep injectTytoClinicianDashboardRefreshStep(
        TytoClinicianDashboardRefreshStep instance) {
      DispatchStep_MembersInjector.injectFlowSerializer(instance, appComponentImpl.provideFlowSerializerProvider.get());
      DispatchStep_MembersInjector.injectExamRepository(instance, appComponentImpl.provideExamRepositoryProvider.get());
      TytoClinicianDashboardRefreshStep_MembersInjector.injectClinicianDashboardManager(instance, appComponentImpl.provideClinicianDashboardManagerProvider.get());
      TytoClinicianDashboardRefreshStep_MembersInjector.injectDispatchUtilHandler(instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
      return instance;
    }
  }

  /**
   * Service-level child of the app component. It fills the Android services below from app-scoped
   * providers and can spawn a conference component through extend().
   */
  private static final class ServiceComponentImpl implements ServiceComponent {
    /**
     * Holds a reference to this same component so it can be passed on to child components. A child
     * built in extend() reaches service-scoped bindings through it, and app-scoped ones through
     * appComponentImpl.
     */
    private final ServiceComponentImpl serviceComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    ServiceComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    /**
     * The public inject methods forward to the private helpers and discard the returned instance.
     * The helper mutates the instance passed in, so nothing is lost.
     */
    @Override
    public void inject(MessagingService messagingService) {
      injectMessagingService(messagingService);
    }

    @Override
    public void inject(OnClearFromRecentService onClearFromRecentService) {
      injectOnClearFromRecentService(onClearFromRecentService);
    }

    @Override
    public void inject(PlayRingtoneService playRingtoneService) {
      injectPlayRingtoneService(playRingtoneService);
    }

    @Override
    public ConferenceComponent extend(WebRtcModule module) {
      // Dagger's Preconditions throws NullPointerException right away for a null module, so no
      // conference component is built without its WebRTC bindings.
      Preconditions.checkNotNull(module);
      // Each call builds a fresh child component tied to this service component and the given
      // module. Nothing is cached, so two calls give two independent graphs.
      return new ctd2_ConferenceComponentImpl(appComponentImpl, serviceComponentImpl, module);
    }

    /**
     * All seven members come from the app component; none is specific to the service component.
     * The push handler and the chat controller are the same bindings the chat steps receive, to
     * the extent their providers are scoped.
     */
    private MessagingService injectMessagingService(MessagingService instance) {
      MessagingService_MembersInjector.injectBrandingDataStore(instance, appComponentImpl.provideBrandingDataStoreProvider.get());
      MessagingService_MembersInjector.injectSettingsController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      MessagingService_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      MessagingService_MembersInjector.injectPublicRepository(instance, appComponentImpl.providePublicRepositoryProvider.get());
      MessagingService_MembersInjector.injectLightTokenRepository(instance, appComponentImpl.provideLightTokenRepositoryProvider.get());
      MessagingService_MembersInjector.injectPushNotificationHandler(instance, appComponentImpl.providePushNotificationHandlerProvider.get());
      MessagingService_MembersInjector.injectChatController(instance, appComponentImpl.provideChatControllerProvider.get());
      return instance;
    }

    /**
     * The badge manager, settings controller, settings manager and storage helper are set in this
     * order. Each is a separate setter, so the order only matters if a setter reads another
     * member.
     */
    private OnClearFromRecentService injectOnClearFromRecentService(
        OnClearFromRecentService instance) {
      OnClearFromRecentService_MembersInjector.injectBadgeManager(instance, appComponentImpl.provideBadgeManagerProvider.get());
      OnClearFromRecentService_MembersInjector.injectSettingsController(instance, appComponentImpl.provideSettingsControllerProvider.get());
      OnClearFromRecentService_MembersInjector.injectSettingsManager(instance, appComponentImpl.provideSettingsManagerProvider.get());
      OnClearFromRecentService_MembersInjector.injectStorageHelper(instance, appComponentImpl.provideStorageHelperProvider.get());
      return instance;
    }

    /**
     * The ringtone service needs only Gson. Any other dependency it uses must be added here, or
     * the field stays null.
     */
    private PlayRingtoneService injectPlayRingtoneService(PlayRingtoneService instance) {
      PlayRingtoneService_MembersInjector.injectGson(instance, appComponentImpl.provideGsonProvider.get());
      return instance;
    }
  }

  /**
   * Fragment-level child that keeps both the app and the activity component. Bindings from either
   * parent can then resolve for fragments injected through it.
   */
  private static final class FragmentComponentImpl implements FragmentComponent {
    private final FragmentComponentImpl fragmentComponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    /**
     * Both parents must be the ones this fragment component hangs under. Passing an activity
     * component from another app component would mix two graphs.
     */
    FragmentComponentImpl(AppComponentImpl appComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }
  }
}
