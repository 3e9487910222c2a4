package ui

import android.os.Bundle
import common.BaseActivity
import common.ui
import sk.evlenex.bistro.databinding.EmptyLayoutBinding

/**
 * Closes itself as soon as it is created.
 */
class EmptyNotificationActivity : BaseActivity(ui(EmptyLayoutBinding::inflate)) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Finishing right after super.onCreate closes the activity before the user can interact
        // with it.
        finish()
    }
}
