/*
 * Expression subtype declaring no members, gated behind the opt-in CompatibilityMarker annotation.
 */
package expression

import kotlin.SinceKotlin

@SinceKotlin("1.3")
@CompatibilityMarker
interface ConstantExpression : Expression {

}
