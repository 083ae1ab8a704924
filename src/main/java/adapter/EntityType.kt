/*
 * Kinds of entity a mapper reports through getType; only Table exists.
 */
package adapter

enum class EntityType {
    Table
}
