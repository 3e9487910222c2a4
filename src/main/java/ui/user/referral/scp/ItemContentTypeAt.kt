package ui.user.referral.scp

import core.model.ScpVoucher

// Resolves the lazy list content type for the item at the given index.
class ItemContentTypeAt(
    private val contentType: (ScpVoucher) -> Any?,
    private val items: List<ScpVoucher>
) : (Int) -> Any? {

    /**
     * Same index bounds as ItemKeyAt. Items with equal types can reuse each other's compositions.
     */
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
