package q2;

import c8.Provider;

/** A factory: a provider that makes its T from other providers. */
public interface Factory<T> extends Provider<T> {
}
