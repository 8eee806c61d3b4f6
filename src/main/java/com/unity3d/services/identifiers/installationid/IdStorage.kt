package com.unity3d.services.identifiers.installationid

/** One place the installation id is kept; an empty string when it holds none. */
internal interface IdStorage {
    fun load(): String
    fun save(id: String)
}
