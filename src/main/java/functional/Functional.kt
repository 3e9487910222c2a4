/*
 * Provides combinators for the Result, State and Update types, partial application through the %
 * operator, and optics that focus on a single branch of Result or State. The map, flatMap and fold
 * helpers run their function only on the matching branch and pass every other branch through
 * unchanged. The Prism and Optional builders compose with zoom lenses, so a path such as
 * lens.success or optional.value reads nothing and writes nothing when the branch is absent. Small
 * factories for event flows and AtomicCache instances sit beside them.
 */
package functional

import api.BistroError

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

import shared.AtomicCache

import zoom.Lens
import zoom.Optional
import zoom.Prism
import zoom.at
import zoom.compose

// Partial application: binds the first argument of the function.
operator fun <A, B> ((A) -> B).rem(a: A): () -> B = { this(a) }

/**
 * Binding happens lazily: (::add % 1)(2) calls add(1, 2) only when the returned lambda runs. Each
 * overload binds exactly the first parameter.
 */
operator fun <A, B, C> ((A, B) -> C).rem(a: A): (B) -> C = { b -> this(a, b) }

operator fun <A, B, C, D> ((A, B, C) -> D).rem(a: A): (B, C) -> D = { b, c -> this(a, b, c) }

operator fun <A, B, C, D, E> ((A, B, C, D) -> E).rem(a: A): (B, C, D) -> E = { b, c, d ->
  this(a, b, c, d)
}

operator fun <A, B, C, D, E, F> ((A, B, C, D, E) -> F).rem(a: A): (B, C, D, E) -> F = { b, c, d, e
  ->
  this(a, b, c, d, e)
}

inline fun <reified T : Enum<T>> enumOrNull(name: String?): T? {
  return try {
    // A null name throws at !!, and an unknown or differently cased name throws inside
    // enumValueOf. The catch turns both into null.
    enumValueOf<T>(name!!)
  } catch (e: Exception) {
    null
  }
}

fun <A> success(value: A): Result<Nothing, A> = Result.Success(value)

fun <A> failure(value: A): Result<A, Nothing> = Result.Failure(value)

/**
 * Only a Success reaches func. A Failure is returned as the same instance, so later steps in a
 * chain are skipped.
 */
fun <E, V, V2> Result<E, V>.flatMap(func: (V) -> Result<E, V2>): Result<E, V2> {
  return when (this) {
    is Result.Failure -> this
    is Result.Success -> func(value)
  }
}

fun <E, V, V2> Result<E, V>.map(func: (V) -> V2): Result<E, V2> {
  return when (this) {
    is Result.Failure -> this
    is Result.Success -> Result.Success(func(value))
  }
}

fun <E, V, E2> Result<E, V>.mapError(func: (E) -> E2): Result<E2, V> {
  return when (this) {
    is Result.Failure -> Result.Failure(func(value))
    is Result.Success -> this
  }
}

/**
 * Runs the side effect only for a Failure and returns the receiver unchanged, so it can sit inside
 * a chain.
 */
fun <E, V> Result<E, V>.doOnError(func: (E) -> Unit): Result<E, V> {
  return when (this) {
    is Result.Failure -> {
      func(value)
      this
    }
    is Result.Success -> this
  }
}

/**
 * Example: Failure(e).fold({ 0 }, { 1 }) gives 0 and Success(v) gives 1. Both branches must
 * produce the same type.
 */
fun <E, V, A> Result<E, V>.fold(failure: (E) -> A, success: (V) -> A) =
  when (this) {
    is Result.Failure -> failure(value)
    is Result.Success -> success(value)
  }

/**
 * A null receiver, Loading and Failure all yield null, so callers cannot tell them apart from this
 * value alone.
 */
val <E, V> State<E, V>?.valueOrNull: V?
  get() =
    when (this) {
      is State.Content -> value
      is State.Loading, is State.Failure, null -> null
    }

// The same value in getter form, as many callers write it: state.getValueOrNull().
@JvmName("valueOrNullOf")
fun <E, V> State<E, V>?.getValueOrNull(): V? = valueOrNull

val <E, V> State<E, V>?.failureOrNull: E?
  get() =
    when (this) {
      is State.Content, is State.Loading, null -> null
      is State.Failure -> value
    }

/**
 * f is skipped for Content(null) because the chain goes through the nullable valueOrNull. ifError
 * below calls f even for a null error value.
 */
inline fun <E, V, A> State<E, V>?.ifValue(f: (V) -> A): A? =
  this?.valueOrNull?.let { f(it) }

inline fun <E, V, A> State<E, V>?.ifError(f: (E) -> A): A? =
  when (this) {
    is State.Failure -> f(value)
    is State.Content, is State.Loading, null -> null
  }

/**
 * The success value is dropped, and any Success becomes NotRunning.
 */
fun <B> Result<BistroError, B>.toUpdate(): Update<BistroError> =
  when (this) {
    is Result.Failure -> Update.Error(value)
    is Result.Success -> Update.NotRunning
  }

fun <E, V> Result<E, V>.toState(): State<E, V> =
  when (this) {
    is Result.Failure -> State.Failure(value)
    is Result.Success -> State.Content(value)
  }

/**
 * Loading and Failure carry no V, so they are returned as is and keep their error.
 */
inline fun <E, V, V2> State<E, V>.map(f: (V) -> V2): State<E, V2> =
  when (this) {
    is State.Content -> State.Content(f(this.value))
    is State.Loading -> this
    is State.Failure -> this
  }

inline fun <E, V, V2> State<E, V>.flatMap(
  f: (V) -> State<E, V2>
): State<E, V2> =
  when (this) {
    is State.Content -> f(this.value)
    is State.Loading -> this
    is State.Failure -> this
  }

fun <A> Update<A>.notRunning(): Boolean = this !is Update.Running

fun <A> Update<A>.running(): Boolean = this is Update.Running

inline fun <A> Update<A>.ifError(action: (A) -> Unit) {
  if (this is Update.Error) action(value)
}

// Keeps only the latest undelivered event; older ones are dropped.
fun <A> event() = MutableSharedFlow<A>(0, 1, BufferOverflow.DROP_OLDEST)

/**
 * Starts empty (null) until a value is stored.
 */
fun <A> cache() = AtomicCache<A?>(null)

fun <A> cache(init: A) = AtomicCache(init)

/**
 * Ignores its argument and always returns value.
 */
fun <A, B> const(value: B): (A) -> B = { value }

/**
 * A Failure makes get return null, meaning no focus. Setting through the prism always builds a
 * Success. When A is nullable, Success(null) also reads as no focus.
 */
fun <E, A> resultSuccess(): Prism<Result<E, A>, A> =
  Prism(
    { a: Result<E, A> ->
      when (a) {
        is Result.Success -> a.value
        is Result.Failure -> null
      }
    },
    { Result.Success(it) }
  )

fun <E, A> resultFailure(): Prism<Result<E, A>, E> =
  Prism(
    { a: Result<E, A> ->
      when (a) {
        is Result.Failure -> a.value
        is Result.Success -> null
      }
    },
    { Result.Failure(it) }
  )

val <A, B, C> Lens<A, Result<B, C>>.success: Optional<A, C>
  get() = compose(resultSuccess())

val <A, B, C> Lens<A, Result<B, C>>.failure: Optional<A, B>
  get() = compose(resultFailure())

val <A, B, C> Optional<A, Result<B, C>>.success: Optional<A, C>
  get() = compose(resultSuccess())

val <A, B, C> Optional<A, Result<B, C>>.failure: Optional<A, B>
  get() = compose(resultFailure())

/**
 * Setting a value on Loading or Failure returns the state untouched, so writing through this
 * optional never creates Content. A Content state is copied with the new value.
 */
fun <A> stateValue(): Optional<State<BistroError, A>, A> =
  object : Optional<State<BistroError, A>, A> {
    override val get: (State<BistroError, A>) -> A? = { a ->
      when (a) {
        is State.Content -> a.value
        is State.Loading -> null
        is State.Failure -> null
      }
    }
    override val set: (State<BistroError, A>, A) -> State<BistroError, A> = { nd, b ->
      when (nd) {
        is State.Loading, is State.Failure -> nd
        is State.Content -> nd.copy(value = b)
      }
    }
  }

/**
 * Focuses on the Content instance itself. Its reverse direction is the identity.
 */
fun <E, A> stateContent(): Prism<State<E, A>, State.Content<A>> =
  Prism<State<E, A>, State.Content<A>>(
    { a: State<E, A> ->
      when (a) {
        is State.Content -> a
        is State.Loading -> null
        is State.Failure -> null
      }
    },
    { b: State.Content<A> -> b }
  )

val <A, C> Optional<A, State<BistroError, C>>.value: Optional<A, C>
  get() = compose(stateValue())

val <A, B, C> Optional<A, State<B, C>>.contentState: Optional<A, State.Content<C>>
  get() = compose(stateContent<B, C>())

/**
 * Lets a map inside an optic be indexed with bracket syntax, as in optic[key], through at.
 */
operator fun <A, K, V> Optional<A, Map<K, V>>.get(key: K): Optional<A, V> = at(key)

operator fun <A, K, V> Lens<A, Map<K, V>>.get(key: K): Optional<A, V> = at(key)

/**
 * A null receiver answers false here and in both checks below.
 */
fun <A, B> State<A, B>?.isLoading() = this is State.Loading

fun <A, B> State<A, B>?.isFailure() = this is State.Failure

fun <A, B> State<A, B>?.isContent() = this is State.Content
