/*
 * Supplies a VisitNotificationNotesManager by resolving a visit repository, an exam manager, a
 * state holder, a TytoBus and a settings manager and passing them to
 * DomainModule.provideVisitNotificationNotesManager. create only records the module and five
 * providers. get() resolves them on each call and delegates to the static
 * provideVisitNotificationNotesManager. A null from the module is turned into a
 * NullPointerException instead of being returned.
 */
package com.torbevik.di.module;

import com.torbevik.data.repository.visit.VisitRepository;
import com.torbevik.domain.exam.ExamManager;
import com.torbevik.domain.interfaces.TytoBus;
import com.torbevik.domain.settings.SettingsManager;
import com.torbevik.domain.state_holder.StateHolder;
import com.torbevik.domain.visit.notes.VisitNotificationNotesManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideVisitNotificationNotesManagerFactory implements Factory<VisitNotificationNotesManager> {
  /**
   * The module is dereferenced only inside the static method, so a null module fails after all
   * five providers have been resolved.
   */
  private final DomainModule module;

  private final Provider<VisitRepository> visitRepositoryProvider;

  private final Provider<ExamManager> examManagerProvider;

  private final Provider<StateHolder> stateHolderProvider;

  private final Provider<TytoBus> tytoBusProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  /**
   * The constructor is private, so create is the only way to get an instance.
   */
  private DomainModule_ProvideVisitNotificationNotesManagerFactory(DomainModule module,
      Provider<VisitRepository> visitRepositoryProvider, Provider<ExamManager> examManagerProvider,
      Provider<StateHolder> stateHolderProvider, Provider<TytoBus> tytoBusProvider,
      Provider<SettingsManager> settingsManagerProvider) {
    this.module = module;
    this.visitRepositoryProvider = visitRepositoryProvider;
    this.examManagerProvider = examManagerProvider;
    this.stateHolderProvider = stateHolderProvider;
    this.tytoBusProvider = tytoBusProvider;
    this.settingsManagerProvider = settingsManagerProvider;
  }

  @Override
  public VisitNotificationNotesManager get() {
    // Evaluation runs visit repository, exam manager, state holder, bus, settings manager, then
    // the module method. A provider that throws stops everything after it. Every call repeats
    // these six steps, and nothing is cached here.
    return provideVisitNotificationNotesManager(module, visitRepositoryProvider.get(), examManagerProvider.get(), stateHolderProvider.get(), tytoBusProvider.get(), settingsManagerProvider.get());
  }

  public static DomainModule_ProvideVisitNotificationNotesManagerFactory create(
      DomainModule module, Provider<VisitRepository> visitRepositoryProvider,
      Provider<ExamManager> examManagerProvider, Provider<StateHolder> stateHolderProvider,
      Provider<TytoBus> tytoBusProvider, Provider<SettingsManager> settingsManagerProvider) {
    return new DomainModule_ProvideVisitNotificationNotesManagerFactory(module, visitRepositoryProvider, examManagerProvider, stateHolderProvider, tytoBusProvider, settingsManagerProvider);
  }

  public static VisitNotificationNotesManager provideVisitNotificationNotesManager(
      DomainModule instance, VisitRepository visitRepository, ExamManager examManager,
      StateHolder stateHolder, TytoBus tytoBus, SettingsManager settingsManager) {
    // The method is static so the module method can be reached with already-built dependencies,
    // skipping providers entirely.
    return Preconditions.checkNotNullFromProvides(instance.provideVisitNotificationNotesManager(visitRepository, examManager, stateHolder, tytoBus, settingsManager));
  }
}
