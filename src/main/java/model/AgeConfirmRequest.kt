/*
 * The two answers, Confirm or Deny, to an age confirmation request.
 */
package model

enum class AgeConfirmRequest { Confirm, Deny }
