// Stand-in for a Firebase Storage reference: one file in the folder named by the system property
// "firebase.storage.dir" (see FirebaseStorage). getBytes reads it, getFile copies it.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StorageReference {
    private final File mRoot;
    private final String mPath;

    StorageReference(File root, String path) {
        mRoot = root;
        mPath = path;
    }

    /** Fails when the folder is not set, the file is missing, or it is larger than maxBytes. */
    public Task<byte[]> getBytes(long maxBytes) {
        try {
            File source = sourceFile();
            if (source.length() > maxBytes) {
                throw new IOException("Object " + mPath + " is larger than " + maxBytes + " bytes");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(source, out);
            return new Task<>(out.toByteArray(), null);
        } catch (IOException e) {
            return new Task<>(null, e);
        }
    }

    /** Copies the file to target; fails when the folder is not set or the file is missing. */
    public FileDownloadTask getFile(File target) {
        try {
            File source = sourceFile();
            try (OutputStream out = new FileOutputStream(target)) {
                copy(source, out);
            }
            return new FileDownloadTask(new FileDownloadTask.TaskSnapshot(), null);
        } catch (IOException e) {
            return new FileDownloadTask(null, e);
        }
    }

    private File sourceFile() throws IOException {
        if (mRoot == null) {
            throw new IOException("System property " + FirebaseStorage.DIR_PROPERTY + " is not set");
        }
        File source = new File(mRoot, mPath);
        if (!source.isFile()) {
            throw new FileNotFoundException("Object does not exist: " + source);
        }
        return source;
    }

    private static void copy(File source, OutputStream out) throws IOException {
        try (InputStream in = new FileInputStream(source)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
