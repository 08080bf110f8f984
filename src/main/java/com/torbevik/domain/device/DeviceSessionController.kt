/*
 * Declares an empty device session contract that has no members.
 */
package com.torbevik.domain.device

interface DeviceSessionController {
}
