package com.torbevik.flows.core.serializer

import com.torbevik.core.extensions.getValue
import com.torbevik.core.extensions.iterateFields
import com.torbevik.core.extensions.setValue
import com.torbevik.flows.core.model.FlowModel
import java.lang.reflect.Field

class FlowSerializerImpl : FlowSerializer {
    override fun serialize(target: Any, model: FlowModel?) {
        // A null model leaves both the target and the model untouched.
        if (model == null) return
        iterateAnnotatedFields(target) { annotation, field ->
            if (!annotation.serialize) return@iterateAnnotatedFields
            val value = field.getValue(target)
            if (value != null) {
                model.add(annotation.key, value)
            } else {
                // A null field removes the key rather than storing null.
                model.remove(annotation.key)
            }
            // Reloads the field from the model after the write, so it ends up holding the model's
            // value for the key.
            field.setValue(target, model[annotation.key])
        }
    }

    override fun deserialize(target: Any, model: FlowModel?) {
        if (model == null) return
        iterateAnnotatedFields(target) { annotation, field ->
            if (!annotation.deserialize) return@iterateAnnotatedFields
            // The field is set on every call from what the model holds for the key; a primitive
            // field, which can't hold null, keeps its value while the key is missing.
            val value = model.get<Any>(annotation.key)
            if (value == null && field.type.isPrimitive) return@iterateAnnotatedFields
            field.setValue(target, value)
        }
    }

    override fun clear(target: Any, model: FlowModel?) {
        if (model == null) return
        iterateAnnotatedFields(target) { annotation, _ ->
            if (annotation.serialize && annotation.allowClear) {
                model.remove(annotation.key)
            }
        }
    }


    // Collects all annotated fields first, then runs the action on each of them
    private fun iterateAnnotatedFields(target: Any, action: (FlowSerialize, Field) -> Unit) {
        val fieldsList = mutableListOf<Pair<Field, FlowSerialize>>()
        target.iterateFields { field ->
            field.annotations.filterIsInstance<FlowSerialize>().forEach { fsAnnotation ->
                fieldsList.add(field to fsAnnotation)
            }
        }
        fieldsList.forEach { (field, fsAnnotation) ->
            action(fsAnnotation, field)
        }
    }
}
