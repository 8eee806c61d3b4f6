package q2;

import c8.a_2;

/** A factory: a provider that makes its T from other providers. */
public interface b_2<T> extends a_2<T> {
}
