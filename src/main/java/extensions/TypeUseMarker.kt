/*
 * Type-use marker kept in binaries but not visible to reflection.
 */
package extensions

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.TYPE)
annotation class TypeUseMarker
