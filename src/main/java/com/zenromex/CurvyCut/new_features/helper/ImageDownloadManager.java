/*
 * One singleton queues tasks on a single worker thread, so tasks run one at a time in the order
 * addTask was called. For each task, download writes every image in list order and stops at the
 * first failure, returning its reason. The result is then posted to the main thread, where exactly
 * one of onSuccess or onFailure runs. Files written before a failure stay on disk.
 */
package com.zenromex.CurvyCut.new_features.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenromex.CurvyCut.new_features.model.BeforeAfterImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads the filter images of a task, one after another on a background thread, to
 * dir + name + index + ".png", then reports success or the first failure on the main thread.
 */
public class ImageDownloadManager {

    private static ImageDownloadManager instance;

    /**
     * One thread only, so a second task waits until the first has finished all its images.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler;

    /**
     * The main Looper, so callbacks run on the UI thread.
     */
    private ImageDownloadManager(Context context) {
        mainHandler = new Handler(context.getMainLooper());
    }

    public static synchronized ImageDownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new ImageDownloadManager(context.getApplicationContext());
        }
        return instance;
    }

    public void addTask(final ImageDownloadTask task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on the worker thread; null means every image was saved.
                final ImageSaveFailureReason reason = download(task);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (reason == null) {
                            task.callback.onSuccess(task);
                        } else {
                            task.callback.onFailure(reason);
                        }
                    }
                });
            }
        });
    }

    private ImageSaveFailureReason download(ImageDownloadTask task) {
        File dir = new File(task.dir);
        // Creates the directory when it is missing; a failed mkdirs returns STORAGE_ERROR before
        // any network use.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return ImageSaveFailureReason.STORAGE_ERROR;
        }
        for (int i = 0; i < task.images.size(); i++) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(task.images.get(i).getImage()).openConnection();
                // Any status other than 200 counts as a download failure and ends the whole task.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return ImageSaveFailureReason.DOWNLOAD_ERROR;
                }
                // The path is plain concatenation, so dir needs a trailing separator: dir "/a/b/",
                // name "pic" and index 2 give "/a/b/pic2.png", while "/a/b" would give
                // "/a/bpic2.png". An existing file with that name is overwritten.
                File file = new File(task.dir + task.name + i + ".png");
                // Both streams close on leaving the block, even after an error.
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } catch (IOException e) {
                    // Any IOException inside the copy, whether from the network stream or the
                    // file, is reported as STORAGE_ERROR.
                    return ImageSaveFailureReason.STORAGE_ERROR;
                }
            } catch (IOException | RuntimeException e) {
                // Errors while opening the URL or reading the status, including a malformed or
                // null image address, give DOWNLOAD_ERROR.
                return ImageSaveFailureReason.DOWNLOAD_ERROR;
            } finally {
                // Runs on every exit, the early returns included, so each connection is released.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        // An empty image list reaches here at once, so it counts as success with no files written.
        return null;
    }

    public enum Task {
        DOWNLOAD
    }

    public enum ImageSaveFailureReason {
        DOWNLOAD_ERROR,
        STORAGE_ERROR
    }

    public interface Callback {
        void onSuccess(ImageDownloadTask task);

        void onFailure(ImageSaveFailureReason reason);
    }

    public static class ImageDownloadTask {
        private final Object owner;
        private final String name;
        private final Task task;
        private final ArrayList<BeforeAfterImage> images;
        private final String dir;
        /**
         * Called exactly once per task, on the main thread.
         */
        private final Callback callback;

        public ImageDownloadTask(Object owner, String name, Task task, ArrayList<BeforeAfterImage> images,
                                 String dir, Callback callback) {
            this.owner = owner;
            this.name = name;
            this.task = task;
            this.images = images;
            this.dir = dir;
            this.callback = callback;
        }
    }
}
