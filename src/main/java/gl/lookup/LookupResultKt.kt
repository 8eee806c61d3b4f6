package gl.lookup

/**
 * Wraps [e] into a [LookupResult.Failure].
 */
@PublishedApi
internal fun failure(e: Throwable): Any {
    return LookupResult.Failure(e)
}

internal fun Any?.throwOnFailure() {
    if (this is LookupResult.Failure) throw exception
}
