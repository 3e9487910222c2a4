/*
 * Runs a language-settings screen on a view binding: it shows which app language is stored, lets
 * the user toggle a menu-translation option, and switches between English and Slovak. The stored
 * preferences are the only shared state, and every check re-reads the chosen language from them
 * rather than caching it. Picking the other language asks for confirmation first, then saves it
 * and restarts the whole process into HomeActivity.
 */
package ui.user

import analytics.trackEvent
import android.content.Intent
import android.widget.CompoundButton
import app.getChosenAppLanguage
import app.isMenuTranslationDisabled
import app.saveMenuTranslation
import app.setChosenAppLanguage
import com.jakewharton.processphoenix.ProcessPhoenix
import common.color
import common.debounceClick
import common.dialog
import common.getActivity
import common.getPreferences
import common.onBackPressed
import common.string
import common.visibleIf
import sk.evlenex.bistro.R
import sk.evlenex.bistro.databinding.UserUserLanguageSwitcherBinding
import ui.HomeActivity

fun UserUserLanguageSwitcherBinding.languageSwitcher() {
    val root = this.root

    // Back press logs a close event and finishes the activity instead of the default back
    // handling.
    root.getActivity().onBackPressed {
        root.trackEvent("LanguageClose")
        root.getActivity().finish()
    }

    toolbar.toolbarHome.apply {
        setTitle(root.string(R.string.language_switcher_title))
    }

    // Only "en" and "sk" update the radios and title colors; any other stored value leaves the
    // layout's defaults as they are.
    if (root.getPreferences().getChosenAppLanguage() == "en") {
        engRadioButton.isChecked = true
        svkRadioButton.isChecked = false

        engTitle.setTextColor(root.color(R.color.primary))
        svkTitle.setTextColor(root.color(R.color.on_background))
    } else if (root.getPreferences().getChosenAppLanguage() == "sk") {
        engRadioButton.isChecked = false
        svkRadioButton.isChecked = true

        engTitle.setTextColor(root.color(R.color.on_background))
        svkTitle.setTextColor(root.color(R.color.primary))
    }

    // Hidden whenever Slovak is chosen, e.g. a stored "sk" hides this row.
    slovakMenu.visibleIf(root.getPreferences().getChosenAppLanguage() == "en")
    // The switch starts from isMenuTranslationDisabled, and every toggle is saved at once with
    // saveMenuTranslation, without any restart.
    menuLanguage.isChecked = root.context.getPreferences().isMenuTranslationDisabled()
    menuLanguage.setOnCheckedChangeListener { _: CompoundButton?, b: Boolean ->
        root.context.getPreferences().saveMenuTranslation(b)
    }

    // Tapping the language already in use does nothing. Otherwise the language is saved only on
    // the positive button, so cancelling keeps the current one, and the process rebirth is what
    // applies it.
    engRadioButtRoot.debounceClick {
        if (root.getPreferences().getChosenAppLanguage() != "en") {
            root.trackEvent("LanguageENG")
            root.context.dialog(
                    title = root.string(R.string.language_change_dialog_title),
                    message = root.string(R.string.language_change_dialog_description),
                    positiveText = root.string(R.string.language_change_dialog_positive),
                    negativeText = root.string(R.string.language_change_dialog_negative),
                    onPositive = {
                        root.getPreferences().setChosenAppLanguage("en")
                        // Restart the app so the new language takes effect
                        ProcessPhoenix.triggerRebirth(root.context, Intent(root.context, HomeActivity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        )
                    }).show()
        }
    }

    // Same flow as the English row, checking and saving "sk" instead.
    svkRadioButtRoot.debounceClick {
        if (root.getPreferences().getChosenAppLanguage() != "sk") {
            root.trackEvent("LanguageSK")
            root.context.dialog(
                    title = root.string(R.string.language_change_dialog_title),
                    message = root.string(R.string.language_change_dialog_description),
                    positiveText = root.string(R.string.language_change_dialog_positive),
                    negativeText = root.string(R.string.language_change_dialog_negative),
                    onPositive = {
                        root.getPreferences().setChosenAppLanguage("sk")
                        // Restart the app so the new language takes effect
                        ProcessPhoenix.triggerRebirth(root.context, Intent(root.context, HomeActivity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        )
                    }).show()
        }
    }
}
