/*
 * Groups one menu type's meals with their availability, category id, info message and preorder
 * flag.
 */
package model

data class MealCategory(
    val type: MenuType,
    val items: List<SelectableFood.Meal>,
    val infoMessage: String?,
    val foodAvailability: FoodAvailability,
    val categoryID: String,
    val canPreorder: Boolean
)
