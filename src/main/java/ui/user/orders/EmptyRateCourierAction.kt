/*
 * A file-private singleton function object whose invocation does nothing and returns Unit.
 */
package ui.user.orders

private object EmptyRateCourierAction : () -> Unit {
  override fun invoke() = Unit
}
