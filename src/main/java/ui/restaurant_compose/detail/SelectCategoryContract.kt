package ui.restaurant_compose.detail

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import app.toJson

import model.RestaurantId
import model.RestaurantLocalityWrapper

class SelectCategoryContract : ActivityResultContract<CategoryPicker, Pair<RestaurantId, Long>?>() {
	// Remembers the input so parseResult() can return its restaurant and fall back to its category
	private lateinit var _defaultCategory: CategoryPicker

	override fun createIntent(context: Context, input: CategoryPicker): Intent {
		// parseResult reads this. On this instance, createIntent must run first, or parseResult
		// gives null.
		_defaultCategory = input
		return Intent(context, GroceryMainCategoriesActivityCmp::class.java)
			.putExtra("EXTRA_RESTAURANT_ID", input.restaurantId.toJson())
			.putExtra("EXTRA_RESTAURANT_LOCALITY", RestaurantLocalityWrapper(input.restaurantLocality).toJson())
			.putExtra("EXTRA_SELECTED_CATEGORY", input.selectedCategoryID)
	}

	override fun parseResult(resultCode: Int, intent: Intent?): Pair<RestaurantId, Long>? =
		if (resultCode == Activity.RESULT_OK && ::_defaultCategory.isInitialized) {
			// The restaurant always comes from the input. The category falls back to the input's
			// when the intent or extra is missing.
			Pair(_defaultCategory.restaurantId, intent?.getLongExtra("EXTRA_SELECTED_CATEGORY", _defaultCategory.selectedCategoryID) ?: _defaultCategory.selectedCategoryID)
		} else {
			// Any result other than RESULT_OK, including a cancel, gives null, as does a result
			// on an instance whose createIntent never ran.
			null
		}
}
