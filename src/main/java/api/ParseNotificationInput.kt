/*
 * Wraps one notification option object as a NotificationSettingsInputValue.
 */
package api

import model.NotificationSettingsInputValue
import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.get
import sk.evlenex.bistro.bistroapi.getString

/** Extracts a notification settings input value */
object ParseNotificationInput: (Json) -> NotificationSettingsInputValue {
    /**
     * The desc field goes first and value second, and both are read as required strings.
     */
    override fun invoke(it: Json) = NotificationSettingsInputValue(it.get("desc").getString(), it.get("value").getString())
}
