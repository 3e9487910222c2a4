/*
 * Rebuilds the selected-method state from JSON. Gson parses the CheckoutPaymentTypeWRP wrapper
 * written by SelectedMethodSaver, and its data is wrapped in a new MutableState.
 */
package ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import app.gson

import model.CheckoutPaymentType
import model.CheckoutPaymentTypeWRP

object SelectedMethodRestorer: (String) -> MutableState<CheckoutPaymentType> {
    override fun invoke(json: String): MutableState<CheckoutPaymentType> {
        return mutableStateOf(gson.fromJson(json, CheckoutPaymentTypeWRP::class.java).data)
    }
}
