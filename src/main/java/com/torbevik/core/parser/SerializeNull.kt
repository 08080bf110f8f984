/*
 * Marks a field whose null value is written as an explicit JSON null. Runtime retention lets the
 * converter find it by reflection.
 */
package com.torbevik.core.parser

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class SerializeNull
