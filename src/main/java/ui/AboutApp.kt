/*
 * Activity that inflates the about layout and binds it through about.
 */
package ui

import common.BaseActivity
import common.ui
import sk.evlenex.bistro.databinding.UserUserMoreInformationAboutAppBinding

class AboutApp : BaseActivity(
    ui(UserUserMoreInformationAboutAppBinding::inflate, ::about),
)
