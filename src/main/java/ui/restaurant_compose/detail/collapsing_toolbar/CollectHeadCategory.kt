/*
 * Keeps headCategory in step with the category id of the visible rows, skipping rows whose keys
 * contain DefaultLazyKey; repeated or null ids cause no update.
 */
package ui.restaurant_compose.detail.collapsing_toolbar

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun collectHeadCategory(
  listState: LazyListState,
  contentWrapper: ui.restaurant_compose.ContentWrapper,
  headCategory: MutableState<Pair<String, Boolean>>,
) {
  snapshotFlow {
    contentWrapper.getVisibleCategoryId(
      listState.layoutInfo.visibleItemsInfo
        .filterNot {
          it.key
            .toString()
            .contains("DefaultLazyKey")
        },
    )
  }.distinctUntilChanged().collect { id ->
    id?.let {
      // If the Boolean flag is set, the stored id is kept and only the flag is cleared; otherwise
      // the new id replaces it.
      headCategory.value = headCategory.value.copy(first = if (headCategory.value.second) headCategory.value.first else id, second = false)
    }
  }
}
