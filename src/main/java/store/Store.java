package store;

/** The store that a worker is given. */
public interface Store {
}
