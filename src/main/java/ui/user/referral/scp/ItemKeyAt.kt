package ui.user.referral.scp

import core.model.ScpVoucher

// Resolves the lazy list key for the item at the given index.
class ItemKeyAt(
    private val key: (ScpVoucher) -> Any,
    private val items: List<ScpVoucher>
) : (Int) -> Any {

    /**
     * The index must be within items. Duplicate keys make the lazy list throw.
     */
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
