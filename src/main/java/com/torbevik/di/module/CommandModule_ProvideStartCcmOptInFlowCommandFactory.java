/*
 * Supplies the Command that starts the CCM opt-in flow, built from the action dispatcher, a
 * CcmFlowManager and an AnalyticsEventsManager. create wires the module and the three providers
 * once. Each get() resolves them and calls the module's provide method through the static helper,
 * which rejects null.
 */
package com.torbevik.di.module;

import com.torbevik.domain.ccm.CcmFlowManager;
import com.torbevik.domain.interfaces.AnalyticsEventsManager;
import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.router.command.core.Command;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CommandModule_ProvideStartCcmOptInFlowCommandFactory implements Factory<Command> {
  private final CommandModule module;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<CcmFlowManager> ccmFlowManagerProvider;

  /**
   * The "reporter" name differs from its type; this is the AnalyticsEventsManager the module
   * method receives as analyticsReporter.
   */
  private final Provider<AnalyticsEventsManager> analyticsReporterProvider;

  private CommandModule_ProvideStartCcmOptInFlowCommandFactory(CommandModule module,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<CcmFlowManager> ccmFlowManagerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
    this.ccmFlowManagerProvider = ccmFlowManagerProvider;
    this.analyticsReporterProvider = analyticsReporterProvider;
  }

  @Override
  public Command get() {
    // Here the dispatcher comes first and the CCM flow manager second, the reverse of their order
    // in the ACT score factory, so argument order must follow each module method's signature.
    return provideStartCcmOptInFlowCommand(module, dispatcherProvider.get(), ccmFlowManagerProvider.get(), analyticsReporterProvider.get());
  }

  public static CommandModule_ProvideStartCcmOptInFlowCommandFactory create(CommandModule module,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<CcmFlowManager> ccmFlowManagerProvider,
      Provider<AnalyticsEventsManager> analyticsReporterProvider) {
    return new CommandModule_ProvideStartCcmOptInFlowCommandFactory(module, dispatcherProvider, ccmFlowManagerProvider, analyticsReporterProvider);
  }

  /**
   * Throws NullPointerException via checkNotNullFromProvides if the module's method returns null.
   */
  public static Command provideStartCcmOptInFlowCommand(CommandModule instance,
      IActionDispatcher dispatcher, CcmFlowManager ccmFlowManager,
      AnalyticsEventsManager analyticsReporter) {
    return Preconditions.checkNotNullFromProvides(instance.provideStartCcmOptInFlowCommand(dispatcher, ccmFlowManager, analyticsReporter));
  }
}
