/*
 * Holds a private resource-name constant under the JVM class name LoginManagerImplKt.
 */
@file:JvmName("LoginManagerImplKt")

package com.torbevik.domain.login

private const val RESOURCE_NAME_LOCATION_NAME = "LOCATION_NAME"
