/*
 * Gson-serialized form of the checked picks; a null list restores as empty.
 */
package ui

data class AdditionWrapper(val additions: List<Pair<Long, AdditionWithQuantity>>?)
