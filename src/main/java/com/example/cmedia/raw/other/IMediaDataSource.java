package com.example.cmedia.raw.other;

import java.io.IOException;

/**
 * Reads are positional: each readAt call names its own start. Bytes are written from offset
 * onward, so buffer needs room for offset + size bytes.
 */
public interface IMediaDataSource {
    /**
     * Called to request source to fill the {@code buffer} with {@code size} bytes
     * of data started from specified {@code position}.
     *
     * @param position position
     * @param buffer buffer
     * @param offset offset
     * @param size size
     * @return Number of bytes that have been copied into the buffer.
     * -1 if end of stream is reached.
     */
    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException;

    /**
     * Get size of the data source.
     *
     * @return Size in bytes, -1 if unknown.
     */
    public long getSize() throws IOException;

    /**
     * Close this DataSource.<br>
     * Release all resources (memory, sockets, file handles, ...) allocated by the instance.
     */
    public void close() throws IOException;

}
