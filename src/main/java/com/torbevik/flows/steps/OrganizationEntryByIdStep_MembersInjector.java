/*
 * Fills the four dependency fields of an OrganizationEntryByIdStep from providers captured by
 * create. Each injectMembers call asks every provider once through get and stores the results on
 * the step. Only the serializer and exam repository go through the DispatchStep helpers. The
 * dispatcher and publicManager are written by this class's own static setters, and no step
 * registry or UI factory is supplied here.
 */
package com.torbevik.flows.steps;

import com.torbevik.data.repository.exam.ExamRepository;
import com.torbevik.domain.public_manager.PublicManager;
import com.torbevik.flows.core.serializer.FlowSerializer;
import com.torbevik.flows.core.step.base.DispatchStep_MembersInjector;
import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class OrganizationEntryByIdStep_MembersInjector implements MembersInjector<OrganizationEntryByIdStep> {
    private final Provider<FlowSerializer> flowSerializerProvider;
    private final Provider<ExamRepository> examRepositoryProvider;
    private final Provider<IActionDispatcher> dispatcherProvider;
    private final Provider<PublicManager> publicManagerProvider;

    private OrganizationEntryByIdStep_MembersInjector(Provider<FlowSerializer> provider, Provider<ExamRepository> provider2, Provider<IActionDispatcher> provider3, Provider<PublicManager> provider4) {
        this.flowSerializerProvider = provider;
        this.examRepositoryProvider = provider2;
        this.dispatcherProvider = provider3;
        this.publicManagerProvider = provider4;
    }

    public static MembersInjector<OrganizationEntryByIdStep> create(Provider<FlowSerializer> provider, Provider<ExamRepository> provider2, Provider<IActionDispatcher> provider3, Provider<PublicManager> provider4) {
        return new OrganizationEntryByIdStep_MembersInjector(provider, provider2, provider3, provider4);
    }

    /**
     * This setter writes the step's dispatcher field itself, rather than going through the
     * DispatchNavigationStep helper that other injectors in this package use.
     */
    public static void injectDispatcher(OrganizationEntryByIdStep organizationEntryByIdStep, IActionDispatcher iActionDispatcher) {
        organizationEntryByIdStep.dispatcher = iActionDispatcher;
    }

    public static void injectPublicManager(OrganizationEntryByIdStep organizationEntryByIdStep, PublicManager publicManager) {
        organizationEntryByIdStep.publicManager = publicManager;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(OrganizationEntryByIdStep organizationEntryByIdStep) {
        // Each injection makes four get calls, in the order the providers were passed to create:
        // serializer, exam repository, dispatcher, then publicManager.
        DispatchStep_MembersInjector.injectFlowSerializer(organizationEntryByIdStep, this.flowSerializerProvider.get());
        DispatchStep_MembersInjector.injectExamRepository(organizationEntryByIdStep, this.examRepositoryProvider.get());
        injectDispatcher(organizationEntryByIdStep, this.dispatcherProvider.get());
        injectPublicManager(organizationEntryByIdStep, this.publicManagerProvider.get());
    }
}
