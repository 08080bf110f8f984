/*
 * Two group kinds, ONLINE and OFFLINE, carried by CliniciansHeaderEntry as its type.
 */
package com.torbevik.domain.models

enum class CliniciansGroupType {
    ONLINE,
    OFFLINE,
    ;
}
