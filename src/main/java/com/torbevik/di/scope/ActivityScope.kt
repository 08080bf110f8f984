package com.torbevik.di.scope

import javax.inject.Scope

/**
 * Scope of the activity subcomponent: a binding with it has one instance per ActivityComponent.
 */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
