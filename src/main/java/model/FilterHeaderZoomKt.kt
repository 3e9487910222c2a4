/*
 * Builds optics over FilterHeader. Each FilterHeaderZoom property pairs a field getter with a
 * setter that returns a copy holding the new value. The generic extensions compose those optics
 * onto an existing Lens or Optional focused on a FilterHeader, so deep paths chain one property at
 * a time.
 */
@file:JvmName("FilterHeaderZoomKt")

package model

import zoom.Lens
import zoom.Optional

val FilterHeaderZoom.type: Lens<FilterHeader, FilterType>
    get() = zoom.lens({ it.type }, { a, b -> a.copy(type = b) })

/**
 * Built with zoom.optional rather than zoom.lens, so every label path is an Optional, even when
 * composed from a Lens.
 */
val FilterHeaderZoom.label: Optional<FilterHeader, String>
    get() = zoom.optional({ it.label }, { a, b -> a.copy(label = b) })

val FilterHeaderZoom.id: Lens<FilterHeader, String>
    get() = zoom.lens({ it.id }, { a, b -> a.copy(id = b) })

val FilterHeaderZoom.items: Lens<FilterHeader, List<FilterItem>>
    get() = zoom.lens({ it.items }, { a, b -> a.copy(items = b) })

val <A> Lens<A, FilterHeader>.type: Lens<A, FilterType>
    get() = zoom.compose(this, FilterHeaderZoom.type)

val <A> Lens<A, FilterHeader>.label: Optional<A, String>
    get() = zoom.compose(this, FilterHeaderZoom.label)

val <A> Lens<A, FilterHeader>.id: Lens<A, String>
    get() = zoom.compose(this, FilterHeaderZoom.id)

val <A> Lens<A, FilterHeader>.items: Lens<A, List<FilterItem>>
    get() = zoom.compose(this, FilterHeaderZoom.items)

/**
 * Composing from an Optional yields an Optional even where the FilterHeader field optic is a plain
 * Lens.
 */
val <A> Optional<A, FilterHeader>.type: Optional<A, FilterType>
    get() = zoom.compose(this, FilterHeaderZoom.type)

val <A> Optional<A, FilterHeader>.label: Optional<A, String>
    get() = zoom.compose(this, FilterHeaderZoom.label)

val <A> Optional<A, FilterHeader>.id: Optional<A, String>
    get() = zoom.compose(this, FilterHeaderZoom.id)

val <A> Optional<A, FilterHeader>.items: Optional<A, List<FilterItem>>
    get() = zoom.compose(this, FilterHeaderZoom.items)
