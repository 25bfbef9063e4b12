package com.example.cmedia.raw.other

class ProgramMod (val name:String?,val startTime:String?) :IProgram{
    /**
     * Null until setStartFormat runs; the raw startTime is kept separately.
     */
    private var startFormat: String? = null

    /**
     * Stays 0 until setStartStamp is called.
     */
    private var startStamp: Long=0

    override fun getStartStamp(): Long = startStamp

    override fun setStartStamp(stamp: Long) {
        startStamp = stamp
    }

    override fun getStartFormat(): String? = startFormat

    override fun setStartFormat(startFormat: String) {
        this.startFormat = startFormat
    }

    override fun getStartPlayTime(): String? = startTime

    override fun getProgramTitle(): String? = name
}
