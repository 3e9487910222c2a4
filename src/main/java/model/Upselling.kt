/*
 * An upsell entry of prompt and name; equality uses both fields.
 */
package model

data class Upselling(val prompt: String, val name: String)
