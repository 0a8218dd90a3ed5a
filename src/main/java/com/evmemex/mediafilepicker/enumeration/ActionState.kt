package com.evmemex.mediafilepicker.enumeration

/**
 * State of a running file action; PROGRESS while it is still under way.
 */
enum class ActionState {
    PROGRESS
}
