package expression

import annotations.TypeMarker
import kotlin.SinceKotlin

/**
 * 标记Expression的API。
 */
@TypeMarker
@Retention(AnnotationRetention.BINARY) // 该注解将存储到编译后的class文件中，但不会在runtime的时候可见
@RequiresOptIn
@SinceKotlin("1.3")
annotation class CompatibilityMarker
