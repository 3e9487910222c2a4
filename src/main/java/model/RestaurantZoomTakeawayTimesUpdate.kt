/*
 * Lambda returning instance.copy with takeawayTimes set to the given integer list.
 */
package model

internal val RestaurantZoomTakeawayTimesUpdate = { instance: Restaurant, newValue: List<Int> -> instance.copy(takeawayTimes = newValue) }
