/*
 * Checks that the source made by EncryptedDataSourceFactory decrypts an AES/CTR file from any byte
 * offset. The test encrypts a 300-byte pattern into filesDir. read then opens a source over the
 * file and drains it in 7-byte steps. The size that open reports and the bytes that come back are
 * compared with the matching slice of the plain pattern.
 */
package com.valrolin.cp

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.TransferListener
import crypto.EncryptedDataSourceFactory
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.lang.reflect.Proxy
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

@RunWith(AppTestRunner::class)
class EncryptedDataSourceTest {
    private val keySpec = SecretKeySpec("0123456789abcdef".toByteArray(), "AES")
    private val ivSpec = IvParameterSpec("03QXA03Q8L7XR6CN".toByteArray())
    private val plain = ByteArray(300) { (it * 7).toByte() }
    private var transferred = 0
    /**
     * A proxy TransferListener that sums the fourth argument of onBytesTransferred, the byte
     * count. Every other callback returns null.
     */
    private val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TransferListener::class.java)) { _, m, a ->
        if (m.name == "onBytesTransferred") transferred += a[3] as Int else null } as TransferListener

    /** Opens the file at [position] and reads it in 7-byte steps to its end. */
    private fun read(uri: Uri, position: Long, length: Long, expected: Long): ByteArray {
        val source = EncryptedDataSourceFactory(Cipher.getInstance("AES/CTR/NoPadding"), keySpec, ivSpec, listener).createDataSource()
        assertEquals(expected, source.open(DataSpec(uri, position, length)))
        var out = ByteArray(0)
        val buffer = ByteArray(7)
        while (true) {
            val n = source.read(buffer, 0, 7)
            if (n == C.RESULT_END_OF_INPUT) break
            out += buffer.copyOf(n)
        }
        source.close()
        return out
    }

    @Test
    fun readsDecryptedBytesFromAnOffset() {
        val file = File(RuntimeEnvironment.getApplication().filesDir, "v.enc")
        file.writeBytes(Cipher.getInstance("AES/CTR/NoPadding").apply { init(Cipher.ENCRYPT_MODE, keySpec, ivSpec) }.doFinal(plain))
        // From offset 37 to the end with an unset length: 300 − 37 = 263 bytes. 37 falls inside
        // the third 16-byte block, so decryption has to start partway through a block.
        assertArrayEquals(plain.copyOfRange(37, 300), read(Uri.fromFile(file), 37, C.LENGTH_UNSET.toLong(), 263))
        // 256 = 16 × 16 lies on a block boundary, and a length of 10 stops the read before the
        // file ends.
        assertArrayEquals(plain.copyOfRange(256, 266), read(Uri.fromFile(file), 256, 10, 10))
        // 273 = 263 + 10, the bytes of both reads together, so each byte read was reported to the
        // listener exactly once.
        assertEquals(273, transferred)
    }
}
