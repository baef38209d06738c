/*
 * Declares an interface with no members that extends d, and through it a.
 */
package eh

interface f : d
