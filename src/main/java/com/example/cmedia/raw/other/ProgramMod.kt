package com.example.cmedia.raw.other

class ProgramMod (val name:String?,val startTime:String?) :IProgram{
    /**
     * Null until it is set; the raw startTime is kept separately.
     */
    override var startFormat: String? = null

    /**
     * Stays 0 until it is set.
     */
    override var startStamp: Long = 0

    override val startPlayTime: String
        get() = startTime ?: ""

    override val programTitle: String
        get() = name ?: ""
}
