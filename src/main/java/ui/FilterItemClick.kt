/*
 * Click handler that sends a ChangeFilter message carrying a newly constructed no-argument
 * SearchFilter.
 */
package ui

import android.view.View

import app.send

import core.Msg

import model.SearchFilter

class FilterItemClick : (View) -> Unit {
    override fun invoke(it: View) {
        send(Msg.ChangeFilter(SearchFilter()))
    }
}
