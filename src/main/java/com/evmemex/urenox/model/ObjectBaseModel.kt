/*
 * Wraps a single payload of any type next to BaseModel's own fields.
 */
package com.evmemex.urenox.model

class ObjectBaseModel<T>(data: T) : BaseModel(0, "Something went wrong") {
    var data = data
}
