/*
 * Builds the conditions screen by handing its binding inflater and termsAndConditions setup to
 * BaseActivity through ui.
 */
package ui

import common.BaseActivity
import common.ui

import sk.evlenex.bistro.databinding.UserUserMoreInformationConditionsBinding

class Conditions : BaseActivity(ui(
    UserUserMoreInformationConditionsBinding::inflate,
    UserUserMoreInformationConditionsBinding::termsAndConditions
))
