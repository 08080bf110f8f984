/*
 * Sets the single dispatcher field of an existing LLMDisclaimerFragment from a provider stored by
 * create. Each injectMembers call asks the provider again and overwrites the field.
 */
package com.torbevik.ui.llm_chat;

import com.torbevik.ui.router.IActionDispatcher;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LLMDisclaimerFragment_MembersInjector implements MembersInjector<LLMDisclaimerFragment> {
  private final Provider<IActionDispatcher> dispatcherProvider;

  private LLMDisclaimerFragment_MembersInjector(Provider<IActionDispatcher> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public void injectMembers(LLMDisclaimerFragment instance) {
    injectDispatcher(instance, dispatcherProvider.get());
  }

  public static MembersInjector<LLMDisclaimerFragment> create(
      Provider<IActionDispatcher> dispatcherProvider) {
    return new LLMDisclaimerFragment_MembersInjector(dispatcherProvider);
  }

  // The field is written directly, so a null fragment throws NullPointerException here, and the
  // field must stay visible to this package.
  public static void injectDispatcher(LLMDisclaimerFragment instance,
      IActionDispatcher dispatcher) {
    instance.dispatcher = dispatcher;
  }
}
