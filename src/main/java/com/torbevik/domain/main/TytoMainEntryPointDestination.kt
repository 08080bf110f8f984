/*
 * Pairs a destination URL with a flag marking that it logs out.
 */
package com.torbevik.domain.main

data class TytoMainEntryPointDestination(val url: String, val isLogout: Boolean)
