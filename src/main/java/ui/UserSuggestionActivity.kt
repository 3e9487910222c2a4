/*
 * Activity hosting userSuggestionView, built from UserSuggestionBinding's inflate function and
 * that view.
 */
package ui

import common.BaseActivity
import common.ui
import sk.evlenex.bistro.databinding.UserSuggestionBinding

class UserSuggestionActivity : BaseActivity(ui(UserSuggestionBinding::inflate, UserSuggestionBinding::userSuggestionView))
