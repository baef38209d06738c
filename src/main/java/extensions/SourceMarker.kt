/*
 * Property marker that exists only in source and is discarded.
 */
package extensions

@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.PROPERTY)
annotation class SourceMarker
