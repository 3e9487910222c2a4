/*
 * Unchecked exception that carries only a message, passed on to RuntimeException.
 */
package ui

class TestException(message: String) : RuntimeException(message)
