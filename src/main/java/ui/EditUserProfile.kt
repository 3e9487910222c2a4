/*
 * Activity built from the profile-edit binding's inflate function and editUserProfile.
 */
package ui

import common.BaseActivity
import common.ui
import sk.evlenex.bistro.databinding.UserUserProfileEditBinding

class EditUserProfile : BaseActivity(
    ui(UserUserProfileEditBinding::inflate, UserUserProfileEditBinding::editUserProfile))
