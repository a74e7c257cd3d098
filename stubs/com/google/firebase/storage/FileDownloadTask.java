// Stand-in for the Firebase Storage download task: the completed Task of StorageReference.getFile.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

public class FileDownloadTask extends Task<FileDownloadTask.TaskSnapshot> {
    FileDownloadTask(TaskSnapshot snapshot, Exception exception) {
        super(snapshot, exception);
    }

    /** The result of a finished download; the callers read nothing from it. */
    public static class TaskSnapshot {
        TaskSnapshot() {
        }
    }
}
