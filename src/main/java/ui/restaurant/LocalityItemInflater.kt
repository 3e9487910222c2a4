/*
 * Inflates the locality row binding as a function object, so it can be passed wherever an inflater
 * of this shape is expected.
 */
package ui.restaurant

import android.view.LayoutInflater
import android.view.ViewGroup

import sk.evlenex.bistro.databinding.TutorialTutorialLocalityItemBinding

internal object LocalityItemInflater : (LayoutInflater, ViewGroup?, Boolean) -> TutorialTutorialLocalityItemBinding {

    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TutorialTutorialLocalityItemBinding =
        TutorialTutorialLocalityItemBinding.inflate(inflater, parent, attachToParent)
}
