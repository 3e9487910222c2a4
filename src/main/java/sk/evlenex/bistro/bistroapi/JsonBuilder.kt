/*
 * Builds the body of a JSON object as comma-separated key-value pairs in a buffer, and only
 * toString adds the braces. Pairs are written with rangeTo inside the builder's scope and appear
 * in call order. A comma goes before a key whenever the buffer is not empty, so the first pair
 * gets none.
 */
package sk.evlenex.bistro.bistroapi

import com.google.gson.Gson

class JsonBuilder {
    private var buffer: StringBuilder = StringBuilder()

    fun appendRaw(text: String) = buffer.append(text)
    /**
     * A string starting with '{' is taken as encoded JSON and inserted as is. For example,
     * "a".."x" adds "a":"x", while "a".."{\"b\":1}" adds the object unquoted.
     */
    operator fun String.rangeTo(v: String) = append(this, if (v.startsWith('{')) (v) else Gson().toJson(v))
    /**
     * Any other value is inserted unquoted by its toString, so "n"..3 adds "n":3.
     */
    operator fun String.rangeTo(v: Any) = append(this, v.toString())
    operator fun String.rangeTo(v: JsonNull) = append(this, "null")
    operator fun <A> String.rangeTo(v: List<A>) = appendList(this, v)

    // The same writers called with the key as first argument: rangeTo("type", "listen").
    @JvmName("rangeToKey") fun rangeTo(key: String, value: String) = key.rangeTo(value)
    @JvmName("rangeToKey") fun rangeTo(key: String, value: Any) = key.rangeTo(value)
    @JvmName("rangeToKey") fun <A> rangeTo(key: String, value: List<A>) = key.rangeTo(value)

    private fun append(key: String, value: String) = buffer.append(
        (if (buffer.isEmpty()) StringBuilder("\"") else StringBuilder(",\"")).append(key).append("\":").toString().plus(value)
    )

    private fun <A> appendList(key: String, value: List<A>) {
        val append = (if (buffer.isEmpty()) StringBuilder("\"") else StringBuilder(",\"")).append(key).append("\":").toString()
        (buffer).append(append)
        if (value.isEmpty()) {
            (buffer).append("[]")
        } else if (value.size == 1) {
            (buffer).append("[" + listItem(value[0]) + "]")
        } else {
            // With two items, i=0 writes "[a" and i=1 writes ",b]", giving [a,b]. The size-1
            // branch is needed because its only index is both first and last.
            for (i in value.indices) {
                (buffer).append(
                    if (i == 0) "[" + listItem(value[i])
                    else if (i == value.size - 1) "," + listItem(value[i]) + "]"
                    else "," + listItem(value[i])
                )
            }
        }
    }

    // Strings are quoted unless they already hold a JSON object; nested iterables become JSON arrays.
    private fun listItem(item: Any?): Any? = when (item) {
        is String -> if (item.startsWith('{')) (item) else Gson().toJson(item)
        is Iterable<*> -> withoutSpaces(item.map { listItem(it) }.toList())
        else -> item
    }

    /**
     * Joins items that are already encoded into array text with no spaces, using the same
     * first/last scheme as appendList.
     */
    private fun withoutSpaces(list: List<*>): String {
        val sb = StringBuilder()
        if (list.isEmpty()) {
            sb.append("[]")
        } else if (list.size == 1) {
            sb.append("[" + list[0] + "]")
        } else {
            for (i in list.indices) {
                sb.append(
                    if (i == 0) "[" + list[i]
                    else if (i == list.size - 1) "," + list[i] + "]"
                    else "," + list[i]
                )
            }
        }
        return sb.toString()
    }

    /**
     * An empty builder gives {}.
     */
    override fun toString() = "{$buffer}"
}
