/*
 * Pairs a session token with a username; either may be null.
 */
package com.torbevik.domain.models

data class SessionInfo(val token: String?, val username: String?)
