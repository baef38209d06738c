/*
 * Class marker kept in compiled binaries but invisible to reflection.
 */
package extensions

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.CLASS)
annotation class ClassMarker
