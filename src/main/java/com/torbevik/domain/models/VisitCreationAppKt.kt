/*
 * Adds one Boolean property per VisitCreationApp constant, true only for that constant; JvmName
 * sets the Java class name.
 */
@file:JvmName("VisitCreationAppKt")

package com.torbevik.domain.models

val VisitCreationApp.isUnchanged: Boolean
    get() = this == VisitCreationApp.UNCHANGED

val VisitCreationApp.isTyto: Boolean
    get() = this == VisitCreationApp.TYTO

val VisitCreationApp.isExternal: Boolean
    get() = this == VisitCreationApp.EXTERNAL
