/*
 * Declares an interface with no members that extends a; f builds on it.
 */
package eh

interface d : a
