/*
 * Wraps the category list that parseDsaCategories builds.
 */
package core.model

data class DsaCategories(val categories: List<DsaCategory>)
