/*
 * Declares an empty singleton object in the login package with no members.
 */
package app.login2

object LoginDefaults
