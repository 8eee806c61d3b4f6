package media.thumbs;

import java.io.File;

/** Opens the files that MediaStore names. */
class FileOpener {
    File getFile(String path) {
        return new File(path);
    }

    boolean exists(File file) {
        return file.exists();
    }

    long getLength(File file) {
        return file.length();
    }
}
