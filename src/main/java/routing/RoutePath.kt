package routing

/**
 * The routes that open the annotated activity: plain names ("main") or URLs whose ":name" path
 * segments capture parameters. Query and captured parameters become extras, as Int, Long or Boolean
 * when named in the matching list, else as String.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class RoutePath(
    vararg val value: String,
    val intParams: Array<String> = [],
    val longParams: Array<String> = [],
    val booleanParams: Array<String> = [],
    val stringParams: Array<String> = []
)
