/*
 * Groups five UTM campaign values, any of which may be null.
 */
package model

data class UTMParams(
    val source: String?,
    val medium: String?,
    val campaign: String?,
    val term: String?,
    val content: String?
)
