package gr

import api.BistroError
import app.AppState
import functional.Result
import functional.State
import functional.Update
import functional.contentState
import functional.value
import kotlin.coroutines.suspendCoroutine
import zoom.Optional
import zoom.modify

/**
 * Pairs the items with the state of fetching the page after them.
 */
data class Paging<A>(val items: A, val next: NextPage)

/**
 * Загружает страницы по очереди, начиная с [initOffset] с шагом [limit]
 * до [Int.MAX_VALUE], пока [hasNext] возвращает true
 *
 * @param optional пут до [A]
 * @param limit лимит одной страницы
 * @param initOffset начальный оффсет
 * @param append логика соединения страниц
 * @param http запрос по получению [A] с оффсет
 * @param hasNext есть ли следующая страница
 */
suspend fun <A> StateHolder.loadWithPaging(
    optional: Optional<AppState, State<BistroError, Paging<A>>>,
    limit: Int = 20,
    hasNext: (A?, A) -> Boolean,
    append: (A?, A) -> A,
    initOffset: Int = 0,
    http: suspend (offset: Int) -> Result<BistroError, A>,
) {
    // A new load starts only if nothing is loading or refreshing, so a second call while one runs
    // does nothing.
    if (optional.get(state()).notLoading()) {
        var offset = initOffset
        while (true) {
            var isNext = true
            // The first offset counts as a refresh: current items stay visible until the new first
            // page replaces them.
            emitPageLoading(optional, offset == initOffset)
            val result = http(offset)
            if (result is Result.Success) {
                // Read before the result is emitted, so hasNext compares the new page with the
                // items already shown.
                val previousSuccess = optional.value.get(state())
                isNext = hasNext(
                    if (offset == initOffset) null else previousSuccess?.items,
                    result.value
                )
            }
            emitPageResult(optional, result, append, offset == initOffset, isNext)
            // For example, with limit 20 the offsets run 0, 20, 40 and so on until hasNext says
            // false; a failed page keeps its offset, so the retry in NextPage.Error asks for it again.
            if (!isNext) return/*конец списка*/
            if (result is Result.Success) offset += limit
        }
    }
}

/**
 * Загружает страницы по очереди, начиная с [initialId], переходя
 * по id, который возвращает [nextId]
 *
 * @param optional пут до [A]
 * @param append логика соединения страниц
 * @param http запрос по получению [A] с id
 * @param nextId из [A] вытаскивает следующий id
 */
suspend fun <A> StateHolder.loadWithPagingId(
    optional: Optional<AppState, State<BistroError, Paging<A>>>,
    nextId: (A) -> String?,
    append: (A?, A) -> A,
    initialId: String,
    http: suspend (id: String) -> Result<BistroError, A>
) {
    if (optional.get(state()).notLoading()) {
        var id: String? = initialId
        do {
            val isRefresh = id == initialId
            emitPageLoading(optional, isRefresh)
            val result = http(id.orEmpty())
            // A failure keeps the id, so the retry in NextPage.Error asks for the same page again.
            id = if (result is Result.Success) nextId(result.value) else id
            // Suspends until Resume.execute is called from NextPage.Available or NextPage.Error,
            // so each next page waits for that signal.
            suspendCoroutine<Unit> { continuation ->
                val nextPage = if (id != null) {
                    NextPage.Available(Resume(continuation))
                } else NextPage.None
                val current = optional.get(state())
                when {
                    current is State.Loading || isRefresh -> {
                        // The first page still goes through append with null, unlike
                        // emitPageResult, which stores result.value as is.
                        val pagedResult: Result<BistroError, Paging<A>> = when (result) {
                            is Result.Failure -> result
                            is Result.Success -> Result.Success(
                                value = Paging(
                                    items = append(null, result.value),
                                    next = nextPage
                                )
                            )
                        }
                        emitState(optional.result(pagedResult))
                    }
                    current is State.Content && current.update !is Update.Running -> {
                        emitState(
                            optional.value.modify {
                                when (result) {
                                    is Result.Failure -> it.copy(
                                        next = NextPage.Error(result.value, Resume(continuation))
                                    )
                                    is Result.Success -> it.copy(
                                        append(it.items, result.value),
                                        nextPage
                                    )
                                }
                            }
                        )
                    }
                    else -> Unit/*не обрабатываем данные*/
                }
            }
        } while (id != null)
    }
}

/**
 * A null state or Failure counts as not loading.
 */
private fun <A> State<BistroError, Paging<A>>?.notLoading(): Boolean =
    !(this is State.Loading || this is State.Content && (
            update is Update.Running ||
                    value.next is NextPage.Loading
            ))

private fun <A> StateHolder.emitPageLoading(
    optional: Optional<AppState, State<BistroError, Paging<A>>>,
    isRefresh: Boolean
) {
    val current = optional.get(state())
    when {
        // Loading is already shown, so nothing is emitted again.
        current is State.Loading -> Unit/*refresh не отправляем*/
        current == null || current is State.Failure ->
            emitState(optional.loading())
        current is State.Content -> {
            if (isRefresh) {
                emitState(
                    optional.contentState
                        .modify {
                            // Old items stay on screen during a refresh. next becomes None so no
                            // page load starts meanwhile.
                            it.copy(
                                value = it.value.copy(next = NextPage.None),
                                update = Update.Running
                            )
                        }
                )
            } else {
                emitState(optional.value.modify { it.copy(next = NextPage.Loading) })
            }
        }
    }
}

private suspend fun <A> StateHolder.emitPageResult(
    optional: Optional<AppState, State<BistroError, Paging<A>>>,
    result: Result<BistroError, A>,
    append: (A?, A) -> A,
    isRefresh: Boolean,
    isNext: Boolean,
) {
    // Each page waits here until the Resume held in the stored NextPage is executed.
    suspendCoroutine<Unit> { continuation ->
        val nextPage = if (isNext) NextPage.Available(Resume(continuation)) else NextPage.None
        val current = optional.get(state())
        when {
            // A refresh replaces the whole list instead of appending to it.
            current is State.Loading || isRefresh -> {
                val pagedResult: Result<BistroError, Paging<A>> = when (result) {
                    is Result.Failure -> result
                    is Result.Success -> Result.Success(Paging(result.value, nextPage))
                }
                emitState(optional.result(pagedResult))
            }
            current is State.Content && current.update !is Update.Running -> {
                emitState(
                    optional.value.modify {
                        // On failure the loaded items stay, and NextPage.Error keeps the error
                        // with a Resume to retry.
                        when (result) {
                            is Result.Failure -> it.copy(
                                next = NextPage.Error(result.value, Resume(continuation))
                            )
                            is Result.Success -> it.copy(
                                append(it.items, result.value),
                                nextPage
                            )
                        }
                    }
                )
            }
            else -> Unit/*не обрабатываем данные*/
        }
    }

}
