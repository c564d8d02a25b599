/*
 * Robolectric test of FileLogger writing through MediaStore. A fake provider, registered for the
 * external files volume, records the inserted ContentValues and returns a fixed entry Uri. The
 * shadow resolver maps that Uri's output stream to a temp file. Lines logged before
 * FileLogger.instance is set must be dropped.
 */
package app.evvivia

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.net.Uri
import android.provider.MediaStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowContentResolver
import java.io.File
import java.io.FileOutputStream

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FileLoggerTest {
    @After
    fun clear() {
        // instance is static, so it is cleared after the test.
        FileLogger.instance = null
    }

    @Test
    fun writesLinesOnlyOnceAnInstanceIsSet() {
        val app = RuntimeEnvironment.getApplication()
        val file = File.createTempFile("ourlog", ".txt")
        val volume = MediaStore.Files.getContentUri("external_primary")
        val entry = Uri.withAppendedPath(volume, "1")
        val inserted = mutableListOf<ContentValues>()
        // Registered under the volume's authority, so FileLogger's insert reaches this fake
        // instead of a real media store.
        ShadowContentResolver.registerProviderInternal(volume.authority, object : ContentProvider() {
            override fun onCreate() = true
            // Records the values and always returns entry, the Uri whose stream is redirected
            // below.
            override fun insert(uri: Uri, values: ContentValues?): Uri {
                inserted += values!!
                return entry
            }
            // The remaining operations just return null or 0.
            override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
            override fun getType(uri: Uri) = null
            override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
            override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        })
        // Writes that FileLogger makes to entry land in file, so the test can read the text back.
        shadowOf(app.contentResolver).registerOutputStream(entry, FileOutputStream(file))

        // With no instance set, this line must be dropped.
        FileLogger.log("Before", "no logger yet")
        val logger = FileLogger(app)
        // A constructed logger is used only once it is assigned to instance, so this line is
        // dropped too.
        FileLogger.log("Before", "not set yet")
        FileLogger.instance = logger
        FileLogger.log("Tag", "hello")

        // single() also shows that exactly one MediaStore insert happened, with the text/plain
        // type.
        assertEquals("text/plain", inserted.single().getAsString("mime_type"))
        val lines = file.readText().lines()
        // Two entries: the hello line, whose prefix before the tag is not checked, and an empty
        // string after its trailing newline.
        assertEquals(2, lines.size)
        assert(lines[0].endsWith(" D/Tag: hello")) { lines[0] }
        assertEquals("", lines[1])
    }
}
