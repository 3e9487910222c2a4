/*
 * Wraps HomeSearchMoreLettersBinding inflation in a function object, so it can be passed wherever
 * an inflater lambda is expected.
 */
package ui

import android.view.LayoutInflater
import android.view.ViewGroup
import sk.evlenex.bistro.databinding.HomeSearchMoreLettersBinding

internal object SearchMoreLettersInflater : (LayoutInflater, ViewGroup?, Boolean) -> HomeSearchMoreLettersBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) = HomeSearchMoreLettersBinding.inflate(inflater, parent, attachToParent)
}
