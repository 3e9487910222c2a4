/*
 * Declares a singleton object that has no members.
 */
package model

object DeliveryLocalityZoom
