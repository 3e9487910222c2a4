package sk.evlenex.bistro.app

import android.content.Context

/**
 * The list divider drawn between rows of the app's recycler lists.
 */
class DividerItemDecoration(context: Context, orientation: Int) :
    androidx.recyclerview.widget.DividerItemDecoration(context, orientation)
