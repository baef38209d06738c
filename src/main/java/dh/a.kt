package dh

/**
 * Function taking no arguments.
 */
interface a<out R> : Function<R> {
    /**
     * Covariant R lets an a<String> stand where a<Any> is expected.
     */
    operator fun invoke(): R
}
