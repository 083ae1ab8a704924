/*
 * Enum of spot kinds, in ordinal order ALL, POST, FISHING_SPOT.
 */
package spot

enum class SpotKind {
    ALL,
    POST,
    FISHING_SPOT
}
