/*
 * Meta-annotation usable only on annotation classes, kept and visible at runtime through
 * reflection.
 */
package annotations

@Target(AnnotationTarget.ANNOTATION_CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class RuntimeMarker
