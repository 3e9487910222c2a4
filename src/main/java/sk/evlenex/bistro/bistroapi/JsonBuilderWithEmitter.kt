/*
 * Writes JSON as a stream of text fragments passed to emit, rather than building a string. Each
 * nested object gets a fresh builder, so its own first flag controls its commas, while the caller
 * emits the braces around it. json returns a deferred block that does the same when called, which
 * is how a list item can be an object.
 */
package sk.evlenex.bistro.bistroapi

import com.google.gson.Gson

// Streams JSON fragments through [emit] as they are built.
class JsonBuilderWithEmitter(private val emit: (value: String) -> Unit) {

    private var first = true

    /**
     * Null becomes the literal null, and a string starting with '{' is emitted unquoted as raw
     * JSON.
     */
    operator fun String.rangeTo(v: String?) = append(this, v?.let { if (it.startsWith('{')) (it) else Gson().toJson(v) } ?: "null")
    /**
     * A null number or boolean prints as null through toString.
     */
    operator fun String.rangeTo(v: Number?) = append(this, v)
    operator fun String.rangeTo(v: Boolean?) = append(this, v)

    operator fun String.rangeTo(block: JsonBuilderWithEmitter.() -> Unit) {
        key(this)
        emit("{")
        // Using a new builder means the nested object's first key gets no leading comma.
        JsonBuilderWithEmitter(emit).block()
        emit("}")
    }

    operator fun String.rangeTo(items: List<Any>) {
        key(this)
        items(items)
    }

    fun json(block: JsonBuilderWithEmitter.() -> Unit): () -> Unit = {
        emit("{")
        JsonBuilderWithEmitter(emit).block()
        emit("}")
    }

    private fun key(name: String) {
        // Every key clears the flag, so each later key gets a leading comma.
        val isFirst = first
        first = false
        emit((if (isFirst) StringBuilder("\"") else StringBuilder(",\"")).append(name).append("\":").toString())
    }

    private fun append(name: String, value: Any?) {
        val isFirst = first
        first = false
        emit(
            (if (isFirst) StringBuilder("\"") else StringBuilder(",\"")).append(name).append("\":").append(value.toString()).toString()
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun items(list: List<Any>) {
        emit("[")
        for ((i, item) in list.withIndex()) {
            if (i != 0) {
                emit(",")
            }
            // Nested lists become nested arrays. Functions are cast to no-argument blocks, such as
            // those returned by json, and called so they emit their content in place.
            if (item is List<*>) {
                items(item as List<Any>)
            } else if (item is Function<*>) {
                (item as () -> Unit)()
            } else if (item is String) {
                emit(if (item.startsWith('{')) (item) else Gson().toJson(item))
            } else {
                emit(item.toString())
            }
        }
        emit("]")
    }
}
