/*
 * One FAQ entry of title and text; equality compares both fields.
 */
package model

data class Faq(val title: String, val text: String)
