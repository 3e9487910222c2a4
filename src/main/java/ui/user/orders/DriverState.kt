/*
 * Three driver statuses; their declaration order fixes the ordinal values Active 0, Inactive 1 and
 * Lost 2.
 */
package ui.user.orders

enum class DriverState {
  Active,
  Inactive,
  Lost,
}
