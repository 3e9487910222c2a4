/*
 * Exposes each property of DeliveryLocality as a zoom Lens or Optional, so callers can read or
 * replace one field without writing the copy call themselves. Every entry pairs a property
 * reference as getter with a copy call as setter. Each entry is declared three times: on the
 * DeliveryLocalityZoom receiver, on any Lens that targets a DeliveryLocality, and on any Optional
 * that does. The two chained forms reuse the first through compose, so a path such as
 * outer.locality reads from the outer type down to the field. A new property needs an entry in
 * each group to be reachable from all three receivers.
 */
package model

import zoom.Lens
import zoom.Optional
import zoom.compose
import zoom.lens
import zoom.optional

/**
 * Typed as Optional rather than Lens, like specification, alias, inactive, latLon, isTakeaway and
 * municipality; the other five properties are Lens. Which kind a field gets decides what each
 * chained form below returns.
 */
public val DeliveryLocalityZoom.id: Optional<DeliveryLocality, Long>
  inline get() = optional(DeliveryLocality::id) { a, b -> a.copy(id = b) }

/**
 * The setter lambda takes the whole DeliveryLocality as a and the replacement value as b, and
 * returns the result of copy with only name changed.
 */
public val DeliveryLocalityZoom.name: Lens<DeliveryLocality, String>
  inline get() = lens(DeliveryLocality::name) { a, b -> a.copy(name = b) }

public val DeliveryLocalityZoom.locality: Lens<DeliveryLocality, DeliveryLocalityKey>
  inline get() = lens(DeliveryLocality::locality) { a, b -> a.copy(locality = b) }

public val DeliveryLocalityZoom.orderable: Lens<DeliveryLocality, Boolean>
  inline get() = lens(DeliveryLocality::orderable) { a, b -> a.copy(orderable = b) }

public val DeliveryLocalityZoom.specification: Optional<DeliveryLocality, String>
  inline get() = optional(DeliveryLocality::specification) { a, b -> a.copy(specification = b) }

public val DeliveryLocalityZoom.selectedName: Lens<DeliveryLocality, String>
  inline get() = lens(DeliveryLocality::selectedName) { a, b -> a.copy(selectedName = b) }

public val DeliveryLocalityZoom.specificationRequired: Lens<DeliveryLocality, Boolean>
  inline get() = lens(DeliveryLocality::specificationRequired) { a, b -> a.copy(specificationRequired = b) }

public val DeliveryLocalityZoom.alias: Optional<DeliveryLocality, String>
  inline get() = optional(DeliveryLocality::alias) { a, b -> a.copy(alias = b) }

public val DeliveryLocalityZoom.inactive: Optional<DeliveryLocality, String>
  inline get() = optional(DeliveryLocality::inactive) { a, b -> a.copy(inactive = b) }

public val DeliveryLocalityZoom.latLon: Optional<DeliveryLocality, LatLon>
  inline get() = optional(DeliveryLocality::latLon) { a, b -> a.copy(latLon = b) }

public val DeliveryLocalityZoom.isTakeaway: Optional<DeliveryLocality, Boolean>
  inline get() = optional(DeliveryLocality::isTakeaway) { a, b -> a.copy(isTakeaway = b) }

public val DeliveryLocalityZoom.municipality: Optional<DeliveryLocality, String>
  inline get() = optional(DeliveryLocality::municipality) { a, b -> a.copy(municipality = b) }

/**
 * Composing from a Lens yields a Lens only when the inner entry is also a Lens; id is Optional on
 * DeliveryLocalityZoom, so this path is Optional<A, Long>.
 */
public val <A> Lens<A, DeliveryLocality>.id: Optional<A, Long>
  inline get() = compose(DeliveryLocalityZoom.id)

public val <A> Lens<A, DeliveryLocality>.name: Lens<A, String>
  inline get() = compose(DeliveryLocalityZoom.name)

public val <A> Lens<A, DeliveryLocality>.locality: Lens<A, DeliveryLocalityKey>
  inline get() = compose(DeliveryLocalityZoom.locality)

public val <A> Lens<A, DeliveryLocality>.orderable: Lens<A, Boolean>
  inline get() = compose(DeliveryLocalityZoom.orderable)

public val <A> Lens<A, DeliveryLocality>.specification: Optional<A, String>
  inline get() = compose(DeliveryLocalityZoom.specification)

public val <A> Lens<A, DeliveryLocality>.selectedName: Lens<A, String>
  inline get() = compose(DeliveryLocalityZoom.selectedName)

public val <A> Lens<A, DeliveryLocality>.specificationRequired: Lens<A, Boolean>
  inline get() = compose(DeliveryLocalityZoom.specificationRequired)

public val <A> Lens<A, DeliveryLocality>.alias: Optional<A, String>
  inline get() = compose(DeliveryLocalityZoom.alias)

public val <A> Lens<A, DeliveryLocality>.inactive: Optional<A, String>
  inline get() = compose(DeliveryLocalityZoom.inactive)

public val <A> Lens<A, DeliveryLocality>.latLon: Optional<A, LatLon>
  inline get() = compose(DeliveryLocalityZoom.latLon)

public val <A> Lens<A, DeliveryLocality>.isTakeaway: Optional<A, Boolean>
  inline get() = compose(DeliveryLocalityZoom.isTakeaway)

public val <A> Lens<A, DeliveryLocality>.municipality: Optional<A, String>
  inline get() = compose(DeliveryLocalityZoom.municipality)

/**
 * Starting from an Optional, every composed result is declared Optional, even for fields that are
 * Lens on DeliveryLocalityZoom. For example, name becomes Optional<A, String>, because the outer
 * focus on a DeliveryLocality is itself an Optional.
 */
public val <A> Optional<A, DeliveryLocality>.id: Optional<A, Long>
  inline get() = compose(DeliveryLocalityZoom.id)

public val <A> Optional<A, DeliveryLocality>.name: Optional<A, String>
  inline get() = compose(DeliveryLocalityZoom.name)

public val <A> Optional<A, DeliveryLocality>.locality: Optional<A, DeliveryLocalityKey>
  inline get() = compose(DeliveryLocalityZoom.locality)

public val <A> Optional<A, DeliveryLocality>.orderable: Optional<A, Boolean>
  inline get() = compose(DeliveryLocalityZoom.orderable)

public val <A> Optional<A, DeliveryLocality>.specification: Optional<A, String>
  inline get() = compose(DeliveryLocalityZoom.specification)

public val <A> Optional<A, DeliveryLocality>.selectedName: Optional<A, String>
  inline get() = compose(DeliveryLocalityZoom.selectedName)

public val <A> Optional<A, DeliveryLocality>.specificationRequired: Optional<A, Boolean>
  inline get() = compose(DeliveryLocalityZoom.specificationRequired)

public val <A> Optional<A, DeliveryLocality>.alias: Optional<A, String>
  inline get() = compose(DeliveryLocalityZoom.alias)

public val <A> Optional<A, DeliveryLocality>.inactive: Optional<A, String>
  inline get() = compose(DeliveryLocalityZoom.inactive)

public val <A> Optional<A, DeliveryLocality>.latLon: Optional<A, LatLon>
  inline get() = compose(DeliveryLocalityZoom.latLon)

public val <A> Optional<A, DeliveryLocality>.isTakeaway: Optional<A, Boolean>
  inline get() = compose(DeliveryLocalityZoom.isTakeaway)

/**
 * This is the last of the twelve fields. Each chained entry compiles only while the
 * DeliveryLocalityZoom entry of the same name exists, so the three groups must keep the same set
 * of properties.
 */
public val <A> Optional<A, DeliveryLocality>.municipality: Optional<A, String>
  inline get() = compose(DeliveryLocalityZoom.municipality)
