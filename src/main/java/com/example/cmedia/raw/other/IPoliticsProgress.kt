/*
 * Progress entry of a politics detail, with status held as a string.
 */
package com.example.cmedia.raw.other

interface IPoliticsProgress : IPoliticsDetail {

    val createTime: String?

    val message: String?

    val operationStatus: String?

    val createTime_format: String?

    companion object {

        // These codes are Strings, so compare them with operationStatus by string equality; the
        // values skip 2.
        const val MARKED = "6"

        const val POST_DEPARTMENT = "8"

        const val WAIT = "1"

        const val HANDLING = "3"

        const val REPLIED = "4"

        const val REJECT = "7"

        const val WAIT_SCORE = "5"
    }
}
