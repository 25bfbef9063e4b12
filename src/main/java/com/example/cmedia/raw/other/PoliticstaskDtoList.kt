package com.example.cmedia.raw.other

/**
 * An office a question was handed to, and the state of its task.
 */
data class PoliticstaskDtoList(
    var id: Long = 0,
    var departmentName: String? = null,
    var status: Int = 0
) : java.io.Serializable
