package dh

/**
 * Function taking one argument.
 */
interface l<in P1, out R> : Function<R> {
    /**
     * P1 is contravariant and R covariant, like Kotlin's own function types.
     */
    operator fun invoke(p1: P1): R
}
