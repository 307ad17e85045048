/*
 * Serializes loosely typed values, such as JSON-like maps and lists, for kotlinx.serialization
 * without declared types. serialize picks an encoder call from the runtime type and recurses
 * through lists and maps with fresh AnySerializer instances. deserialize reads nothing and returns
 * null, so this serializer only writes.
 */
package com.moengage.condition.evaluator.internal.serializer

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class AnySerializer : KSerializer<Any?> {
    /**
     * A new class descriptor with no elements is built on every access.
     */
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("AnySerializer")

    /**
     * Always yields null without consuming input from the decoder.
     */
    override fun deserialize(decoder: Decoder): Any? = null

    override fun serialize(encoder: Encoder, value: Any?) {
        // Only String, Int, Long, Double and Boolean are written as primitives; anything else,
        // including null, Float or Short, is written as null.
        when (value) {
            is String -> encoder.encodeString(value)
            is Int -> encoder.encodeInt(value)
            is Long -> encoder.encodeLong(value)
            is Double -> encoder.encodeDouble(value)
            is Boolean -> encoder.encodeBoolean(value)
            is List<*> -> encoder.encodeSerializableValue(ListSerializer(AnySerializer()), value.map { it })
            is Map<*, *> -> encoder.encodeSerializableValue(
                MapSerializer(String.serializer(), AnySerializer()),
                value.entries.associate { it.key as String to it.value }
            )
            else -> encoder.encodeNull()
        }
    }
}
