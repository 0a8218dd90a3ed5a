/*
 * Declares an empty open class with no members, for subclasses to extend.
 */
package com.evmemex.urenox.exoplayer

open class ExoPlayerGestureController
