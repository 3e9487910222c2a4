/*
 * Activity built from the thanks layout. Back presses call startHomeActivityClear instead of the
 * default back handling.
 */
package ui

import common.BaseActivity
import common.ui

import sk.evlenex.bistro.databinding.ThanksBinding

class ThanksActivity : BaseActivity(ui(ThanksBinding::inflate, ThanksBinding::thanks)) {

    override fun onBackPressed() {
        startHomeActivityClear()
    }
}
