/*
 * Represents one item of a micro file: a 256-byte header and a body of getMicroSize() bytes that
 * starts at a saved position. MicroFileParser calls parse once per item, in file order. After
 * parsing, the body can be copied out whole with transferTo, in chunks with startToTransferChunk
 * followed by transferChunkTo, or into arrays with readBytes. The chunk cursor and the read cursor
 * are separate, and reset rewinds only the read cursor.
 */
package com.elbelio.omega.microupdate.microfile;

import com.elbelio.omega.debug.Debug;
import com.elbelio.omega.microupdate.core.MicroKindConstants;
import com.elbelio.omega.microupdate.util.Util;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.WritableByteChannel;

public class MicroEntry {
    private static Debug Dbg = new Debug();

    private MicroHeader header;
    private FileChannel fc;
    private RandomAccessFile in;
    private long position;
    private long bodyLength;

    /**
     * Rejects a zero or negative size before the entry is built. The entry has to be built before
     * the seek, because its constructor takes the body start from the current file pointer. For
     * example, a header that ends at byte 27168 with a size of 5000 leaves the pointer at 32168,
     * on the next header.
     */
    static MicroEntry parse(RandomAccessFile in, String filePath) throws IOException, MicroFileParseException {
        MicroHeader header = MicroHeader.parse(in);
        long microSize = header.getMicroSize();
        Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),"microSize = " + microSize);
        if (microSize <= 0) {
            Dbg.HI_DBG_PRINT(Thread.currentThread().getStackTrace(),"Micro data parse error : File size is too small.");
            throw new MicroFileParseException("Micro data parse error : File size is too small.");
        }
        MicroEntry entry = new MicroEntry(header, in, filePath);

        long position = in.getFilePointer();
        in.seek(position + microSize);
        
        return entry;
    }

    
    private long writeOffset = 0;
    private long chunkSize = 0;
    private long readOffset = 0;
    
    /**
     * The body offset always comes from the caller's handle, which sits just after the header,
     * even when these two kinds switch to a fresh handle on the same path. That handle's own
     * pointer never matters, because every read either seeks first or passes an absolute position.
     */
    protected MicroEntry(MicroHeader header, RandomAccessFile in, String filepath) throws IOException {
        this.header = header;
        // These kinds are read through their own handle on the file.
        if ((this.header.getMicroKind() == MicroKindConstants.HNASFW) || (this.header.getMicroKind() == MicroKindConstants.HNASFWCF)) {
            RandomAccessFile uncomp  = MicroFileParser.uncompress(filepath);
            
            this.in = uncomp;
            fc = this.in.getChannel();
        } else {
            fc = in.getChannel();
            this.in = in;
        }
        position = in.getFilePointer();
        bodyLength = header.getMicroSize();
        Dbg.HI_DBG_INFO(String.format("AccessFile ID %s (%d , %d, %d, %d)", Util.getFirmwareMicrocode(this.header.getMicroKind()), this.in.hashCode(),  fc.hashCode(), position, bodyLength));
    }
    
    public MicroHeader getHeader() {
        return header;
    }
    
    public long transferTo(WritableByteChannel ch) throws IOException {
        if (!ch.isOpen()) {
            throw new IllegalArgumentException("Output channel is not open.");
        }
        return fc.transferTo(position, getSize(), ch);
    }
    
    /**
     * Copies at most chunkSize bytes from the write offset, clamped to the body end. With a
     * 1000-byte body and 400-byte chunks, the calls move 400, 400, then 200, and any later call
     * returns 0. The offset advances only by what the channel actually accepted, so a short
     * transfer resumes on the next call.
     */
    public long transferChunkTo(WritableByteChannel ch) throws IOException {
        if (chunkSize <= 0) {
            throw new IllegalStateException("Call startToTransferChunk() before transferring.");
        }
        if (!ch.isOpen()) {
            throw new IllegalArgumentException("Output channel is not open.");
        }
        
        long transferring = chunkSize;
        if (writeOffset + chunkSize > bodyLength) {
            transferring = bodyLength - writeOffset;
        }
        long transferred = 0;
        if (transferring > 0) {
            transferred = fc.transferTo(position + writeOffset, transferring, ch);
            writeOffset += transferred;
        }
        return transferred;
    }
    
    public void startToTransferChunk(long chunkSize) {
        this.chunkSize = chunkSize;
        this.writeOffset = 0;
    }
    
    public boolean hasRemainingChunks() {
        return (writeOffset < bodyLength);
    }
    
    public long getTransferredSize() {
        return writeOffset;
    }
    
    /**
     * Returns the next slice of at most buffSize bytes from the read cursor. It seeks first
     * because other users of the same handle may have moved its pointer. A 10-byte body read with
     * buffSize 4 yields 4, 4 and 2 bytes, then empty arrays.
     */
    public byte[] readBytes(int buffSize) throws IOException {
        long remine = bodyLength-readOffset;
        int size = (int)Math.min(remine, buffSize);
        byte[] ret = new byte[size];
        in.seek(this.position+readOffset);
        in.read(ret);
        readOffset += size;
        return ret;
    }
   
    public long getSize() {
        return header.getMicroSize();
    }
    
    public void reset() {
        readOffset = 0;
    }
    public boolean hasRemaining() {
        return ((bodyLength-readOffset) > 0);
    }

    public RandomAccessFile getIn() {
        return in;
    }

    public FileChannel getFc() {
        return fc;
    }
}
