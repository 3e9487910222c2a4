/*
 * Fullscreen, transparent activity that sends Msg.UpdateApplicationClean and then shows a dialog
 * holding the passed update message and a debounced button that calls playStore.
 */
package ui

import android.os.Bundle
import app.send
import common.BaseActivity
import common.debounceClick
import common.dialog
import common.finishWithoutAnimation
import common.fullscreen
import common.intent
import common.playStore
import common.ui
import core.Msg
import sk.evlenex.bistro.databinding.TransparentViewBinding
import sk.evlenex.bistro.databinding.UpdateLayoutBinding

class UpdateApplicationActivity : BaseActivity(ui(TransparentViewBinding::inflate)) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fullscreen()

        send(Msg.UpdateApplicationClean)

        // Dismissing the dialog finishes the activity without animation, so no empty transparent
        // screen is left behind.
        dialog(
            contentView = UpdateLayoutBinding.inflate(layoutInflater, null, false).run {
                updateText.text = intent.getStringExtra(UPDATE_MESSAGE)
                updateShowMoreButton.debounceClick { playStore() }
                root
            },
            onDismiss = { finishWithoutAnimation() }
        )
    }
}
