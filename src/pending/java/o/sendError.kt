package o

object sendError {

    private val read: `BoxKt$Box$3`

    /**
     * The style is built once when the object is first used and shared by every call to write.
     */
    init {
        val fontFamily = `ComposerImpl$start$2`.defaultInstance()
        val fontWeight = `DefaultChoreographerFrameClock$choreographer$1`.write()
        // 16 in the low 32 bits, unit flag in the high bits
        val fontSize = `SnapshotStateList$addAll$1`.fromBits((16.0f.toBits().toLong() and 0xffffffffL) or 0x100000000L)
        val textStyle = `RippleAnimation$fadeIn$2$2`(
            fontSize = fontSize,
            fontWeight = fontWeight,
            fontFamily = fontFamily as `ComposerImpl$start$2`,
        )
        read = `BoxKt$Box$3`(textStyle = textStyle)
    }

    @JvmStatic
    fun write(): `BoxKt$Box$3` = read
}
