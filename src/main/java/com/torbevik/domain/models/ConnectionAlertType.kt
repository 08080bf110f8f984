/*
 * Three connection alert states: none, connecting, and not found.
 */
package com.torbevik.domain.models

enum class ConnectionAlertType{
    NONE,
    CONNECTING,
    NOTFOUND;
}
