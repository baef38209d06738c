/*
 * Root expression type with no members; any use requires CompatibilityMarker opt-in.
 */
package expression

import kotlin.SinceKotlin

@SinceKotlin("1.3")
@CompatibilityMarker
interface Expression
