package model

/**
 * An utility data class that represents the push notification registration state
 */
data class PushRegistration(
    val enabled: Boolean,
    val synced: Boolean,
    val token: String?
)
