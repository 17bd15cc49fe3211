/*
 * Empties each listed table on a SupportDatabase receiver, first deferring foreign-key checks if
 * asked.
 */
package unnamed

internal class TableClearJob(
    private val deferForeignKeys: Boolean,
    private val tables: Array<String>,
) {
    suspend operator fun SupportDatabase.invoke() {
        if (deferForeignKeys) {
            execute("PRAGMA defer_foreign_keys = TRUE")
        }
        tables.forEach { table ->
            execute("DELETE FROM `$table`")
        }
    }
}
