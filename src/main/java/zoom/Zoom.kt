/*
 * A small optics toolkit for reading and rewriting nested immutable values. lens and optional
 * build accessors from plain get and set functions, compose chains an outer accessor with an inner
 * one, at steps into a map key, and % and modify turn an accessor into an (S) -> S update
 * function. Because Lens extends Optional, a Lens works wherever an Optional is expected, with its
 * get narrowed to non-null.
 */
package zoom

/**
 * Optics over immutable data: a Getter reads a part, a Setter writes it back into a copy,
 * a Lens always has its part, an Optional may lack it (get gives null), a Prism picks one case.
 */
interface Getter<A, B> {
    val get: (A) -> B
}

interface Setter<A, B> {
    val set: (A, B) -> A
}

interface Optional<A, B> : Setter<A, B> {
    val get: (A) -> B?
}

interface Lens<A, B> : Getter<A, B>, Optional<A, B> {
    override val get: (A) -> B
}

class Prism<A, B>(val get: (A) -> B?, val reverse: (B) -> A)

/**
 * Both builders return anonymous objects that simply hold the two given functions.
 */
fun <A, B> lens(get: (A) -> B, set: (A, B) -> A): Lens<A, B> = object : Lens<A, B> {
    override val get = get
    override val set = set
}

fun <A, B> optional(get: (A) -> B?, set: (A, B) -> A): Optional<A, B> = object : Optional<A, B> {
    override val get = get
    override val set = set
}

/**
 * For example, composing a lens onto an address with a lens onto its street gives a set that
 * writes the new street into a copy of the address, and then that copy into a copy of the whole
 * value.
 */
infix fun <A, B, C> Lens<A, B>.compose(inner: Lens<B, C>): Lens<A, C> =
    lens({ inner.get(get(it)) }, { a, c -> set(a, inner.set(get(a), c)) })

/**
 * Reading gives null when any step is absent; writing leaves the source unchanged when the outer part is.
 */
infix fun <A, B, C> Optional<A, B>.compose(inner: Optional<B, C>): Optional<A, C> =
    optional(
        { a -> get(a)?.let(inner.get) },
        { a, c ->
            val b = get(a)
            if (b == null) a else set(a, inner.set(b, c))
        }
    )

/**
 * Writing through a Prism replaces the part only when it already is the prism's case. Otherwise
 * the part is returned as it was.
 */
infix fun <A, B, C> Optional<A, B>.compose(inner: Prism<B, C>): Optional<A, C> =
    compose(optional(inner.get) { b: B, c: C -> if (inner.get(b) == null) b else inner.reverse(c) })

/**
 * The JvmName keeps this from clashing on the JVM with the compose extension that has the same
 * parameter types. setTo and modifyWith do the same for rem and modify.
 */
@JvmName("composeLenses")
fun <A, B, C> compose(outer: Lens<A, B>, inner: Lens<B, C>): Lens<A, C> = outer compose inner

@JvmName("composeOptionals")
fun <A, B, C> compose(outer: Optional<A, B>, inner: Optional<B, C>): Optional<A, C> = outer compose inner

/**
 * An absent key reads as null, and a write adds the key only when the map itself is present.
 */
infix fun <A, K, V> Optional<A, Map<K, V>>.at(key: K): Optional<A, V> =
    compose(optional({ m: Map<K, V> -> m[key] }, { m, v -> m + (key to v) }))

/**
 * A map under a Lens is always there, so an absent key is added by a write.
 */
infix fun <A, K, V> Lens<A, Map<K, V>>.at(key: K): Optional<A, V> =
    optional({ a -> get(a)[key] }, { a, v -> set(a, get(a) + (key to v)) })

/**
 * For example, lens % value gives a function that writes value into any source passed to it.
 */
operator fun <S, A> Setter<S, A>.rem(value: A): (S) -> S = { s -> set(s, value) }

@JvmName("setTo")
fun <S, A> rem(setter: Setter<S, A>, value: A): (S) -> S = setter % value

fun <S, A> Optional<S, A>.modify(f: (A) -> A): (S) -> S = { s -> modify(s, f) }

/**
 * When get gives null, the source comes back unchanged and f is never called.
 */
fun <S, A> Optional<S, A>.modify(s: S, f: (A) -> A): S = get(s)?.let { set(s, f(it)) } ?: s

@JvmName("modifyWith")
fun <S, A> modify(optic: Optional<S, A>, f: (A) -> A): (S) -> S = optic.modify(f)
