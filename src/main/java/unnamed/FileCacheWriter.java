package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A file in a cache folder, named by a key and a suffix; subclasses choose how its stream is
 * written.
 */
public abstract class FileCacheWriter {

    public final Context context;
    public final File file;

    public FileCacheWriter(Context context, File directory, String key, String suffix) throws IOException {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Cannot create " + directory);
        }
        this.context = context;
        this.file = new File(directory, key + suffix);
    }

    public abstract OutputStream openStream(File file);
}
