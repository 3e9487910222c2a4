/*
 * Declares an activity that BaseActivity builds from the SettingsBinding inflate and settings
 * references.
 */
package ui

import common.BaseActivity
import common.ui

import sk.evlenex.bistro.databinding.SettingsBinding

class SettingsActivity : BaseActivity(ui(SettingsBinding::inflate, SettingsBinding::settings))
