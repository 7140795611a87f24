/*
 * Holds three tables that map an error code to an optional set of subcodes, grouped as other,
 * transient and login errors, plus an optional message for each group. The companion's instance
 * getter builds a shared default from createDefault on first read and keeps it in defaultInstance.
 * parseErrorCodes turns a JSON object with an items array into one such table.
 */
package app.errors

import org.json.JSONObject

class ErrorClassification(
    val otherErrors: Map<Int, Set<Int>?>?,
    val transientErrors: Map<Int, Set<Int>?>?,
    val loginErrors: Map<Int, Set<Int>?>?,
    val transientMessage: String?,
    val otherMessage: String?,
    val loginMessage: String?
    ) {

    companion object {

        /**
         * Public and mutable, so code that assigns it before the first instance read replaces the
         * built-in default; the getter builds a default only while this is null.
         */
        @JvmField
        var defaultInstance: ErrorClassification? = null

        /**
         * @return A singleton instance.
         */
        val instance: ErrorClassification
            /**
             * Synchronized so that concurrent first reads build and store only one default.
             */
            @Synchronized
            get() {
                if (defaultInstance == null) {
                    defaultInstance = createDefault()
                }
                return defaultInstance!!
            }

        fun createDefault(): ErrorClassification {
            // Each code here maps to null rather than to a set of subcodes.
            val transientMap = hashMapOf<Int, Set<Int>?>(
                2 to null,
                4 to null,
                9 to null,
                17 to null,
                341 to null
            )


            val loginMap = hashMapOf<Int, Set<Int>?>(
                102 to null,
                190 to null,
                412 to null
            )

            // The other-errors table and all three messages stay null in the default.
            return ErrorClassification(
                null,
                transientMap, loginMap, null, null, null)

        }


        /**
         * Reads items[i].code and items[i].subcodes; for example
         * {items:[{code:190,subcodes:[460,0]},{code:0}]} gives {190=[460]}, because zeros are
         * skipped and optInt returns 0 for a missing or non-numeric value.
         */
        fun parseErrorCodes(errorJson: JSONObject): Map<Int, Set<Int>?>? {
            val itemList = errorJson.optJSONArray("items")
            // A missing or empty items array gives null rather than an empty map.
            if (itemList == null || itemList.length() == 0) {
                return null
            }

            var codeToSubcodesMap: HashMap<Int, Set<Int>?> = HashMap<Int, Set<Int>?>()
            val itemListLength = itemList.length()
            for (i in 0 until itemListLength) {
                // Entries that are not JSON objects are skipped.
                val item = itemList.optJSONObject(i) ?: continue
                val code = item.optInt("code")
                if (code == 0) {
                    continue
                }

                var subcodes: HashSet<Int>? = null
                val subcodesJson = item.optJSONArray("subcodes")
                // An absent or empty subcodes array leaves the set null, while an array holding
                // only zeros gives an empty set.
                if (subcodesJson != null && subcodesJson.length() > 0) {
                    subcodes = HashSet()
                    val subcodesJsonLength = subcodesJson.length()
                    for (subcodeIdx in 0 until subcodesJsonLength) {
                        val subcode = subcodesJson.optInt(subcodeIdx)
                        if (subcode == 0) {
                            continue
                        }
                        subcodes.add(subcode)
                    }
                }

                // A repeated code overwrites the earlier entry, so its last occurrence wins.
                codeToSubcodesMap[code] = subcodes
            }

            return codeToSubcodesMap
        }

    }
}
