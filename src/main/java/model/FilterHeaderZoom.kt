/*
 * Stateless singleton with no members, so its only use is as a single shared value.
 */
package model

object FilterHeaderZoom
