/*
 * Activity hosting userMessageView, built from UserMessagesBinding's inflate function and that
 * view.
 */
package ui

import common.BaseActivity
import common.ui
import sk.evlenex.bistro.databinding.UserMessagesBinding

class UserMessages : BaseActivity(ui(UserMessagesBinding::inflate, UserMessagesBinding::userMessageView))
