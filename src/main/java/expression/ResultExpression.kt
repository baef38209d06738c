package expression

import kotlin.SinceKotlin

/**
 * 表达式运算结果
 */
@SinceKotlin("1.3")
@CompatibilityMarker
interface ResultExpression : Expression
