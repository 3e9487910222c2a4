/*
 * Hosts the in-app browser layout, set up by browser(), with urlSaved delegated to save.
 */
package ui

import common.BaseActivity
import common.save
import common.ui
import sk.evlenex.bistro.databinding.InappBrowserBinding

class InappBrowserActivity : BaseActivity(
    ui(InappBrowserBinding::inflate) { browser() }
) {

    var urlSaved by save("")
}
