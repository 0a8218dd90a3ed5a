package com.evmemex.urenox.utility

import android.content.Context

/**
 * The vertical, not reversed form of LinearLayoutManagerWrapper.
 */
class LinearLayoutManagerWrap(context: Context?) :
    LinearLayoutManagerWrapper(context, VERTICAL, false)
