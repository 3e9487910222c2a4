/*
 * Lists four reference kinds with integer values; parcels here store the constant names instead.
 */
package core.model

enum class DsaRefType(val value: Int) {
    SHOP(value = 1),
    PRODUCT(value = 2),
    ORDER_COMMENT(value = 3),
    ORDER_COMMENT_REPLY(value = 4);
}
