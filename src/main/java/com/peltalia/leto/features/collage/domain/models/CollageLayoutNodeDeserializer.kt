/*
 * Gson deserializer that turns one JSON object into a CollageLayoutNode, switching on its "type"
 * string and recursing into the children of each split. A cell needs an id and a split needs
 * children, or a JsonParseException is thrown. Ratios default to 1f per child, and adjustable
 * defaults to false.
 */
package com.peltalia.leto.features.collage.domain.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

/**
 * Reads a layout node of the raw templates: {"type":"cell","id":"A"} or
 * {"type":"split","axis":"horizontal","ratios":[0.5,0.5],"adjustable":true,"children":[...]}.
 * Missing ratios mean equal shares; a split without "adjustable" has no draggable dividers.
 */
class CollageLayoutNodeDeserializer : JsonDeserializer<CollageLayoutNode> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): CollageLayoutNode {
        // A non-object element fails here with Gson's IllegalStateException, before any type
        // check.
        val obj = json.asJsonObject
        // A missing "type" gives null and falls to the else branch.
        return when (val type = obj.get("type")?.asString) {
            "cell" -> CollageLayoutNode.Cell(
                obj.get("id")?.asString ?: throw JsonParseException("Collage cell without id")
            )
            "split" -> {
                // Calls itself directly rather than through context, so nested nodes parse the
                // same way whatever adapters the context holds.
                val children = obj.getAsJsonArray("children")?.map {
                    deserialize(it, typeOfT, context)
                } ?: throw JsonParseException("Collage split without children")
                // Example: three children and no ratios give [1f, 1f, 1f]; ratios that are present
                // are taken as written.
                val ratios = obj.getAsJsonArray("ratios")?.map { it.asFloat }
                    ?: List(children.size) { 1f }
                CollageLayoutNode.Split(
                    axis = CollageAxis.valueOf(obj.get("axis").asString),
                    ratios = ratios,
                    adjustable = obj.get("adjustable")?.asBoolean ?: false,
                    children = children,
                )
            }
            else -> throw JsonParseException("Unknown collage layout node type: $type")
        }
    }
}
