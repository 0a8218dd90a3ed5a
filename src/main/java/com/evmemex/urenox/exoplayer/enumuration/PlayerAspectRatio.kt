/*
 * Maps each aspect-ratio choice to a numeric id and a display label, with two read-only lookup
 * maps built once when the companion object initializes. Lookup by label falls back to
 * ASPECT_MATCH for a null or unknown label. Lookup by id returns null when no entry has that id.
 */
package com.evmemex.urenox.exoplayer.enumuration

import java.util.Collections
import java.util.HashMap

enum class PlayerAspectRatio(val id: Int, val value: String) {
    /**
     * Ids do not follow declaration order: ASPECT_MATCH comes first in values() but has id 4.
     */
    ASPECT_MATCH(4, "Default"),
    ASPECT_1_1(1, "1:1"),
    ASPECT_16_9(2, "16:9"),
    ASPECT_4_3(3, "4:3"),
    RESIZE_MODE_FILL(7, "Fit Screen"),
    RESIZE_MODE_ZOOM(8, "Zoom");

    companion object {
        private var ENUM_MAP_ID: Map<Int, PlayerAspectRatio>? = null

        private var ENUM_MAP_NAME: Map<String, PlayerAspectRatio>? = null

        init {
            val mapId: MutableMap<Int, PlayerAspectRatio> = HashMap()
            val mapName: MutableMap<String, PlayerAspectRatio> = HashMap()
            // A later entry would replace an earlier one sharing its id or label, but every id and
            // label here is distinct.
            for (aspectRatio in values()) {
                mapId[aspectRatio.id] = aspectRatio
                mapName[aspectRatio.value] = aspectRatio
            }
            ENUM_MAP_ID = Collections.unmodifiableMap(mapId)
            ENUM_MAP_NAME = Collections.unmodifiableMap(mapName)
        }

        operator fun get(name: String?): PlayerAspectRatio {
            if (name == null) return ASPECT_MATCH
            return ENUM_MAP_NAME!![name] ?: ASPECT_MATCH
        }

        operator fun get(id: Int): PlayerAspectRatio? {
            return ENUM_MAP_ID!![id]
        }
    }
}
