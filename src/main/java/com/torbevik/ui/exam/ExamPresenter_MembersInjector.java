/*
 * Fills two dependencies of an ExamPresenter that has already been constructed. Unlike the other
 * presenters here, it gets no step registry or analytics reporter. injectMembers sets the toolbar
 * manager through ApiCheckPresenter_MembersInjector and then the exam controller through
 * injectExamController.
 */
package com.torbevik.ui.exam;

import com.torbevik.domain.exam.ExamController;
import com.torbevik.domain.onboarding.navigation.ToolbarManager;
import com.torbevik.ui.base.ApiCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ExamPresenter_MembersInjector implements MembersInjector<ExamPresenter> {
    private final Provider<ToolbarManager> toolbarManagerProvider;

    private final Provider<ExamController> examControllerProvider;

    private ExamPresenter_MembersInjector(Provider<ToolbarManager> toolbarManagerProvider, Provider<ExamController> examControllerProvider) {

        this.toolbarManagerProvider = toolbarManagerProvider;
        this.examControllerProvider = examControllerProvider;
    }

    @Override
    public void injectMembers(ExamPresenter instance) {
        // The toolbar manager is resolved and set first. If that provider throws, examController
        // is never set on this call.
        ApiCheckPresenter_MembersInjector.injectToolbarManager(instance, toolbarManagerProvider.get());
        injectExamController(instance, examControllerProvider.get());
    }

    /**
     * Builds a new injector each time. The private constructor makes this the only way to get one.
     */
    public static MembersInjector<ExamPresenter> create(Provider<ToolbarManager> toolbarManagerProvider, Provider<ExamController> examControllerProvider) {
        return new ExamPresenter_MembersInjector(toolbarManagerProvider, examControllerProvider);}

    /**
     * Writes examController directly, so the field must be visible within com.torbevik.ui.exam.
     */
    public static void injectExamController(ExamPresenter instance, ExamController examController) {
        instance.examController = examController;
    }
}
