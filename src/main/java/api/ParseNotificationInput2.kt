/*
 * Maps a notification option object's desc and value into a NotificationSettingsInputValue.
 */
package api

import model.NotificationSettingsInputValue
import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.get
import sk.evlenex.bistro.bistroapi.getString

/** Extracts a notification settings input value */
object ParseNotificationInput2: (Json) -> NotificationSettingsInputValue {
    /**
     * The arguments go desc first, then value, and swapping them would mislabel the option.
     */
    override fun invoke(it: Json) = NotificationSettingsInputValue(it.get("desc").getString(), it.get("value").getString())
}
