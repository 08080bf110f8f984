/*
 * Maps custom fields into the domain model, attaching the owning entity name that the JSON record
 * lacks, and copies domain entries.
 */
package com.torbevik.flows.feature.registration.model

import com.torbevik.domain.models.CustomFieldEntry

fun CustomFieldEntryResult.toCustomFieldEntry(entity: String) : CustomFieldEntry{
    return CustomFieldEntry(
        name=name,
        entity=entity,
        displayName=displayName,
        dataType=dataType,
        isMandatory=isMandatory,
        value=value,
        options = options
    )
}

/**
 * Arguments are positional, so they must follow the constructor's parameter order. The options
 * list reference is passed unchanged.
 */
fun CustomFieldEntry.duplicate() : CustomFieldEntry{
    return CustomFieldEntry(
        name,
        entity,
        displayName,
        dataType,
        isMandatory,
        value,
        options
    )
}
