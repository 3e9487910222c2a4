/*
 * Builds Text values from strings or resource ids and resolves them to strings through a Context.
 * For WithArgs, each argument is resolved recursively first and the results are passed as format
 * arguments.
 */
@file:JvmName("TextKt")

package shared

import android.content.Context
import androidx.annotation.StringRes

fun text(text: String) = Text.Pure(text)

fun text(@StringRes id: Int) = Text.Resource(id)

fun text(@StringRes id: Int, vararg args: Text) = Text.WithArgs(id, args.asList())

fun Text.value(context: Context): String = when (this) {
    is Text.Pure -> this.value
    is Text.Resource -> context.getString(id)
    is Text.WithArgs -> context.getString(id, *args.map { it.value(context) }.toTypedArray())
}
