package model

// Receiver for the FilterItem lenses and optionals.
object FilterItemZoom
