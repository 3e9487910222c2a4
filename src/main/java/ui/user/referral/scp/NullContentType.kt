package ui.user.referral.scp

// Default content type for lazy list items: no specific type.
object NullContentType : (Any?) -> Nothing? {

    /**
     * Null for every item puts all items in one shared content-type group.
     */
    override fun invoke(index: Any?): Nothing? = null
}
