package model

/**
 * The possible credit availability statuses.
 */
enum class CreditAvailability {
    /**
     * Reordering these changes each constant's ordinal and its compareTo results.
     */
    Available, Applied, Expired
}
