/*
 * What a trigger sync does for one table: install its triggers, remove them, or nothing.
 */
package unnamed

enum class TriggerOp { NO_OP, ADD, REMOVE }
