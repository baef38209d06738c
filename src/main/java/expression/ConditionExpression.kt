package expression

import kotlin.SinceKotlin

/**
 * 条件表达式
 */
@SinceKotlin("1.3")
@CompatibilityMarker
interface ConditionExpression : Expression {

    /**
     * 运算/计算/求值
     * @return [ResultExpression] 运算计算结果
     */
    @CompatibilityMarker
    abstract fun evaluate(booleanExpression: Boolean): ResultExpression
}
