/*
 * Replaces this Spinner's adapter with a SpinAdapter built from items and transform.
 */
package common

import android.view.View
import android.widget.Spinner

fun <T> Spinner.setup(
    items: List<T>,
    transform: (T) -> (inflate: (res: Int) -> View) -> View
): Unit = setAdapter(SpinAdapter(context, items, transform))
