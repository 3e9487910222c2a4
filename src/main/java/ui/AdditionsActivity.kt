/*
 * Screen for choosing additions that keeps the user's picks in fields and carries them across
 * recreation by writing them to the saved-state bundle as JSON and reading them back. Checkbox
 * picks map an id to an addition with its quantity, and radio picks map an id to an addition.
 * Alongside them it keeps a toolbar price and the required categories still unpicked. Restoring
 * clears init, replaces each saved field and pushes the unpicked list through updateFlowValue.
 */
package ui

import android.os.Bundle
import app.gson
import app.toJson
import com.google.gson.reflect.TypeToken
import common.BaseActivity
import common.ui
import model.Addition
import model.AdditionsCategory
import sk.evlenex.bistro.databinding.RestaurantAdditionsBinding
import shared.AtomicCache
import shared.updateFlowValue

class AdditionsActivity : BaseActivity(ui(RestaurantAdditionsBinding::inflate, RestaurantAdditionsBinding::additions)) {

    var toolbarPrice = 0.0
    var selectedCheck: MutableMap<Long, AdditionWithQuantity> = mutableMapOf()
    var selectedRadio = hashMapOf<Long, Addition>()
    var init = true

    val unselectedRequired = AtomicCache<List<AdditionsCategory>>(emptyList())

    val refresh = AtomicCache(0)

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("selectedRadio", selectedRadio.toJson())
        outState.putString("selected", gson.toJson(AdditionWrapper(selectedCheck.toList())))
        outState.putDouble("toolbarPrice", toolbarPrice)
        outState.putString("unselectedRequired", unselectedRequired.value().toJson())
    }

    override fun onRestoreInstanceState(bundle: Bundle) {
        super.onRestoreInstanceState(bundle)
        init = false
        // An anonymous TypeToken keeps the generic key and value types that a plain class literal
        // would lose.
        selectedRadio = gson.fromJson(bundle.getString("selectedRadio"), object : TypeToken<HashMap<Long, Addition>>() {}.type)
        // A missing or null additions list falls back to an empty mutable map.
        selectedCheck = gson.fromJson(bundle.getString("selected"), AdditionWrapper::class.java)
            .additions
            ?.toMap()
            ?.toMutableMap()
            ?: mutableMapOf()
        toolbarPrice = bundle.getDouble("toolbarPrice")
        unselectedRequired.updateFlowValue(
            gson.fromJson(bundle.getString("unselectedRequired"), object : TypeToken<List<AdditionsCategory>>() {}.type),
        )
    }
}
