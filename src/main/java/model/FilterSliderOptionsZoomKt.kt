/*
 * Builds lenses for the five FilterSliderOptions fields: min, max, from, to and unit. Base lenses
 * hang off FilterSliderOptionsZoom and pair the property getter with a setter that returns a copy
 * with that one field replaced. The Lens and Optional extensions compose an outer focus with a
 * base lens, so a caller holding a path to FilterSliderOptions inside a larger value reaches one
 * field with a single property chain.
 */
package model

import zoom.Lens
import zoom.Optional
import zoom.compose
import zoom.lens

/**
 * The setter takes the whole value w and the new field value p, and only min changes in the copy
 * it returns.
 */
val FilterSliderOptionsZoom.min : Lens<FilterSliderOptions, Float> get() = lens(FilterSliderOptions::min, { w, p -> w.copy(min = p) })

val FilterSliderOptionsZoom.max : Lens<FilterSliderOptions, Float> get() = lens(FilterSliderOptions::max, { w, p -> w.copy(max = p) })

val FilterSliderOptionsZoom.from : Lens<FilterSliderOptions, Float> get() = lens(FilterSliderOptions::from, { w, p -> w.copy(from = p) })

val FilterSliderOptionsZoom.to : Lens<FilterSliderOptions, Float> get() = lens(FilterSliderOptions::to, { w, p -> w.copy(to = p) })

val FilterSliderOptionsZoom.unit : Lens<FilterSliderOptions, String> get() = lens(FilterSliderOptions::unit, { w, p -> w.copy(unit = p) })

/**
 * Appending the base lens to any lens that ends at FilterSliderOptions gives a lens from the outer
 * type A straight to min.
 */
val <A> Lens<A, FilterSliderOptions>.min : Lens<A, Float> get() = this compose FilterSliderOptionsZoom.min

val <A> Lens<A, FilterSliderOptions>.max : Lens<A, Float> get() = this compose FilterSliderOptionsZoom.max

val <A> Lens<A, FilterSliderOptions>.from : Lens<A, Float> get() = this compose FilterSliderOptionsZoom.from

val <A> Lens<A, FilterSliderOptions>.to : Lens<A, Float> get() = this compose FilterSliderOptionsZoom.to

val <A> Lens<A, FilterSliderOptions>.unit : Lens<A, String> get() = this compose FilterSliderOptionsZoom.unit

/**
 * The result stays an Optional because the outer focus is an Optional, even though the appended
 * step is a plain Lens.
 */
val <A> Optional<A, FilterSliderOptions>.min : Optional<A, Float> get() = this compose FilterSliderOptionsZoom.min

val <A> Optional<A, FilterSliderOptions>.max : Optional<A, Float> get() = this compose FilterSliderOptionsZoom.max

val <A> Optional<A, FilterSliderOptions>.from : Optional<A, Float> get() = this compose FilterSliderOptionsZoom.from

val <A> Optional<A, FilterSliderOptions>.to : Optional<A, Float> get() = this compose FilterSliderOptionsZoom.to

val <A> Optional<A, FilterSliderOptions>.unit : Optional<A, String> get() = this compose FilterSliderOptionsZoom.unit
