/*
 * Condition expression subtype with no members of its own; using it requires opting in to
 * CompatibilityMarker.
 */
package expression

import kotlin.SinceKotlin

@SinceKotlin("1.3")
@CompatibilityMarker
interface AndExpression : ConditionExpression {

}
