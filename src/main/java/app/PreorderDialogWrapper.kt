/*
 * Wraps one map from Long keys to Date values for preorder dialogs.
 */
package app

import java.util.Date

data class PreorderDialogWrapper(val preorderDialog: Map<Long, Date>)
