package sk.evlenex.bistro.bistroapi

import com.google.gson.Gson

// Streams JSON fragments through [emit] as they are built.
class JsonBuilderWithEmitter(private val emit: (value: String) -> Unit) {

    /**
     * This flag belongs to each instance, so every nested object starts its own comma sequence.
     */
    private var first = true

    operator fun String.rangeTo(v: String?) = append(this, v?.let { if (it.startsWith('{')) (it) else Gson().toJson(v) } ?: "null")
    /**
     * A null value is written as the literal null through toString.
     */
    operator fun String.rangeTo(v: Number?) = append(this, v)
    operator fun String.rangeTo(v: Boolean?) = append(this, v)

    operator fun String.rangeTo(block: JsonBuilderWithEmitter.() -> Unit) {
        key(this)
        emit("{")
        // A fresh builder is used so the nested object's first key gets no leading comma.
        JsonBuilderWithEmitter(emit).block()
        emit("}")
    }

    operator fun String.rangeTo(block: List<Any>) {
        key(this)
        items(block)
    }

    /**
     * This returns a deferred writer. When it appears in a list, items calls it and the object is
     * emitted in place.
     */
    fun json(block: JsonBuilderWithEmitter.() -> Unit): () -> Unit = {
        emit("{")
        JsonBuilderWithEmitter(emit).block()
        emit("}")
    }

    private fun key(name: String) {
        val append = first
        first = false
        emit((if (append) StringBuilder("\"") else StringBuilder(",\"")).append(name).append("\":").toString())
    }

    private fun append(name: String, value: Any?) {
        val append = first
        first = false
        emit(
            (if (append) StringBuilder("\"") else StringBuilder(",\"")).append(name).append("\":").append(value.toString()).toString()
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun items(block: List<Any>) {
        emit("[")
        for ((i, o1) in block.withIndex()) {
            if (i != 0) {
                emit(",")
            }
            if (o1 is List<*>) {
                // Nested lists become nested arrays.
                items(o1 as List<Any>)
            } else if (o1 is Function<*>) {
                (o1 as () -> Unit)()
            } else if (o1 is String) {
                emit(if (o1.startsWith('{')) (o1) else Gson().toJson(o1))
            } else {
                // Numbers, booleans and other values are emitted through toString.
                emit(o1.toString())
            }
        }
        emit("]")
    }
}
