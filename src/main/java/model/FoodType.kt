/*
 * Fixed set of food tags, where declaration order sets each constant's ordinal.
 */
package model

enum class FoodType{
    GlutenFree, WithoutLactose, Vegetal, Hot, Hot2, Hot3
}
