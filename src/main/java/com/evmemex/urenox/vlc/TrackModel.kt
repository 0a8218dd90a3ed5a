/*
 * Holds one track's id, name, srt_url, strID and strSelected flag, with constructors taking longer
 * and longer argument prefixes.
 */
package com.evmemex.urenox.vlc

class TrackModel {
    var trackId = 0
    var trackName = ""
    var srt_url = ""
    var strID = 0
    var strSelected = false

    /**
     * Fields a constructor omits keep their defaults: 0, an empty string, or false.
     */
    constructor()

    constructor(trackId: Int) {
        this.trackId = trackId
    }

    constructor(trackId: Int, trackName: String) {
        this.trackId = trackId
        this.trackName = trackName
    }

    constructor(trackId: Int, trackName: String, srt_url: String) {
        this.trackId = trackId
        this.trackName = trackName
        this.srt_url = srt_url
    }

    constructor(trackId: Int, trackName: String, srt_url: String, strID: Int) {
        this.trackId = trackId
        this.trackName = trackName
        this.srt_url = srt_url
        this.strID = strID
    }

    /**
     * Identity is trackId alone: two models with the same id but different names or URLs are
     * equal, and hashCode returns that id to match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        return trackId == (other as TrackModel).trackId
    }

    override fun hashCode(): Int {
        return trackId
    }
}
