/*
 * Declares an interface with no members that extends c; e and h extend it.
 */
package eh

interface b : c
