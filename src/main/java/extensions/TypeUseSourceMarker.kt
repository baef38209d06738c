/*
 * Source-only type-use marker whose parameter is a ValueAdapter type.
 */
package extensions

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE)
annotation class TypeUseSourceMarker<P : ValueAdapter<*>>
