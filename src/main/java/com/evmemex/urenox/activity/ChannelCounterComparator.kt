/*
 * Comparator for ChannelData that passes each counter through toLongOrDefaultValue, even for a
 * null channel, and swaps the arguments to compareValues.
 */
package com.evmemex.urenox.activity

import com.evmemex.urenox.model.ChannelData
import com.evmemex.urenox.utility.toLongOrDefaultValue

// Orders channels by counter, highest first.
class ChannelCounterComparator : Comparator<ChannelData> {
    override fun compare(left: ChannelData?, right: ChannelData?): Int {
        // Right before left reverses the order: counters 5 and 9 give compareValues(9, 5), which
        // is positive, so 9 sorts first.
        return compareValues(right?.counter.toLongOrDefaultValue(), left?.counter.toLongOrDefaultValue())
    }
}
