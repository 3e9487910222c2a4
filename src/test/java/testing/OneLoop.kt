/*
 * Finds which threads take messages from the app's shared inbox and parks all but the newest for
 * good. probe sends a Resume whose continuation records the thread that runs it. onlyThisAppsLoop
 * probes until no new thread turns up. It then keeps probing until every older thread has taken
 * one that blocks it on a latch never counted down.
 */
package testing

import app.send
import gr.Resume
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Each test's BistroApp starts the message loop again on the one process-wide inbox, so the loops of
 * earlier tests (with their app's own server settings and login) would take some of this test's
 * messages. [onlyThisAppsLoop] parks those older loops for good; call it at the start of a test.
 */
object OneLoop {
    /**
     * Never counted down, so any loop that awaits it stays blocked until the JVM ends.
     */
    private val never = CountDownLatch(1)

    /** A loop runs a Resume where it takes it, so [onLoop] learns the loop's thread. */
    private fun probe(onLoop: (Thread) -> Unit) = send(Resume(object : Continuation<Unit> {
        override val context = EmptyCoroutineContext
        override fun resumeWith(result: Result<Unit>) = onLoop(Thread.currentThread())
    }))

    /** Parks the loop that takes the next message, for good; what is sent after it waits for the next test's loop. */
    fun parkTheLoop() {
        // Counted down just before the probe blocks, so waitUntil returns once the loop is about
        // to be stuck.
        val parked = CountDownLatch(1)
        probe { parked.countDown(); never.await() }
        LocalApp.waitUntil { parked.count == 0L }
    }

    fun onlyThisAppsLoop() {
        val loops = Collections.synchronizedSet(mutableSetOf<Thread>())
        val answered = AtomicInteger()
        var known = -1
        var sent = 0
        // The loops take turns at the inbox; probe until a round finds no new one.
        while (loops.size > known) {
            known = loops.size
            repeat(4 * (known + 1)) { sent++; probe { loops += it; answered.incrementAndGet() } }
            // Every probe sent so far must be answered before the loops are counted again.
            LocalApp.waitUntil { answered.get() == sent }
        }
        // This app's loop started last, so its thread is the newest.
        val mine = loops.maxBy { it.id }
        val old = Collections.synchronizedSet(loops - mine)
        val taken = AtomicInteger()
        while (old.isNotEmpty()) {
            val n = taken.get() + 1
            // A probe taken by this app's loop is only counted. One taken by an old loop also
            // removes that loop from old and blocks it, so each old loop is parked once.
            probe { taken.incrementAndGet(); if (it != mine) { old -= it; never.await() } }
            LocalApp.waitUntil { taken.get() == n }
        }
    }
}
