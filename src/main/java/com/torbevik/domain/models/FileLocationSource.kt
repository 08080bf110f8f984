/*
 * Names three possible locations of a file: Device, Mobile and Server.
 */
package com.torbevik.domain.models

enum class FileLocationSource {
    Device,
    Mobile,
    Server
}
