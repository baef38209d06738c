/*
 * Both g and its nested a extend the top-level a, which is written eh.a because the nested a hides
 * it.
 */
package eh

interface g : eh.a {

    interface a : eh.a
}
