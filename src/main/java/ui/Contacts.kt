/*
 * Builds the contacts screen by handing its binding inflater and the contact setup below to
 * BaseActivity through ui.
 */
package ui

import common.BaseActivity
import common.ui

import sk.evlenex.bistro.databinding.UserUserMoreInformationContactsBinding

class Contacts : BaseActivity(ui(
    UserUserMoreInformationContactsBinding::inflate,
    UserUserMoreInformationContactsBinding::contact
))
