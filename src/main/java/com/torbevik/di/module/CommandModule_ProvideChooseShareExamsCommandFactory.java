/*
 * Builds a Command from an IActionDispatcher and an ExamController by passing both to
 * CommandModule.provideChooseShareExamsCommand. create stores the two providers, and every get
 * resolves them together. Each call can therefore produce a new command, using whatever instances
 * those bindings hand out.
 */
package com.torbevik.di.module;

import com.torbevik.domain.exam.ExamController;
import com.torbevik.ui.router.IActionDispatcher;
import com.torbevik.ui.router.command.core.Command;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CommandModule_ProvideChooseShareExamsCommandFactory implements Factory<Command> {
  private final CommandModule module;

  private final Provider<IActionDispatcher> dispatcherProvider;

  private final Provider<ExamController> examControllerProvider;

  private CommandModule_ProvideChooseShareExamsCommandFactory(CommandModule module,
      Provider<IActionDispatcher> dispatcherProvider,
      Provider<ExamController> examControllerProvider) {
    this.module = module;
    this.dispatcherProvider = dispatcherProvider;
    this.examControllerProvider = examControllerProvider;
  }

  @Override
  public Command get() {
    // The arguments resolve left to right, so the dispatcher is fetched before the exam
    // controller.
    return provideChooseShareExamsCommand(module, dispatcherProvider.get(), examControllerProvider.get());
  }

  public static CommandModule_ProvideChooseShareExamsCommandFactory create(
      CommandModule module, Provider<IActionDispatcher> dispatcherProvider,
      Provider<ExamController> examControllerProvider) {
    return new CommandModule_ProvideChooseShareExamsCommandFactory(module, dispatcherProvider, examControllerProvider);
  }

  public static Command provideChooseShareExamsCommand(CommandModule instance,
      IActionDispatcher dispatcher, ExamController examController) {
    // If the module method returns null, this throws NullPointerException, which keeps null
    // commands out of the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideChooseShareExamsCommand(dispatcher, examController));
  }
}
