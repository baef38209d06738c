package extensions

/**
 * Adapts values of type T; the markers of this package take it as a type bound.
 */
interface ValueAdapter<T>
