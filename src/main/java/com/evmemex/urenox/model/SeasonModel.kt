/*
 * A selectable season that holds its episode list.
 */
package com.evmemex.urenox.model

data class SeasonModel(val title:String, var isSelected:Boolean = false){
    /**
     * Declared outside the constructor, so equals and hashCode ignore it.
     */
    var episodes = arrayListOf<SeriesEpisodeModel>()
}
