/*
 * Declares an interface with no members; c, d and g extend it.
 */
package eh

interface a
