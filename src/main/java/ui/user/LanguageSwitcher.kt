/*
 * An activity defined only by passing the binding's inflate function and languageSwitcher member
 * to ui.
 */
package ui.user

import common.BaseActivity
import common.ui
import sk.evlenex.bistro.databinding.UserUserLanguageSwitcherBinding

class LanguageSwitcher : BaseActivity(ui(
    UserUserLanguageSwitcherBinding::inflate,
    UserUserLanguageSwitcherBinding::languageSwitcher))
