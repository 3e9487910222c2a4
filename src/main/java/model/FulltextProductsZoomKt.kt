/*
 * Provides lenses for the three FulltextProducts fields. Each lens reads the property directly and
 * writes through data-class copy, so setting a field returns a new FulltextProducts and leaves the
 * old one unchanged. The extension properties on Lens and Optional whose target is
 * FulltextProducts compose that outer optic with the matching field lens. Callers can then chain a
 * path such as outer.items to reach a field nested inside a larger structure. JvmName fixes the
 * Java class name that holds these top-level properties.
 */
@file:JvmName("FulltextProductsZoomKt")

package model

import api.BistroError
import functional.Update
import zoom.Lens
import zoom.Optional
import zoom.compose
import zoom.lens

/**
 * Setting update keeps items and paginationHash from the original value.
 */
val FulltextProductsZoom.update:
        Lens<FulltextProducts, Update<BistroError>> get() = lens (FulltextProducts::update, {a, b -> a.copy(update=b)} )
val FulltextProductsZoom.items:
        Lens<FulltextProducts, Map<FulltextRestaurant, List<FulltextProduct>>> get() = lens (FulltextProducts::items, {a, b -> a.copy(items=b)} )
val FulltextProductsZoom.paginationHash:
        Lens<FulltextProducts, String> get() = lens (FulltextProducts::paginationHash, {a, b -> a.copy(paginationHash=b)} )

val <A> Lens<A, FulltextProducts>.update: Lens<A, Update<BistroError>>
        get() = compose(this, FulltextProductsZoom.update)
val <A> Lens<A, FulltextProducts>.items: Lens<A, Map<FulltextRestaurant, List<FulltextProduct>>>
        get() = compose(this, FulltextProductsZoom.items)
val <A> Lens<A, FulltextProducts>.paginationHash: Lens<A, String>
        get() = compose(this, FulltextProductsZoom.paginationHash)

/**
 * The declared result stays an Optional, because the outer focus may be absent.
 */
val <A> Optional<A, FulltextProducts>.update: Optional<A, Update<BistroError>>
        get() = compose(this, FulltextProductsZoom.update)
val <A> Optional<A, FulltextProducts>.items: Optional<A, Map<FulltextRestaurant, List<FulltextProduct>>>
        get() = compose(this, FulltextProductsZoom.items)
val <A> Optional<A, FulltextProducts>.paginationHash: Optional<A, String>
        get() = compose(this, FulltextProductsZoom.paginationHash)
