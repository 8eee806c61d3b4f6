/*
 * Picks an installation ID from the first of three storages that returns a non-empty value, in
 * primary, secondary, tertiary order, and falls back to a random UUID. It then writes that ID to
 * all three, so they agree afterwards.
 */
package com.unity3d.services.identifiers.installationid

import java.util.UUID

/**
 * Resolves or creates a new Installation ID and
 * handles persisting of the Installation ID
 */
internal class InstallationIdResolver(
    private val primaryStorage: IdStorage,
    private val secondaryStorage: IdStorage,
    private val tertiaryStorage: IdStorage
) {
    var id: String = ""
        private set

    init {
        // The ID must be resolved before persisting, otherwise the empty initial value would be
        // saved everywhere.
        resolveId()
        persist()
    }

    private fun resolveId() {
        id = when {
            // The winning storage is read twice, once for the emptiness test and once for the
            // value.
            primaryStorage.load().isNotEmpty() -> primaryStorage.load()
            secondaryStorage.load().isNotEmpty() -> secondaryStorage.load()
            tertiaryStorage.load().isNotEmpty() -> tertiaryStorage.load()
            else -> UUID.randomUUID().toString()
        }
    }

    /**
     * Lower-priority storages are overwritten too. For example, if primary is empty and secondary
     * holds A, then primary and tertiary become A.
     */
    private fun persist() {
        primaryStorage.save(id)
        secondaryStorage.save(id)
        tertiaryStorage.save(id)
    }
}
