/*
 * Condition expression subtype adding no members; its use requires CompatibilityMarker opt-in.
 */
package expression

import kotlin.SinceKotlin

@SinceKotlin("1.3")
@CompatibilityMarker
interface OrExpression : ConditionExpression {

}
