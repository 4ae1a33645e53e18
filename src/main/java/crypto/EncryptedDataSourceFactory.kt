/*
 * Lets ExoPlayer play a local AES/CTR file. The factory gives each new EncryptedDataSource the
 * same cipher, key and IV, plus the optional transfer listener. open seeks to the block holding
 * the position, re-inits the cipher with that block's counter and consumes the bytes before the
 * position. read decrypts in place, and close releases the file and ends the transfer.
 */
package crypto

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.BaseDataSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.TransferListener
import java.io.EOFException
import java.io.RandomAccessFile
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/** Makes data sources that read a local file encrypted with AES/CTR, reporting their transfers to [listener]. */
class EncryptedDataSourceFactory(
    private val cipher: Cipher,
    private val secretKeySpec: SecretKeySpec,
    private val ivParameterSpec: IvParameterSpec,
    private val listener: TransferListener?
) : DataSource.Factory {
    override fun createDataSource(): DataSource =
        EncryptedDataSource(cipher, secretKeySpec, ivParameterSpec).apply { listener?.let { addTransferListener(it) } }
}

/** Reads a file decrypting it; CTR lets it start at any offset by starting the counter at that block. */
class EncryptedDataSource(
    private val cipher: Cipher,
    private val secretKeySpec: SecretKeySpec,
    private val ivParameterSpec: IvParameterSpec
) : BaseDataSource(false) {
    private var file: RandomAccessFile? = null
    private var uri: Uri? = null
    private var bytesRemaining = 0L
    private var opened = false

    override fun open(dataSpec: DataSpec): Long {
        uri = dataSpec.uri
        transferInitializing(dataSpec)
        val f = RandomAccessFile(dataSpec.uri.path!!, "r")
        file = f
        val position = dataSpec.position
        // A position equal to the file length is allowed and gives zero bytes when no length is
        // set.
        if (position > f.length()) throw EOFException()
        // Worked case: position 37 gives skip 5, a seek to 32 and the counter for block 2. Feeding
        // the 5 bytes at 32 to the cipher moves its keystream to byte 37, and their output is
        // dropped.
        val skip = (position % 16).toInt()
        f.seek(position - skip)
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, IvParameterSpec(counterAt(position / 16)))
        if (skip > 0) cipher.update(ByteArray(skip).also { f.readFully(it) })
        bytesRemaining = if (dataSpec.length != C.LENGTH_UNSET.toLong()) dataSpec.length else f.length() - position
        opened = true
        transferStarted(dataSpec)
        return bytesRemaining
    }

    /** The IV taken as a big-endian counter, advanced by [blocks]. */
    private fun counterAt(blocks: Long): ByteArray {
        val counter = ivParameterSpec.iv
        var carry = blocks
        for (i in counter.indices.reversed()) {
            // Adds the block count from the last IV byte upward. A last byte of 0xFF plus 1 gives
            // 0x00 and carries 1 into the byte before it; a carry out of the first byte is lost,
            // so the counter wraps.
            val sum = (counter[i].toLong() and 0xff) + (carry and 0xff)
            counter[i] = sum.toByte()
            carry = (carry ushr 8) + (sum ushr 8)
        }
        return counter
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        if (length == 0) return 0
        if (bytesRemaining == 0L) return C.RESULT_END_OF_INPUT
        // Never reads past bytesRemaining, and decrypts in place in the caller's buffer, since CTR
        // output is as long as its input.
        val read = file!!.read(buffer, offset, minOf(length.toLong(), bytesRemaining).toInt())
        if (read < 0) return C.RESULT_END_OF_INPUT
        cipher.update(buffer, offset, read, buffer, offset)
        bytesRemaining -= read
        bytesTransferred(read)
        return read
    }

    override fun getUri(): Uri? = uri

    override fun close() {
        uri = null
        try {
            file?.close()
        } finally {
            file = null
            if (opened) {
                opened = false
                transferEnded()
            }
        }
    }
}
