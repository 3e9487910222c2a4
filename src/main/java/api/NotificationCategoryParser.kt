package api

import model.NotificationSettingsInput
import model.NotificationSettingsItem
import sk.evlenex.bistro.bistroapi.Json
import sk.evlenex.bistro.bistroapi.get
import sk.evlenex.bistro.bistroapi.mapItems
import sk.evlenex.bistro.bistroapi.nullBool
import sk.evlenex.bistro.bistroapi.nullString
import sk.evlenex.bistro.bistroapi.string

/**
 * Turns one settings category into a NotificationSettingsItem. Missing string fields become "" so
 * callers never see null text.
 */
private object NotificationCategoryParser : (Json) -> NotificationSettingsItem {
    override fun invoke(it: Json): NotificationSettingsItem {
        return NotificationSettingsItem(
            categoryName = it["heading"].nullString.orEmpty(),
            backendName = it["name"].nullString.orEmpty(),
            inputs = it["inputs"]
                .mapItems { item ->
                    when (item["type"].string) {
                        "checkbox" -> NotificationSettingsInput.Checkbox(
                            backendName = item["name"].nullString.orEmpty(),
                            backendValue = item["label"].nullString.orEmpty(),
                            description = item["desc"].nullString.orEmpty(),
                            active = item["selected"].nullBool ?: false,
                        )
                        "select" -> NotificationSettingsInput.Select(
                            backendValue = item["name"].nullString.orEmpty(),
                            description = item["desc"].nullString.orEmpty(),
                            hint = item["label"].nullString.orEmpty(),
                            activeValue = item["selected"].nullString ?: "0",
                            options = item["values"].mapItems(NotificationSelectValueParser),
                        )
                        "slider" -> NotificationSettingsInput.Slider(
                            activeValue = item["selected"].nullString ?: "0",
                            backendValue = item["name"].nullString.orEmpty(),
                            hint = item["label"].nullString.orEmpty(),
                            description = item["desc"].nullString.orEmpty(),
                            values = item["values"].mapItems(NotificationSliderValueParser),
                        )
                        "none" -> NotificationSettingsInput.None(
                            description = item["desc"].nullString.orEmpty(),
                        )
                        // Unknown input types are dropped by filterNotNull
                        else -> null
                    }
                }.filterNotNull()
        )
    }
}
