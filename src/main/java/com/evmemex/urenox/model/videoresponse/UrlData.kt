/*
 * Parcels a stream link in two layers: the base class writes language, the Flussonic flag and
 * stream name, and each subclass appends its own URL string after them. The parcel carries no type
 * marker, so data written by one subclass must be read back only through that subclass's CREATOR.
 * Otherwise the trailing URL lands in the wrong field.
 */
package com.evmemex.urenox.model.videoresponse

import android.os.Parcel
import android.os.Parcelable

/**
 * One stream link of a quality list: its language and whether it is a Flussonic stream that needs
 * a token URL. Each quality keeps its URL under its own key, so the four subclasses below differ
 * only in that field.
 */
abstract class UrlData : Parcelable {
    var language: String? = ""
    /**
     * Kept as an Int and parcelled with writeInt and readInt; this file gives its values no
     * meaning.
     */
    var is_flussonic: Int = 0
    var flussonic_stream_name: String? = ""

    /**
     * Reads the shared fields in the order writeToParcel writes them, before the URL.
     */
    protected fun readShared(parcel: Parcel) {
        language = parcel.readString()
        is_flussonic = parcel.readInt()
        flussonic_stream_name = parcel.readString()
    }

    /**
     * Subclasses call super first, because their parcel constructors read the shared fields before
     * the URL. Writing the URL first would shift every field by one on read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(language)
        parcel.writeInt(is_flussonic)
        parcel.writeString(flussonic_stream_name)
    }

    /**
     * 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}

/**
 * The empty primary constructor leaves every field at its default: empty strings and is_flussonic
 * 0.
 */
class UHdUrlData() : UrlData() {
    var u_hd_url: String? = ""

    /**
     * Mirrors writeToParcel below: shared fields, then the URL.
     */
    constructor(parcel: Parcel) : this() {
        readShared(parcel)
        u_hd_url = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(u_hd_url)
    }

    /**
     * Named CREATOR so Java and Parcel see it as the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<UHdUrlData> {
        override fun createFromParcel(parcel: Parcel) = UHdUrlData(parcel)
        override fun newArray(size: Int): Array<UHdUrlData?> = arrayOfNulls(size)
    }
}

/**
 * Same layout as UHdUrlData, with full_hd_url as the trailing string.
 */
class FullHdUrlData() : UrlData() {
    var full_hd_url: String? = ""

    constructor(parcel: Parcel) : this() {
        readShared(parcel)
        full_hd_url = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(full_hd_url)
    }

    companion object CREATOR : Parcelable.Creator<FullHdUrlData> {
        override fun createFromParcel(parcel: Parcel) = FullHdUrlData(parcel)
        override fun newArray(size: Int): Array<FullHdUrlData?> = arrayOfNulls(size)
    }
}

/**
 * Same layout, with hd_url as the trailing string.
 */
class HdUrlData() : UrlData() {
    var hd_url: String? = ""

    constructor(parcel: Parcel) : this() {
        readShared(parcel)
        hd_url = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(hd_url)
    }

    companion object CREATOR : Parcelable.Creator<HdUrlData> {
        override fun createFromParcel(parcel: Parcel) = HdUrlData(parcel)
        override fun newArray(size: Int): Array<HdUrlData?> = arrayOfNulls(size)
    }
}

/**
 * Same layout, with sd_url as the trailing string.
 */
class SdUrlData() : UrlData() {
    var sd_url: String? = ""

    constructor(parcel: Parcel) : this() {
        readShared(parcel)
        sd_url = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(sd_url)
    }

    companion object CREATOR : Parcelable.Creator<SdUrlData> {
        override fun createFromParcel(parcel: Parcel) = SdUrlData(parcel)
        override fun newArray(size: Int): Array<SdUrlData?> = arrayOfNulls(size)
    }
}
