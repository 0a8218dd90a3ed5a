/*
 * Checks how HPaginationHelper edits the list it is given after a page reply: a page of PAGE_SIZE
 * items gets a trailing null, a failure drops that null, and a shorter page is added as it is.
 * Each helper sits on a horizontal RecyclerView that is never laid out, so only the list contents
 * are checked, not requests for more pages.
 */
package com.evmemex.urenox.pagination

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException

/** The dashboard rows page through HPaginationHelper: a trailing null is the loading row. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HPaginationHelperTest {

    /**
     * The empty lambda ignores page requests, since this test only feeds replies.
     */
    private fun helper(list: ArrayList<String?>): HPaginationHelper<String> {
        val context = RuntimeEnvironment.getApplication()
        val recyclerView = RecyclerView(context)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager
        return HPaginationHelper(list, recyclerView, layoutManager) {}
    }

    @Test
    fun fullPageAddsLoadingRowShortPageDoesNotAndErrorRemovesIt() {
        val full = ArrayList<String?>()
        val pager = helper(full)
        pager.setSuccessResponse(true, List(HPaginationHelper.PAGE_SIZE) { "v$it" })
        assertEquals(HPaginationHelper.PAGE_SIZE + 1, full.size)
        assertNull(full.last())

        pager.setFailureResponse(IOException("offline"))
        assertEquals(HPaginationHelper.PAGE_SIZE, full.size)
        // Items are named v0 to v(PAGE_SIZE - 1), so this last item holds only while PAGE_SIZE is
        // 15.
        assertEquals("v14", full.last())

        val short = ArrayList<String?>()
        helper(short).setSuccessResponse(true, listOf("a", "b"))
        // Two items, fewer than a page, get no loading row.
        assertEquals(listOf("a", "b"), short)
    }
}
