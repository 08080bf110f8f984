/*
 * Gson factory for classes with fields marked SerializeNull. Their JSON is built by Gson's normal
 * adapter, then entries for unmarked fields that are JsonNull are removed, and the rest is written
 * with null output forced on, so only marked fields can show up as explicit nulls. Reading is
 * unchanged.
 */
package com.torbevik.core.parser

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.lang.reflect.Field

class SerializableAsNullConverter : TypeAdapterFactory {
    /**
     * Gives the JSON key for a field: the SerializedName value if the field has that annotation,
     * otherwise the field's own name.
     */
    private fun Field.serializedName(): String = declaredAnnotations.filterIsInstance<SerializedName>().firstOrNull()?.value ?: name

    override fun <T : Any?> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // Only fields declared on the raw class itself are examined, not those inherited from
        // superclasses.
        val fields = type.rawType.declaredFields
        val serializeNull =
            fields
                .mapNotNull { field ->
                    field.declaredAnnotations.filterIsInstance<SerializeNull>().let { it.ifEmpty { null } }?.let { field }
                }
        val nullableFields = serializeNull.map { it.serializedName() }
        // Keys of unmarked fields. Example: marked a and unmarked b, both null with JsonNull in
        // the tree, gives b removed and output {"a":null}.
        val alwaysSerialized = fields.map { it.serializedName() } - nullableFields
        // Returning null tells Gson this factory does not handle the type, so classes without
        // marked fields use their usual adapter.
        if (nullableFields.isEmpty()) return null
        // getDelegateAdapter skips this factory, so building the tree does not call back into this
        // adapter.
        val delegateTypeAdapterFactory = gson.getDelegateAdapter(this, type)
        val elementTypeAdapter = gson.getAdapter(JsonElement::class.java)

        return object : TypeAdapter<T>() {
            override fun write(writer: JsonWriter, data: T) {
                if (data == null) {
                    writer.nullValue()
                    return
                }
                // Absent keys are kept as they are; only keys present as JsonNull are removed
                // below.
                val tree = delegateTypeAdapterFactory.toJsonTree(data).asJsonObject

                // Собираем NonNull поля, которые оказались null
                val fieldsToRemove =
                    alwaysSerialized
                        .filterNot { tree.get(it) !is JsonNull }

                // Убираем все поля, которые не заполнены
                fieldsToRemove.forEach(tree::remove)

                // Пишем данные напрямую, без делегации
                val prevSerializeNulls = writer.serializeNulls
                writer.serializeNulls = true
                elementTypeAdapter.write(writer, tree)
                // The writer's earlier setting is restored so the rest of the document keeps its
                // own null handling.
                writer.serializeNulls = prevSerializeNulls
            }

            override fun read(reader: JsonReader): T? = delegateTypeAdapterFactory.read(reader)
        }
    }
}
