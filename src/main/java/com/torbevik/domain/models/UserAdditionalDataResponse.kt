/*
 * Gson target for the server's seen-flag map, keyed by video server name.
 */
package com.torbevik.domain.models

import java.util.HashMap

data class UserAdditionalDataResponse (
    val videosSeen: HashMap<String, String>
)
