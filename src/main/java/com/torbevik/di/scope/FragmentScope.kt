package com.torbevik.di.scope

import javax.inject.Scope

/**
 * Scope of the fragment subcomponent: a binding with it has one instance per FragmentComponent.
 */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class FragmentScope
