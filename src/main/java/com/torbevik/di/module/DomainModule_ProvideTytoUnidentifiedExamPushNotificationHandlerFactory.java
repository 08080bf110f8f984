/*
 * Supplies a TytoPushNotificationHandler to Dagger, obtained from
 * DomainModule.provideTytoUnidentifiedExamPushNotificationHandler with an UnidentifiedExamsManager
 * as its only dependency. get resolves that manager from its provider and goes through the static
 * helper, which rejects a null result. create is the public way to obtain the factory.
 */
package com.torbevik.di.module;

import com.torbevik.domain.notifications.handler.TytoPushNotificationHandler;
import com.torbevik.domain.unidentified_exams.UnidentifiedExamsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DomainModule_ProvideTytoUnidentifiedExamPushNotificationHandlerFactory implements Factory<TytoPushNotificationHandler> {
  private final DomainModule module;

  private final Provider<UnidentifiedExamsManager> unidentifiedExamsManagerProvider;

  private DomainModule_ProvideTytoUnidentifiedExamPushNotificationHandlerFactory(DomainModule module,
      Provider<UnidentifiedExamsManager> unidentifiedExamsManagerProvider) {
    this.module = module;
    this.unidentifiedExamsManagerProvider = unidentifiedExamsManagerProvider;
  }

  @Override
  public TytoPushNotificationHandler get() {
    // The manager provider is resolved on every call, and the module method runs again each time.
    return provideTytoUnidentifiedExamPushNotificationHandler(module, unidentifiedExamsManagerProvider.get());
  }

  public static DomainModule_ProvideTytoUnidentifiedExamPushNotificationHandlerFactory create(
      DomainModule module,
      Provider<UnidentifiedExamsManager> unidentifiedExamsManagerProvider) {
    return new DomainModule_ProvideTytoUnidentifiedExamPushNotificationHandlerFactory(module, unidentifiedExamsManagerProvider);
  }

  public static TytoPushNotificationHandler provideTytoUnidentifiedExamPushNotificationHandler(
      DomainModule module, UnidentifiedExamsManager unidentifiedExamsManager) {
    // A null from the module raises a NullPointerException here, so the handler returned is never
    // null.
    return Preconditions.checkNotNullFromProvides(module.provideTytoUnidentifiedExamPushNotificationHandler(unidentifiedExamsManager));
  }
}
