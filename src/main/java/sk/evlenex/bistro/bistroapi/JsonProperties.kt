/*
 * Read-only extension properties that each forward to the Json getter of the same name, so call
 * sites read a value without parentheses.
 */
package sk.evlenex.bistro.bistroapi

import com.google.gson.JsonElement

/**
 * Property forms of the readers in JsonKt.kt (json["x"].string is json["x"].getString()).
 */
val Json.string: String get() = getString()
val Json.int: Int get() = getInt()
val Json.long: Long get() = getLong()
val Json.bool: Boolean get() = getBool()
val Json.double: Double get() = getDouble()
val Json.float: Float get() = getFloat()
val Json.list: List<Json> get() = getList()
val Json.keys: List<String> get() = getKeys()
/**
 * Each property runs its getter on every access; nothing is cached here.
 */
val Json.nullString: String? get() = getNullString()
val Json.nullDouble: Double? get() = getNullDouble()
val Json.nullFloat: Float? get() = getNullFloat()
val Json.nullInt: Int? get() = getNullInt()
val Json.nullBool: Boolean? get() = getNullBool()
val Json.nullList: List<Json>? get() = getNullList()
val Json.nullLong: Long? get() = getNullLong()
val Json.exists: Boolean get() = getExists()
val Json.element: JsonElement get() = getElement()
