/*
 * Builds the notification settings screen: it asks for the settings, seeds a shared cache keyed by
 * input name from the first loaded result, and renders one row per input from that cache. Each row
 * writes the user's changes into the cache, not into the loaded settings, and the save button
 * sends every cached value. After a successful save the screen finishes, the loaded state is reset
 * and the cache is emptied, so the next opening seeds afresh. A failed load shows an error panel
 * whose button either retries or, for the notifications-disabled code, opens the home screen.
 */
package ui

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import api.BistroError
import api.ErrorCodes
import api.isErrorCode
import app.S
import app.flow
import app.notNullFlow
import app.notificationSettings
import app.saveGeneralSettings
import app.send
import common.FilterableSpinAdapterWithDropdown
import common.activity
import common.bind
import common.context
import common.debounceClick
import common.getMessage
import common.isNotBlank
import common.item
import common.latest
import common.onItemSelected
import common.showLoading
import common.showUnExceptedDialog
import common.shouldShowUnExceptedDialog
import common.snackbar
import common.string
import common.toast
import common.visibleIf
import core.Msg
import functional.State
import functional.isContent
import functional.isFailure
import functional.value
import functional.valueOrNull
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take
import model.NotificationSettingsInput
import model.NotificationSettingsInputValue
import shared.AtomicCache
import shared.flow
import shared.updateFlow
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.NotificationSettingsBinding
import sk.evlenex.bistro.databinding.NotificationSettingsCheckboxBinding
import sk.evlenex.bistro.databinding.NotificationSettingsHeaderBinding
import sk.evlenex.bistro.databinding.NotificationSettingsNoneBinding
import sk.evlenex.bistro.databinding.NotificationSettingsSelectBinding
import sk.evlenex.bistro.databinding.NotificationSettingsSliderBinding
import sk.evlenex.bistro.databinding.NotificationSettingsSpinnerItemBinding
import ui.common.bubbbleseekbar.BubbleSeekBar

/**
 * Shared by the list binding, every row and the save click. Keys are input names, and a None input
 * is stored under "", so the cache holds at most one None entry. An empty map means not seeded
 * yet, which is the only case in which the load binding fills it.
 */
internal val actualNotificationValues = AtomicCache(emptyMap<String, NotificationSettingsInput>())

internal fun NotificationSettingsBinding.notificationSettingsView() = root.run {
    toolbar.toolbarHome.title = root.string(R.string.settings_notifications)

    // Renders the list once, from the first loaded settings and the first non-empty cache. Later
    // edits change only the cache, so moving a control does not rebuild the rows. The casts below
    // rely on the cache being built from these same settings. Bound before the loading bind below,
    // which resets the loaded settings right after seeding the cache.
    bind(S.notificationSettings.value.notNullFlow.take(1).latest(actualNotificationValues.flow.filter { it.isNotEmpty() }.take(1)).distinctUntilChanged()) { data ->
        val (settings, actualValues) = data
        // Each category gives its header row followed by its input rows, and only the first input
        // of a category shows its top divider. None rows are looked up under "", matching the key
        // used when seeding.
        notificationSettingsRecycler.showOnlyChanged(settings.categories.map { cat ->
            header(cat.heading) + cat.inputs.mapIndexed { inputIx, input ->
                when (input) {
                    is NotificationSettingsInput.Checkbox -> checkbox(actualValues[input.name] as NotificationSettingsInput.Checkbox, inputIx == 0)
                    is NotificationSettingsInput.Slider -> slider(actualValues[input.name] as NotificationSettingsInput.Slider, inputIx == 0)
                    is NotificationSettingsInput.Select -> select(actualValues[input.name] as NotificationSettingsInput.Select, inputIx == 0)
                    is NotificationSettingsInput.None -> infoText(actualValues[""] as NotificationSettingsInput.None)
                }
            }
        }.flatten())
    }

    send(Msg.LoadNotificationSettings)
    bind(S.notificationSettings.notNullFlow) {
        notificationSettingsSubmitSettings.visibleIf(it.isContent())
        notificationSettingsError.root.visibleIf(it.isFailure())

        // Seeding only into an empty cache means a later content state cannot overwrite edits the
        // user has already made.
        it.valueOrNull?.let { settings ->
            if (actualNotificationValues.value().isEmpty()) {
                actualNotificationValues.updateFlow {
                    settings.categories.map { category ->
                        category.inputs.map { input ->
                            when (input) {
                                is NotificationSettingsInput.Checkbox -> input.name to input
                                is NotificationSettingsInput.Select -> input.name to input
                                is NotificationSettingsInput.Slider -> input.name to input
                                is NotificationSettingsInput.None -> "" to input
                            }
                        }
                    }.flatten().toMap()
                }
                send(Msg.ResetNotificationSettings)
            }
        }

        if (it is State.Failure) {
            val error = it.value
            notificationSettingsError.run {
                // For this error code the panel shows the error's own title and message, and its
                // button leads home instead of retrying. The title text is set only in this
                // branch, so the other branch leaves it as it was.
                if(error.isErrorCode(ErrorCodes.notificationsDisabled)) {
                    (error as BistroError.ErrorCode).let { codeError ->
                        errorTextTitle.text = codeError.title
                        errorText.text = codeError.message
                        errorButton.text = string(R.string.notification_settings_new_order)
                        errorButton.debounceClick {
                            context.startHomeActivityClear()
                        }
                    }
                } else {
                    // Otherwise the message is shown inline with a retry button. A dialog is shown
                    // as well only when the error asks for one.
                    errorText.text = error.getMessage(context)
                    errorButton.text = string(R.string.notification_settings_retry)
                    errorButton.debounceClick { send(Msg.LoadNotificationSettings) }
                    if (error.shouldShowUnExceptedDialog()) {
                        error.showUnExceptedDialog(context)
                    }
                }
            }
        }
    }

    // Save success shows a toast, finishes the activity, resets the loaded settings and empties
    // the cache, in that order. Emptying the cache is what lets the next opening seed again from
    // reloaded settings. A failure shows either a dialog or a snackbar, never both. Other states
    // are ignored.
    bind(S.saveGeneralSettings.flow) {
        when(it) {
            is State.Content -> {
                root.toast(root.string(R.string.notification_settings_saved))
                activity.finish()
                send(Msg.ResetNotificationSettings)
                actualNotificationValues.updateFlow { emptyMap() }
            }
            is State.Failure -> {
                if (it.value.shouldShowUnExceptedDialog()) {
                    it.value.showUnExceptedDialog(root.context)
                } else {
                    notificationSettingsCoordinator.snackbar(it.value.getMessage(root.context))
                }
            }
            else -> {
            }
        }
    }

    // The loading indicator follows both the save state and the load state.
    root.showLoading(notificationSettingsLoading, listOf(S.saveGeneralSettings.flow, S.notificationSettings.flow))
    notificationSettingsSubmitSettings.debounceClick {
        // Sends every cached input, including the None entry, with the user's latest choices.
        send(Msg.SaveNotificationSettings(actualNotificationValues.value().values.toList()))
    }
}

private fun header(text: String) = listOf(item(NotificationSettingsHeaderBinding::inflate) {
    generalSettingsHeader.headerTitle.text = text
})

/**
 * Maps the input's discrete values onto seek bar positions that are list indices. For example, 4
 * values give the range 0..3 with 3 sections, and position 2 means values[2].
 */
private fun slider(slider: NotificationSettingsInput.Slider, topDividerVisible: Boolean) = item(NotificationSettingsSliderBinding::inflate) {
    generalSettingsLabel.text = slider.label
    generalSettingsSliderFooter.text = slider.desc
    generalSettingsSliderFooter.visibleIf(slider.desc.isNotBlank())
    generalSettingsSliderFooterDivider.root.visibleIf(slider.desc.isNotBlank())
    topDivider.root.visibleIf(topDividerVisible)

    generalSettingsSlider.apply {
        configBuilder.min(0f)
            .max((slider.values.size - 1).toFloat())
            .sectionCount(slider.values.size - 1)
            .build()

        setOnProgressChangedListener(object : BubbleSeekBar.OnProgressChangedListener {
            override fun onProgressChanged(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {
                // The value label updates on every progress change, including the programmatic one
                // below. Only moves made by the user write to the cache.
                generalSettingsSliderValue.text = slider.values[progressFloat.toInt()].desc
                if (fromUser) {
                    // The cache entry becomes a copy of this input that differs only in its
                    // selected value.
                    actualNotificationValues.updateFlow { it + (slider.name to slider.copy(selected = slider.values[progressFloat.toInt()].value)) }
                }
            }

            override fun getProgressOnActionUp(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float) {}

            override fun getProgressOnFinally(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {}
        })
    }

    // Set after the listener is registered, so the value label is filled for the initial position.
    // indexOfFirst gives -1 when no value matches the selected one.
    generalSettingsSlider.progress = slider.values.indexOfFirst { it.value == slider.selected }
}

/**
 * Renders a select input as an autocomplete field backed by a filterable dropdown adapter, and
 * writes the chosen value back to the cache.
 */
private fun select(select: NotificationSettingsInput.Select, topDividerVisible: Boolean) = item(NotificationSettingsSelectBinding::inflate) {
    generalSettingsSelectFooter.text = select.desc
    generalSettingsSelectFooter.visibleIf(select.desc.isNotBlank())
    generalSettingsSelectFooterDivider.root.visibleIf(select.desc.isNotBlank())
    topDivider.root.visibleIf(topDividerVisible)

    generalSettingsSelectAutocomplete.apply {
        // Prefers the cached selection, so a rebound row shows the user's choice. It falls back to
        // the passed input when there is no Select entry under that name.
        val currentSelected = (actualNotificationValues.value()[select.name] as? NotificationSettingsInput.Select ?: select).selected
        val selectedValue = select.values.find { it.value == currentSelected }
        // Builds the dropdown row view for one value, which shows only its description.
        fun itemInflater(item: NotificationSettingsInputValue) = { inflater: LayoutInflater ->
            NotificationSettingsSpinnerItemBinding.inflate(inflater).let {
                with (it) {
                    textView.text = item.desc
                }
                it.root
            }
        }
        val itemText: (NotificationSettingsInputValue) -> String = { it.desc }
        val setResult: (NotificationSettingsInputValue) -> Unit = {
            actualNotificationValues.updateFlow { values ->
                values + (Pair(select.name, select.copy(selected = it.value)))
            }
        }
        val clearText: () -> Unit = {}
        // the initial selection is written to the cache only when no adapter was attached yet
        val neededUpdate = adapter == null

        // Clears the field text when the new values differ from those of the adapter already
        // attached, or when there are no values. With no values, the adapter is set to null below.
        if (select.values.isNotEmpty()) {
            (adapter as? FilterableSpinAdapterWithDropdown<*>)?.run {
                if (isDifferent(select.values)) {
                    (this@apply).setText("")
                    clearText()
                }
            }
        } else {
            (this@apply).setText("")
            clearText()
        }
        setAdapter(FilterableSpinAdapterWithDropdown(context, select.values, ::itemInflater, itemText).takeIf { select.values.isNotEmpty() })

        // Each dropdown pick replaces the cache entry with a copy carrying the picked value.
        onItemSelected(setResult)

        // Shows the description of the matching value. When the selection matches none of the
        // values, the field shows empty text and nothing is written to the cache.
        if (selectedValue != null) {
            if (neededUpdate) setResult(selectedValue)
            setText(itemText(selectedValue))
        } else {
            setText("")
        }
    }
}

private fun checkbox(checkbox: NotificationSettingsInput.Checkbox, topDividerVisible: Boolean) = item(NotificationSettingsCheckboxBinding::inflate) {
    // Setting isChecked fires any attached listener. Removing it first keeps the restore step
    // below from writing to the cache through the listener of the previously bound input.
    generalSettingsCheckbox.setOnCheckedChangeListener(null)
    // The checked state comes from the cache when it holds a Checkbox under this name, otherwise
    // from the passed input.
    generalSettingsCheckbox.isChecked = (actualNotificationValues.value()[checkbox.name] as? NotificationSettingsInput.Checkbox ?: checkbox).selected
    generalSettingsCheckboxFooter.text = checkbox.desc
    generalSettingsCheckbox.text = checkbox.label
    topDivider.root.visibleIf(topDividerVisible)
    generalSettingsCheckboxFooter.visibleIf(checkbox.desc.isNotBlank())
    generalSettingsCheckboxFooterDivider.root.visibleIf(checkbox.desc.isNotBlank())

    // Each toggle replaces the cache entry with a copy carrying only the new checked state.
    generalSettingsCheckbox.setOnCheckedChangeListener { _, isChecked ->
        actualNotificationValues.updateFlow {
            it + Pair(checkbox.name, checkbox.copy(selected = isChecked))
        }
    }
}

/**
 * Informational row that shows only the input's description and has no control.
 */
private fun infoText(info: NotificationSettingsInput.None) = item(NotificationSettingsNoneBinding::inflate) {
    generalSettingsNoneText.text = info.desc
}

/**
 * Opens the notification settings screen from any Context.
 */
fun Context.startNotificationSettingsActivity() = startActivity(Intent(this, NotificationSettingsActivity::class.java))
