/*
 * Meta-annotation applicable only to annotation classes, retained in class files and readable at
 * runtime.
 */
package annotations

@Target(AnnotationTarget.ANNOTATION_CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class TypeMarker
