/*
 * Gives FilterItem the same optics as FilterHeader. Each FilterItemZoom property pairs a field
 * getter with a copy-based setter. The generic extensions compose it onto a Lens or Optional
 * focused on a FilterItem.
 */
@file:JvmName("FilterItemZoomKt")

package model

import zoom.Lens
import zoom.Optional

val FilterItemZoom.id: Lens<FilterItem, String>
    get() = zoom.lens({ it.id }, { a, b -> a.copy(id = b) })

val FilterItemZoom.label: Lens<FilterItem, String>
    get() = zoom.lens({ it.label }, { a, b -> a.copy(label = b) })

val FilterItemZoom.selected: Lens<FilterItem, Boolean>
    get() = zoom.lens({ it.selected }, { a, b -> a.copy(selected = b) })

/**
 * FilterItem.options is nullable, so it is built as an Optional, and every path through it is an
 * Optional too.
 */
val FilterItemZoom.options: Optional<FilterItem, FilterSliderOptions>
    get() = zoom.optional({ it.options }, { a, b -> a.copy(options = b) })

val <A> Lens<A, FilterItem>.id: Lens<A, String>
    get() = zoom.compose(this, FilterItemZoom.id)

val <A> Lens<A, FilterItem>.label: Lens<A, String>
    get() = zoom.compose(this, FilterItemZoom.label)

val <A> Lens<A, FilterItem>.selected: Lens<A, Boolean>
    get() = zoom.compose(this, FilterItemZoom.selected)

val <A> Lens<A, FilterItem>.options: Optional<A, FilterSliderOptions>
    get() = zoom.compose(this, FilterItemZoom.options)

/**
 * Starting from an Optional, each composed path is an Optional, whatever the field optic is.
 */
val <A> Optional<A, FilterItem>.id: Optional<A, String>
    get() = zoom.compose(this, FilterItemZoom.id)

val <A> Optional<A, FilterItem>.label: Optional<A, String>
    get() = zoom.compose(this, FilterItemZoom.label)

val <A> Optional<A, FilterItem>.selected: Optional<A, Boolean>
    get() = zoom.compose(this, FilterItemZoom.selected)

val <A> Optional<A, FilterItem>.options: Optional<A, FilterSliderOptions>
    get() = zoom.compose(this, FilterItemZoom.options)
