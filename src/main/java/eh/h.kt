/*
 * Declares an interface with no members that extends b, and through it c and a.
 */
package eh

interface h : b
