package com.valrolin.cp

import android.net.Uri
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.TransferListener
import crypto.EncryptedDataSourceFactory
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayOutputStream
import java.io.File
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

@RunWith(AppTestRunner::class)
class EncryptedDataSourceTest {
    private val keySpec = SecretKeySpec("0123456789abcdef".toByteArray(), "AES")
    private val ivSpec = IvParameterSpec("03QXA03Q8L7XR6CN".toByteArray())
    private val plain = ByteArray(300) { (it * 7).toByte() }
    private var transferred = 0
    private val listener = object : TransferListener {
        override fun onTransferInitializing(s: DataSource, d: DataSpec, n: Boolean) {}
        override fun onTransferStart(s: DataSource, d: DataSpec, n: Boolean) {}
        override fun onBytesTransferred(s: DataSource, d: DataSpec, n: Boolean, bytes: Int) { transferred += bytes }
        override fun onTransferEnd(s: DataSource, d: DataSpec, n: Boolean) {}
    }

    private fun read(uri: Uri, position: Long, length: Long): ByteArray {
        val source = EncryptedDataSourceFactory(Cipher.getInstance("AES/CTR/NoPadding"), keySpec, ivSpec, listener).createDataSource()
        val out = ByteArrayOutputStream()
        assertEquals(if (length < 0) plain.size - position else length, source.open(DataSpec(uri, position, length)))
        val buffer = ByteArray(7)
        while (true) {
            val n = source.read(buffer, 0, buffer.size)
            if (n == C.RESULT_END_OF_INPUT) break
            out.write(buffer, 0, n)
        }
        source.close()
        return out.toByteArray()
    }

    @Test
    fun readsDecryptedBytesFromAnyOffset() {
        val file = File(RuntimeEnvironment.getApplication().filesDir, "v.enc")
        file.writeBytes(Cipher.getInstance("AES/CTR/NoPadding").apply { init(Cipher.ENCRYPT_MODE, keySpec, ivSpec) }.doFinal(plain))
        val uri = Uri.fromFile(file)
        assertArrayEquals(plain, read(uri, 0, C.LENGTH_UNSET.toLong()))
        assertArrayEquals(plain.copyOfRange(37, 300), read(uri, 37, C.LENGTH_UNSET.toLong()))
        assertArrayEquals(plain.copyOfRange(256, 266), read(uri, 256, 10))
        assertEquals(300 + 263 + 10, transferred)
    }
}
