/*
 * Declares a receiver interface for expression builder lambdas and a private function that accepts
 * such a block.
 */
package expression

import kotlin.SinceKotlin

@SinceKotlin("1.3")
@CompatibilityMarker
private inline fun buildExpression(
    builder: ExpressionBuilder.() -> Unit
) {

}

/**
 * Receiver of [buildExpression]'s block.
 */
@SinceKotlin("1.3")
@CompatibilityMarker
interface ExpressionBuilder
