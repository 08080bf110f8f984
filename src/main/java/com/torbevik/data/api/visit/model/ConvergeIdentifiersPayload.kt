/*
 * Holds three required string identifiers together, each one mutable after construction.
 */
package com.torbevik.data.api.visit.model

data class ConvergeIdentifiersPayload(var patientId :String ,
                                      var encounterId :String ,
                                      var accountId :String )
