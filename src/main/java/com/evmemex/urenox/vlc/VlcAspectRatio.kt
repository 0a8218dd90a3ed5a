/*
 * Lists aspect-ratio choices, each with a numeric id and a display label, and looks them up by
 * either one.
 */
package com.evmemex.urenox.vlc

enum class VlcAspectRatio (val id: Int, val value: String){
    ASPECT_1_1(0x1,"1:1"),
    ASPECT_16_9(0x2,"16:9"),
    ASPECT_4_3(0x3,"4:3"),
    ASPECT_BEST_FIT(0x4,"Best Fit"),
    ASPECT_FIT_SCREEN(0x5,"Fit Screen"),

    /**
     * Id 0x6 is not used, so get(6) returns null.
     */
    ASPECT_ORIGINAl(0x7, "Original"),;
    companion object {
        private val ENUM_MAP_ID: Map<Int, VlcAspectRatio> = values().associateBy { it.id }
        private val ENUM_MAP_NAME: Map<String,VlcAspectRatio> = values().associateBy { it.value }

        /**
         * An unknown or null label falls back to ASPECT_BEST_FIT instead of null.
         */
        infix fun get(name: String?): VlcAspectRatio {
            return ENUM_MAP_NAME[name] ?: ASPECT_BEST_FIT
        }

        /**
         * Unlike the label lookup, an unknown id gives null.
         */
        infix fun get(id: Int): VlcAspectRatio? {
            return ENUM_MAP_ID[id]
        }
    }

}
