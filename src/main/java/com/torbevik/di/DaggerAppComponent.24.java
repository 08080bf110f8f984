package com.torbevik.di;

import com.torbevik.flows.core.presentation.NavigationStepPresenter_MembersInjector;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;
import com.torbevik.ui.exam.ConfirmAuthPartnerOrganizationPresenter;
import com.torbevik.ui.exam.ForwardExamPresenter;
import com.torbevik.ui.exam.ForwardExamPresenter_MembersInjector;
import com.torbevik.ui.exam.attachments.AttachmentsPresenter;
import com.torbevik.ui.exam.attachments.AttachmentsPresenter_MembersInjector;
import com.torbevik.ui.exam.attachments.PreviewAttachmentAttachmentsPresenter;
import com.torbevik.ui.exam.attachments.PreviewAttachmentPresenterBase_MembersInjector;
import com.torbevik.ui.exam.attachments.PreviewAttachmentReflectionPresenter;
import com.torbevik.ui.exam.exam_sent.ExamSentConfirmationPresenter;
import com.torbevik.ui.exam.exam_sent.ExamSentConfirmationPresenter_MembersInjector;
import com.torbevik.ui.exam.survey.cancelled_visit.CancelledVisitMessagePresenter;
import com.torbevik.ui.exam.survey.cancelled_visit.CancelledVisitSurveyPresenter;
import com.torbevik.ui.exam.survey.internal_symptoms.SymptomsMessagePresenter;
import com.torbevik.ui.exam.survey.internal_symptoms.SymptomsMessagePresenter_MembersInjector;
import com.torbevik.ui.exam.survey.internal_symptoms.SymptomsOfflineMessagePresenter;
import com.torbevik.ui.exam.survey.internal_symptoms.SymptomsOfflineMessagePresenter_MembersInjector;
import com.torbevik.ui.exam.survey.internal_symptoms.SymptomsOfflineSurveyPresenter;
import com.torbevik.ui.exam.survey.internal_symptoms.SymptomsOfflineSurveyPresenter_MembersInjector;
import com.torbevik.ui.exam.survey.post_visit.PostVisitSurveyMessagePresenter;
import com.torbevik.ui.exam.survey.post_visit.PostVisitSurveyPresenter;
import com.torbevik.ui.patient_history.fragments.PatientHistoryForProPresenter;
import com.torbevik.ui.patient_history.fragments.PatientHistoryForProPresenter_MembersInjector;
import com.torbevik.ui.patient_history.fragments.PatientHistoryPresenter;
import com.torbevik.ui.patient_history.fragments.PatientHistoryPresenter_MembersInjector;
import com.torbevik.ui.patient_history.fragments.PatientsHistoryPresenter;
import com.torbevik.ui.patient_history.fragments.PatientsHistoryPresenter_MembersInjector;

/**
 * Entry point for the Dagger object graph. The nested fragment component takes every dependency it
 * hands out from the enclosing app component.
 */
public final class DaggerAppComponent {

    /**
     * Fills presenters that already exist with their dependencies. It holds no providers of its
     * own. Every value below is read from appComponentImpl, so changing a binding there changes
     * what all of these presenters receive.
     */
    private static final class FragmentComponentImpl implements FragmentComponent {

        /**
         * Final, so it is set once. Every inject method dereferences it on its first line, so it
         * must be non-null before any of them is called.
         */
        private final AppComponentImpl appComponentImpl;

        /**
         * Members injection for a presenter that was constructed elsewhere. Because the instance
         * already exists, its constructor cannot use any of these dependencies; they are in place
         * only after this method returns. The same object is returned so a caller can inject and
         * use it in one expression. The toolbar manager, step registry and analytics reporter are
         * the three members almost every presenter in this file receives. This one adds a settings
         * manager.
         */
        private SymptomsMessagePresenter injectSymptomsMessagePresenter(
            SymptomsMessagePresenter instance) {
            // The same instance is handed to the ApiCheckPresenter, NavigationStepPresenter and
            // class-specific injectors. The presenter must therefore be assignable to the type
            // each of those injectors accepts, and changing its type hierarchy makes these calls
            // fail to compile.
            ApiCheckPresenter_MembersInjector.injectToolbarManager(
                    instance, appComponentImpl.provideToolbarManagerProvider.get());
            NavigationStepPresenter_MembersInjector.injectStepRegistry(
                    instance, appComponentImpl.provideStepRegistryProvider.get());
            // The analytics reporter member is filled from provideAnalyticsManagerProvider. The
            // names differ, so trace the reporter by provider name rather than by member name.
            NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(
                    instance, appComponentImpl.provideAnalyticsManagerProvider.get());
            SymptomsMessagePresenter_MembersInjector.injectSettingsManager(
                    instance, appComponentImpl.provideSettingsManagerProvider.get());
            return instance;
        }

        /**
         * Same four members as injectSymptomsMessagePresenter. The settings manager goes through
         * this class's own injector, so each class carries that member separately.
         */
        private SymptomsOfflineSurveyPresenter injectSymptomsOfflineSurveyPresenter(
            SymptomsOfflineSurveyPresenter instance) {
            ApiCheckPresenter_MembersInjector.injectToolbarManager(
                    instance, appComponentImpl.provideToolbarManagerProvider.get());
            NavigationStepPresenter_MembersInjector.injectStepRegistry(
                    instance, appComponentImpl.provideStepRegistryProvider.get());
            NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(
                    instance, appComponentImpl.provideAnalyticsManagerProvider.get());
            SymptomsOfflineSurveyPresenter_MembersInjector.injectSettingsManager(
                    instance, appComponentImpl.provideSettingsManagerProvider.get());
            return instance;
        }

        /**
         * Same four members again, with the settings manager set through this class's own
         * injector.
         */
        private SymptomsOfflineMessagePresenter injectSymptomsOfflineMessagePresenter(
            SymptomsOfflineMessagePresenter instance) {
            ApiCheckPresenter_MembersInjector.injectToolbarManager(
                    instance, appComponentImpl.provideToolbarManagerProvider.get());
            NavigationStepPresenter_MembersInjector.injectStepRegistry(
                    instance, appComponentImpl.provideStepRegistryProvider.get());
            NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(
                    instance, appComponentImpl.provideAnalyticsManagerProvider.get());
            SymptomsOfflineMessagePresenter_MembersInjector.injectSettingsManager(
                    instance, appComponentImpl.provideSettingsManagerProvider.get());
            return instance;
        }

        /**
         * Receives only the three shared members from this component.
         */
        private PostVisitSurveyPresenter injectPostVisitSurveyPresenter(
            PostVisitSurveyPresenter instance) {
            ApiCheckPresenter_MembersInjector.injectToolbarManager(
                    instance, appComponentImpl.provideToolbarManagerProvider.get());
            NavigationStepPresenter_MembersInjector.injectStepRegistry(
                    instance, appComponentImpl.provideStepRegistryProvider.get());
            NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(
                    instance, appComponentImpl.provideAnalyticsManagerProvider.get());
            return instance;
        }

        /**
         * Only the three shared members, like injectPostVisitSurveyPresenter.
         */
        private PostVisitSurveyMessagePresenter injectPostVisitSurveyMessagePresenter(
            PostVisitSurveyMessagePresenter instance) {
            ApiCheckPresenter_MembersInjector.injectToolbarManager(
                    instance, appComponentImpl.provideToolbarManagerProvider.get());
            NavigationStepPresenter_MembersInjector.injectStepRegistry(
                    instance, appComponentImpl.provideStepRegistryProvider.get());
            NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(
                    instance, appComponentImpl.provideAnalyticsManagerProvider.get());
            return instance;
        }

        /**
         * Only the three shared members.
         */
        private CancelledVisitSurveyPresenter injectCancelledVisitSurveyPresenter(
            CancelledVisitSurveyPresenter instance) {
            ApiCheckPresenter_MembersInjector.injectToolbarManager(
                    instance, appComponentImpl.provideToolbarManagerProvider.get());
            NavigationStepPresenter_MembersInjector.injectStepRegistry(
                    instance, appComponentImpl.provideStepRegistryProvider.get());
            NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(
                    instance, appComponentImpl.provideAnalyticsManagerProvider.get());
            return instance;
        }

        /**
         * Only the three shared members.
         */
        private CancelledVisitMessagePresenter injectCancelledVisitMessagePresenter(
            CancelledVisitMessagePresenter instance) {
            ApiCheckPresenter_MembersInjector.injectToolbarManager(
                    instance, appComponentImpl.provideToolbarManagerProvider.get());
            NavigationStepPresenter_MembersInjector.injectStepRegistry(
                    instance, appComponentImpl.provideStepRegistryProvider.get());
            NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(
                    instance, appComponentImpl.provideAnalyticsManagerProvider.get());
            return instance;
        }

        /**
         * Three shared members plus eleven of its own, so each injection makes fourteen get()
         * calls. Whether this presenter shares any of these objects with other presenters depends
         * on how each provider is scoped in appComponentImpl.
         */
        private AttachmentsPresenter injectAttachmentsPresenter(
            AttachmentsPresenter instance) {
            ApiCheckPresenter_MembersInjector.injectToolbarManager(
                    instance, appComponentImpl.provideToolbarManagerProvider.get());
            NavigationStepPresenter_MembersInjector.injectStepRegistry(
                    instance, appComponentImpl.provideStepRegistryProvider.get());
            NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(
                    instance, appComponentImpl.provideAnalyticsManagerProvider.get());
            AttachmentsPresenter_MembersInjector.injectSettingsManager(
                    instance, appComponentImpl.provideSettingsManagerProvider.get());
            AttachmentsPresenter_MembersInjector.injectPatientsController(
                    instance, appComponentImpl.providePatientControllerProvider.get());
            AttachmentsPresenter_MembersInjector.injectActivityMonitor(
                    instance, appComponentImpl.provideActivityMonitorProvider.get());
            AttachmentsPresenter_MembersInjector.injectSettingsController(
                    instance, appComponentImpl.provideSettingsControllerProvider.get());
            // The dialog registry comes from provideDialogStepRegistryProvider, which is a
            // different provider from the provideStepRegistryProvider used for the step registry
            // above. Do not swap the two.
            AttachmentsPresenter_MembersInjector.injectDialogRegistry(
                    instance, appComponentImpl.provideDialogStepRegistryProvider.get());
            AttachmentsPresenter_MembersInjector.injectExamRepository(
                    instance, appComponentImpl.provideExamRepositoryProvider.get());
            AttachmentsPresenter_MembersInjector.injectDispatcher(
                    instance, appComponentImpl.provideRouterDispatcherProvider.get());
            AttachmentsPresenter_MembersInjector.injectStateHolder(
                    instance, appComponentImpl.provideStateHolderProvider.get());
            AttachmentsPresenter_MembersInjector.injectDispatchUtilHandler(
                    instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
            AttachmentsPresenter_MembersInjector.injectContextProvider(
                    instance, appComponentImpl.provideContextProvider.get());
            AttachmentsPresenter_MembersInjector.injectDataStore(
                    instance, appComponentImpl.provideDataStoreProvider.get());
            return instance;
        }

        /**
         * Both preview presenters receive the identical PreviewAttachmentPresenterBase member set
         * through that base's injector. A member added to the base has to be added to both
         * methods.
         */
        private PreviewAttachmentReflectionPresenter
            injectPreviewAttachmentReflectionPresenter(
                PreviewAttachmentReflectionPresenter instance) {
            ApiCheckPresenter_MembersInjector.injectToolbarManager(
                    instance, appComponentImpl.provideToolbarManagerProvider.get());
            NavigationStepPresenter_MembersInjector.injectStepRegistry(
                    instance, appComponentImpl.provideStepRegistryProvider.get());
            NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(
                    instance, appComponentImpl.provideAnalyticsManagerProvider.get());
            PreviewAttachmentPresenterBase_MembersInjector.injectSettingsManager(
                    instance, appComponentImpl.provideSettingsManagerProvider.get());
            PreviewAttachmentPresenterBase_MembersInjector.injectSettingsController(
                    instance, appComponentImpl.provideSettingsControllerProvider.get());
            PreviewAttachmentPresenterBase_MembersInjector.injectDialogRegistry(
                    instance, appComponentImpl.provideDialogStepRegistryProvider.get());
            PreviewAttachmentPresenterBase_MembersInjector.injectCheckupManager(
                    instance, appComponentImpl.provideCheckupManagerProvider.get());
            PreviewAttachmentPresenterBase_MembersInjector.injectDeviceManager(
                    instance, appComponentImpl.provideDeviceManagerProvider.get());
            PreviewAttachmentPresenterBase_MembersInjector.injectContextProvider(
                    instance, appComponentImpl.provideContextProvider.get());
            PreviewAttachmentPresenterBase_MembersInjector.injectPatientsController(
                    instance, appComponentImpl.providePatientControllerProvider.get());
            // The CCM repository member is filled from provideTasksRepositoryProvider. Whatever
            // that provider binds is what the presenter uses as its CCM repository.
            PreviewAttachmentPresenterBase_MembersInjector.injectCcmRepository(
                    instance, appComponentImpl.provideTasksRepositoryProvider.get());
            PreviewAttachmentPresenterBase_MembersInjector.injectDispatchUtilHandler(
                    instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
            PreviewAttachmentPresenterBase_MembersInjector.injectInsightsManager(
                    instance, appComponentImpl.provideInsightsManagerProvider.get());
            return instance;
        }

        /**
         * Mirrors injectPreviewAttachmentReflectionPresenter call for call. Keep the two in step.
         */
        private PreviewAttachmentAttachmentsPresenter
            injectPreviewAttachmentAttachmentsPresenter(
                PreviewAttachmentAttachmentsPresenter instance) {
            ApiCheckPresenter_MembersInjector.injectToolbarManager(
                    instance, appComponentImpl.provideToolbarManagerProvider.get());
            NavigationStepPresenter_MembersInjector.injectStepRegistry(
                    instance, appComponentImpl.provideStepRegistryProvider.get());
            NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(
                    instance, appComponentImpl.provideAnalyticsManagerProvider.get());
            PreviewAttachmentPresenterBase_MembersInjector.injectSettingsManager(
                    instance, appComponentImpl.provideSettingsManagerProvider.get());
            PreviewAttachmentPresenterBase_MembersInjector.injectSettingsController(
                    instance, appComponentImpl.provideSettingsControllerProvider.get());
            PreviewAttachmentPresenterBase_MembersInjector.injectDialogRegistry(
                    instance, appComponentImpl.provideDialogStepRegistryProvider.get());
            PreviewAttachmentPresenterBase_MembersInjector.injectCheckupManager(
                    instance, appComponentImpl.provideCheckupManagerProvider.get());
            PreviewAttachmentPresenterBase_MembersInjector.injectDeviceManager(
                    instance, appComponentImpl.provideDeviceManagerProvider.get());
            PreviewAttachmentPresenterBase_MembersInjector.injectContextProvider(
                    instance, appComponentImpl.provideContextProvider.get());
            PreviewAttachmentPresenterBase_MembersInjector.injectPatientsController(
                    instance, appComponentImpl.providePatientControllerProvider.get());
            PreviewAttachmentPresenterBase_MembersInjector.injectCcmRepository(
                    instance, appComponentImpl.provideTasksRepositoryProvider.get());
            PreviewAttachmentPresenterBase_MembersInjector.injectDispatchUtilHandler(
                    instance, appComponentImpl.provideDispatchUtilHandlerProvider.get());
            PreviewAttachmentPresenterBase_MembersInjector.injectInsightsManager(
                    instance, appComponentImpl.provideInsightsManagerProvider.get());
            return instance;
        }

        /**
         * Two mappings cross names here. The service lines data holder comes from
         * provideTytoServicesManagerProvider, and the service options manager comes from
         * provideTytoServiceTypeManagerProvider.
         */
        private ForwardExamPresenter injectForwardExamPresenter(
            ForwardExamPresenter instance) {
            ApiCheckPresenter_MembersInjector.injectToolbarManager(
                    instance, appComponentImpl.provideToolbarManagerProvider.get());
            NavigationStepPresenter_MembersInjector.injectStepRegistry(
                    instance, appComponentImpl.provideStepRegistryProvider.get());
            NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(
                    instance, appComponentImpl.provideAnalyticsManagerProvider.get());
            ForwardExamPresenter_MembersInjector.injectSettingsController(
                    instance, appComponentImpl.provideSettingsControllerProvider.get());
            ForwardExamPresenter_MembersInjector.injectWhatToDoController(
                    instance, appComponentImpl.provideWhatToDoControllerProvider.get());
            ForwardExamPresenter_MembersInjector.injectSettingsManager(
                    instance, appComponentImpl.provideSettingsManagerProvider.get());
            ForwardExamPresenter_MembersInjector.injectDispatcher(
                    instance, appComponentImpl.provideRouterDispatcherProvider.get());
            ForwardExamPresenter_MembersInjector.injectStateHolder(
                    instance, appComponentImpl.provideStateHolderProvider.get());
            ForwardExamPresenter_MembersInjector.injectTytoServiceLinesDataHolder(
                    instance, appComponentImpl.provideTytoServicesManagerProvider.get());
            ForwardExamPresenter_MembersInjector.injectTytoServiceOptionsManager(
                    instance, appComponentImpl.provideTytoServiceTypeManagerProvider.get());
            ForwardExamPresenter_MembersInjector.injectDialogRegistry(
                    instance, appComponentImpl.provideDialogStepRegistryProvider.get());
            // The factory is obtained by calling a method on appComponentImpl, not through a
            // Provider field's get(). That method runs on every injection of this presenter.
            ForwardExamPresenter_MembersInjector.injectForwardExamServiceLinesManagerFactory(
                    instance, appComponentImpl.forwardExamServiceLinesManagerFactory());
            return instance;
        }

        /**
         * Three shared members plus a settings manager through this class's own injector.
         */
        private ExamSentConfirmationPresenter injectExamSentConfirmationPresenter(
            ExamSentConfirmationPresenter instance) {
            ApiCheckPresenter_MembersInjector.injectToolbarManager(
                    instance, appComponentImpl.provideToolbarManagerProvider.get());
            NavigationStepPresenter_MembersInjector.injectStepRegistry(
                    instance, appComponentImpl.provideStepRegistryProvider.get());
            NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(
                    instance, appComponentImpl.provideAnalyticsManagerProvider.get());
            ExamSentConfirmationPresenter_MembersInjector.injectSettingsManager(
                    instance, appComponentImpl.provideSettingsManagerProvider.get());
            return instance;
        }

        /**
         * Only the three shared members.
         */
        private ConfirmAuthPartnerOrganizationPresenter
            injectConfirmAuthPartnerOrganizationPresenter(
                ConfirmAuthPartnerOrganizationPresenter instance) {
            ApiCheckPresenter_MembersInjector.injectToolbarManager(
                    instance, appComponentImpl.provideToolbarManagerProvider.get());
            NavigationStepPresenter_MembersInjector.injectStepRegistry(
                    instance, appComponentImpl.provideStepRegistryProvider.get());
            NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(
                    instance, appComponentImpl.provideAnalyticsManagerProvider.get());
            return instance;
        }

        private PatientHistoryPresenter injectPatientHistoryPresenter(
            PatientHistoryPresenter instance) {
            ApiCheckPresenter_MembersInjector.injectToolbarManager(
                    instance, appComponentImpl.provideToolbarManagerProvider.get());
            NavigationStepPresenter_MembersInjector.injectStepRegistry(
                    instance, appComponentImpl.provideStepRegistryProvider.get());
            NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(
                    instance, appComponentImpl.provideAnalyticsManagerProvider.get());
            // The history service is obtained by calling patientsHistoryService() on every
            // injection, not through a Provider field.
            PatientHistoryPresenter_MembersInjector.injectPatientsHistoryService(
                    instance, appComponentImpl.patientsHistoryService());
            PatientHistoryPresenter_MembersInjector.injectDispatcher(
                    instance, appComponentImpl.provideRouterDispatcherProvider.get());
            // The session manager is likewise obtained from a direct call to
            // onlineSessionManager() on each injection.
            PatientHistoryPresenter_MembersInjector.injectOnlineSessionManager(
                    instance, appComponentImpl.onlineSessionManager());
            return instance;
        }

        /**
         * Unlike PatientHistoryPresenter, this one gets no history service or online session
         * manager. Instead it receives a main controller, a settings controller, the router
         * dispatcher and a flow manager.
         */
        private PatientHistoryForProPresenter injectPatientHistoryForProPresenter(
            PatientHistoryForProPresenter instance) {
            ApiCheckPresenter_MembersInjector.injectToolbarManager(
                    instance, appComponentImpl.provideToolbarManagerProvider.get());
            NavigationStepPresenter_MembersInjector.injectStepRegistry(
                    instance, appComponentImpl.provideStepRegistryProvider.get());
            NavigationStepPresenter_MembersInjector.injectAnalyticsReporter(
                    instance, appComponentImpl.provideAnalyticsManagerProvider.get());
            PatientHistoryForProPresenter_MembersInjector.injectMainController(
                    instance, appComponentImpl.provideMainControllerProvider.get());
            PatientHistoryForProPresenter_MembersInjector.injectSettingsController(
                    instance, appComponentImpl.provideSettingsControllerProvider.get());
            PatientHistoryForProPresenter_MembersInjector.injectDispatcher(
                    instance, appComponentImpl.provideRouterDispatcherProvider.get());
            PatientHistoryForProPresenter_MembersInjector.injectFlowManager(
                    instance, appComponentImpl.provideFlowManagerProvider.get());
            return instance;
        }

        /**
         * The only presenter here that gets no step registry. Its analytics reporter is set
         * through its own injector rather than NavigationStepPresenter's, so code in it cannot
         * expect a step registry from this component. It also receives an analytics session
         * controller, which no other presenter in this file gets.
         */
        private PatientsHistoryPresenter injectPatientsHistoryPresenter(
            PatientsHistoryPresenter instance) {
            ApiCheckPresenter_MembersInjector.injectToolbarManager(
                    instance, appComponentImpl.provideToolbarManagerProvider.get());
            // Same direct patientsHistoryService() call as in injectPatientHistoryPresenter.
            PatientsHistoryPresenter_MembersInjector.injectPatientsHistoryService(
                    instance, appComponentImpl.patientsHistoryService());
            PatientsHistoryPresenter_MembersInjector.injectAnalyticsReporter(
                    instance, appComponentImpl.provideAnalyticsManagerProvider.get());
            PatientsHistoryPresenter_MembersInjector.injectAnalyticsSessionController(
                    instance, appComponentImpl.provideAnalyticsSessionControllerProvider.get());
            // Same direct onlineSessionManager() call as in injectPatientHistoryPresenter.
            PatientsHistoryPresenter_MembersInjector.injectOnlineSessionManager(
                    instance, appComponentImpl.onlineSessionManager());
            PatientsHistoryPresenter_MembersInjector.injectDispatcher(
                    instance, appComponentImpl.provideRouterDispatcherProvider.get());
            return instance;
        }
    }
}
