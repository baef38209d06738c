/*
 * Declares an interface with no members that extends a; b builds on it.
 */
package eh

interface c : a
