/*
 * Reads Gson trees through lazy key paths and writes JSON text for OkHttp request bodies. Indexing
 * with get only builds a JsonPath chain, and getElement later walks up to the JsonRoot and
 * descends one object key per step. Strict getters turn any failure into a JsonMismatch that names
 * the slash-joined path and the actual value, while the getNull variants return null instead.
 */
package sk.evlenex.bistro.bistroapi

import com.google.gson.JsonElement
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink

/**
 * Starting point for lookups: root["a"]["b"] reads nothing until a getter runs.
 */
operator fun JsonElement.get(key: String): Json =
    JsonRoot(this).get(key)

operator fun Json.get(key: String): Json =
    JsonPath(this, key)

fun Json.getString(): String = check { it.asString }

fun Json.getInt(): Int = check { it.asInt }

fun Json.getLong(): Long = check { it.asLong }

fun Json.getBool(): Boolean = check { it.asBoolean }

fun Json.getDouble(): Double = check { it.asDouble }

fun Json.getFloat(): Float = check { it.asFloat }

/**
 * Each array item becomes its own JsonRoot, so key paths in later errors start again at the item.
 */
fun Json.getList(): List<Json> =
    check { it.asJsonArray }.map { JsonRoot(it) }

fun Json.getKeys(): List<String> =
    check { it.asJsonObject }.entrySet().map { it.key }

/**
 * A missing key or a non-array value gives an empty list rather than an error.
 */
fun <A> Json.mapItems(f: (Json) -> A): List<A> =
    getNullList()?.map(f) ?: emptyList()

fun Json.getNullString(): String? =
    try {
        getElement().asString
    } catch(e: Exception) {
        null
    }

fun Json.getNullDouble(): Double? =
    try {
        getElement().asDouble
    } catch(e: Exception) {
        null
    }

fun Json.getNullFloat(): Float? =
    try {
        getElement().asFloat
    } catch(e: Exception) {
        null
    }

fun Json.getNullInt(): Int? =
    try {
        getElement().asInt
    } catch(e: Exception) {
        null
    }

fun Json.getNullBool(): Boolean? =
    try {
        getElement().asBoolean
    } catch(e: Exception) {
        null
    }

fun Json.getNullList(): List<Json>? =
    try {
        getList()
    } catch(e: Exception) {
        null
    }

fun Json.getNullLong(): Long? =
    try {
        getElement().asLong
    } catch(e: Exception) {
        null
    }

/**
 * False for a JSON null, and also for a missing key or a non-object parent, since those make
 * getElement throw.
 */
fun Json.getExists(): Boolean =
    try {
        !getElement().isJsonNull
    } catch(e: Exception) {
        false
    }

fun <T> Json.ifExists(f: (Json) -> T): T? =
    if (getExists()) f(this) else null

fun Json.getElement(): JsonElement = when (this) {
    is JsonRoot -> element
    is JsonPath -> parent.getElement().asJsonObject[key]
}

private inline fun <R> Json.check(parse: (JsonElement) -> R): R =
    try {
        parse(getElement())
    } catch (e: Exception) {
        throw JsonMismatch("Failed to parse key '${keyPath()}', actual value: ${elementToString()}")
    }

private fun Json.elementToString(): String = try {
    getElement().toString()
} catch (e: Exception) {
    "element not found"
}

/**
 * Collects keys innermost first: root["a"]["b"] gives ["b"], then ["a","b"], then "a/b" at the
 * root.
 */
tailrec private fun Json.keyPath(keys: List<String> = emptyList()): String = when (this) {
    is JsonRoot -> keys.joinToString("/")
    is JsonPath -> parent.keyPath(listOf(key) + keys)
}

fun json(block: JsonBuilder.() -> Unit): String =
    JsonBuilder().apply(block).toString()

/**
 * True for a JSON true or the number 1; anything else, including a missing key, is false.
 */
fun booleanOrInt(json: Json): Boolean = json.getNullBool() == true || json.getNullInt() == 1

fun jsonBlock(block: JsonBuilderWithEmitter.() -> Unit, emit: (String) -> Unit) {
    emit("{")
    block(JsonBuilderWithEmitter(emit))
    emit("}")
}

fun jsonBody(block: JsonBuilderWithEmitter.() -> Unit): RequestBody =
    object : RequestBody() {

        override fun contentType() =
            "application/json; charset=utf-8".toMediaTypeOrNull()

        // The block runs again on each write and streams its text straight into the sink.
        override fun writeTo(sink: BufferedSink) {
            jsonBlock(block, sink::writeUtf8)
        }
    }
