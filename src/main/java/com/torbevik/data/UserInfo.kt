package com.torbevik.data

/**
 * What LightAuthenticationStorage keeps for one user: the light-authentication token.
 */
data class UserInfo(val token: String)
