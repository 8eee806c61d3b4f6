package c8;

/** Hands out an instance of T each time it is asked (the providers a factory is built from). */
public interface Provider<T> {
    T get();
}
