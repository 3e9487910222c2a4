/*
 * Activity hosting userOrdersView, built from UserUserOrdersBinding's inflate function and that
 * view.
 */
package ui

import common.BaseActivity
import common.ui
import sk.evlenex.bistro.databinding.UserUserOrdersBinding

class UserOrders : BaseActivity(ui(UserUserOrdersBinding::inflate, UserUserOrdersBinding::userOrdersView))
