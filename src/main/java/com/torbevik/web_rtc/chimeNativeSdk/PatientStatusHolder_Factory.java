/*
 * Supplies PatientStatusHolder objects to Dagger without dependencies. create returns one shared
 * factory held lazily by InstanceHolder, while get builds a new holder on every call.
 */
package com.torbevik.web_rtc.chimeNativeSdk;

import dagger.internal.Factory;

public final class PatientStatusHolder_Factory implements Factory<PatientStatusHolder> {
  @Override
  public PatientStatusHolder get() {
    return newInstance();
  }

  public static PatientStatusHolder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PatientStatusHolder newInstance() {
    return new PatientStatusHolder();
  }

  private static final class InstanceHolder {
    static final PatientStatusHolder_Factory INSTANCE = new PatientStatusHolder_Factory();
  }
}
