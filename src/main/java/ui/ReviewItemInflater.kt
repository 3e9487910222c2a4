/*
 * Lets RestaurantReviewItemBinding::inflate be passed around as a named three-argument function
 * object.
 */
package ui

import android.view.LayoutInflater
import android.view.ViewGroup

import sk.evlenex.bistro.databinding.RestaurantReviewItemBinding

private object ReviewItemInflater : (LayoutInflater, ViewGroup?, Boolean) -> RestaurantReviewItemBinding by RestaurantReviewItemBinding::inflate
