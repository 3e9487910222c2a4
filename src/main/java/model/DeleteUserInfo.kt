/*
 * Holds nullable contact fields and an order count; only phoneHash is required.
 */
package model

data class DeleteUserInfo(val phone: String?,
                          val name: String?,
                          val email: String?,
                          val orderCount: Int?,
                          val phoneHash: String)
