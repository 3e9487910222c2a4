/*
 * Activity hosting userAddressesView, built from UserUserAddressBinding's inflate function and
 * that view.
 */
package ui

import common.BaseActivity
import common.ui
import sk.evlenex.bistro.databinding.UserUserAddressBinding

class UserAddresses : BaseActivity(ui(UserUserAddressBinding::inflate, UserUserAddressBinding::userAddressesView))
