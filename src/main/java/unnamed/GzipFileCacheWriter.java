/*
 * Writes cache files through a gzip-compressing stream, reusing FileCacheWriter's setup and
 * changing only how the file's output stream is opened.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

public class GzipFileCacheWriter extends FileCacheWriter {
    public GzipFileCacheWriter(Context context, File file, String key, String suffix) throws IOException {
        super(context, file, key, suffix);
    }

    @Override
    public OutputStream openStream(File file) {
        try {
            return new GZIPOutputStream(new FileOutputStream(file));
        } catch (Throwable thrown) {
            // Any failure, including the checked FileNotFoundException, propagates unchanged even
            // though openStream declares none.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
