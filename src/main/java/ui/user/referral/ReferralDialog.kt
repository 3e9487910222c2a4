/*
 * An activity built by passing EmptyComposeBinding::inflate and the referral function to ui.
 */
package ui.user.referral

import common.BaseActivity
import common.ui

import sk.evlenex.bistro.databinding.EmptyComposeBinding

class ReferralDialog : BaseActivity(ui(EmptyComposeBinding::inflate, ::referral))
