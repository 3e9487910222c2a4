/*
 * Holds slider settings as four floats and a unit string; FilterItem carries it as nullable
 * options.
 */
package model

data class FilterSliderOptions(
    val min: Float,
    val max: Float,
    val from: Float,
    val to: Float,
    val unit: String
)
