/*
 * Reads from app state the load state of DSA categories stored under the reference type given at
 * construction.
 */
package ui.restaurant_compose

import api.BistroError

import app.AppState

import core.model.DsaCategories
import core.model.DsaRefType

import functional.State

internal class DsaCategoriesSelector(private val refType: DsaRefType) : (AppState) -> State<BistroError, DsaCategories>? {
    /**
     * Yields null when nothing is stored for this reference type.
     */
    override fun invoke(appState: AppState): State<BistroError, DsaCategories>? = appState.dsaReasons[refType]
}
