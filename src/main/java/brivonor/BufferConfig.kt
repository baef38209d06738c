package brivonor

/**
 * Buffer sizes, in characters, for reading text.
 */
enum class BufferConfig(private val chars: Long) {
    defaultSize(8 * 1024L);

    fun size(): Long = chars
}
