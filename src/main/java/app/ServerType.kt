/*
 * Enumerates the server choices; each constant's name is its stored value.
 */
package app

/**
 * The names are stored as they are under SERVER_TYPE, so renaming one falls back to production.
 */
enum class ServerType {
    production,
    alfa,
    beta,
    custom
}
