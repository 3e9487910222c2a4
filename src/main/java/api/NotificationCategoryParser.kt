/*
 * Parses one notification-settings group into a NotificationSettingsItem with a heading, a name
 * and a list of inputs. Each entry of "inputs" is dispatched on its "type" string to a Checkbox,
 * Select, Slider or None input, and the surviving inputs keep their array order. Text fields that
 * read as null become empty strings.
 */
package api

import model.NotificationSettingsInput
import model.NotificationSettingsItem
import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.get
import sk.evlenex.bistro.bistroapi.mapItems
import sk.evlenex.bistro.bistroapi.nullBool
import sk.evlenex.bistro.bistroapi.nullString
import sk.evlenex.bistro.bistroapi.string

internal object NotificationCategoryParser : (Json) -> NotificationSettingsItem {
    override fun invoke(it: Json): NotificationSettingsItem {
        // Only "type" uses the non-null string accessor. Checkbox keeps selected as a boolean
        // defaulting to false, while Select and Slider keep it as a string defaulting to "0". They
        // parse their "values" arrays with ParseNotificationInput and ParseNotificationInput2
        // respectively, and None carries only desc. Example: types ["checkbox", "toggle",
        // "slider"] give [Checkbox, Slider].
        return NotificationSettingsItem(
            heading = it["heading"].nullString.orEmpty(),
            name = it["name"].nullString.orEmpty(),
            inputs = it["inputs"]
                .mapItems { item ->
                    when (item["type"].string) {
                        "checkbox" -> NotificationSettingsInput.Checkbox(
                            name = item["name"].nullString.orEmpty(),
                            label = item["label"].nullString.orEmpty(),
                            desc = item["desc"].nullString.orEmpty(),
                            selected = item["selected"].nullBool ?: false,
                        )
                        "select" -> NotificationSettingsInput.Select(
                            name = item["name"].nullString.orEmpty(),
                            desc = item["desc"].nullString.orEmpty(),
                            label = item["label"].nullString.orEmpty(),
                            selected = item["selected"].nullString ?: "0",
                            values = item["values"].mapItems(ParseNotificationInput),
                        )
                        "slider" -> NotificationSettingsInput.Slider(
                            selected = item["selected"].nullString ?: "0",
                            name = item["name"].nullString.orEmpty(),
                            label = item["label"].nullString.orEmpty(),
                            desc = item["desc"].nullString.orEmpty(),
                            values = item["values"].mapItems(ParseNotificationInput2),
                        )
                        "none" -> NotificationSettingsInput.None(
                            desc = item["desc"].nullString.orEmpty(),
                        )
                        // Unknown input types are dropped by filterNotNull
                        else -> null
                    }
                }.filterNotNull()
        )
    }
}
