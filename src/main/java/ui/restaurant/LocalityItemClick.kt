/*
 * Click handler for one locality row; it ignores the clicked view and calls selectLocality on the
 * row's root.
 */
package ui.restaurant

import android.view.View

import model.DeliveryLocality

import sk.evlenex.bistro.databinding.TutorialTutorialLocalityItemBinding

class LocalityItemClick(
    private val binding: TutorialTutorialLocalityItemBinding,
    private val locality: DeliveryLocality,
) : (View) -> Unit {

    override fun invoke(view: View) {
        binding.root.selectLocality(locality)
    }
}
