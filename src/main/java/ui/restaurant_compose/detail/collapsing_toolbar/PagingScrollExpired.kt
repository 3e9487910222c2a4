/*
 * Suspend wrapper that only calls the scrollExpired callback and never suspends itself.
 */
package ui.restaurant_compose.detail.collapsing_toolbar

internal suspend fun pagingScrollExpired(scrollExpired: () -> Unit) {
    scrollExpired()
}
