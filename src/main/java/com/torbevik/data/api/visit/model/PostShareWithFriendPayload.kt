/*
 * Bundles an email, a first and last name, and an integer visit id, all mutable.
 */
package com.torbevik.data.api.visit.model

/**
 * Every field must be passed; the clinician id may be null but has no default, so callers supply
 * null explicitly.
 */
data class PostShareWithFriendPayload(var email : String,
                                      var firstName : String,
                                      var lastName : String,
                                      var visitId  :Int,
                                      var privateClinicianId :Int?)
