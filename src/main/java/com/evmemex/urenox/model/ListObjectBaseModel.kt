/*
 * Holds a map of lists that stays null until Gson fills it.
 */
package com.evmemex.urenox.model

class ListObjectBaseModel<K, T> : BaseModel(0, "Something went wrong") {
    var data: Map<K, List<T>>? = null
        private set
}
