/*
 * Mutable persisted academy step with a numeric id; skipped and complete may be null.
 */
package com.torbevik.domain.models

data class AcademyPersistanceStep(
                    var type: String ,
                    var stepId: Int ,
                    var identifier: String ,
                    var skipped: Boolean?,
                    var complete: Boolean?
                )
