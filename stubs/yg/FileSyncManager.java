// Stand-in for the file-sync service (obfuscated package yg; FileSyncManager.Holder.instance was
// yg.c_2.a_2.h). The service's server is a setting: the system property "filesync.url", a base
// URL to which the key is appended (e.g. http://127.0.0.1:PORT/filesync/ gives
// .../filesync/dzk_privacy). start() fetches that file with OkHttp at once and then every
// interval on a background thread, writes it to files/filesync/<key> and hands that path to the
// listener after each successful fetch; syncNow() fetches again at once. Without the setting it
// fetches nothing.
package yg;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileSyncManager {
    public static final String URL_PROPERTY = "filesync.url";
    private static final String TAG = "FileSync";

    public static final class Holder {
        public static final FileSyncManager instance = new FileSyncManager();
    }

    private final OkHttpClient client = new OkHttpClient();
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "file-sync");
        thread.setDaemon(true);
        return thread;
    });
    private Context context;
    private FileSyncOptions options;
    private ScheduledFuture<?> task;

    public synchronized void start(Context context, FileSyncOptions options) {
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
        this.options = options;
        if (task != null) {
            task.cancel(false);
        }
        if (options.interval > 0) {
            task = executor.scheduleWithFixedDelay(this::fetch, 0, options.interval, TimeUnit.MILLISECONDS);
        } else {
            task = executor.schedule(this::fetch, 0, TimeUnit.MILLISECONDS);
        }
    }

    /** Fetches the file again at once (after start). */
    public void syncNow() {
        if (options != null) {
            executor.execute(this::fetch);
        }
    }

    private void fetch() {
        FileSyncOptions options = this.options;
        String base = System.getProperty(URL_PROPERTY, "");
        if (base.isEmpty() || options == null || options.key == null) {
            log(options, "no server set (" + URL_PROPERTY + "), nothing fetched");
            return;
        }
        Request request = new Request.Builder().url(base + options.key).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                log(options, "fetch of " + options.key + " answered " + response.code());
                return;
            }
            File dir = new File(context.getFilesDir(), "filesync");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File file = new File(dir, options.key);
            File part = new File(dir, options.key + ".part");
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            if (!part.renameTo(file)) {
                throw new IOException("cannot replace " + file);
            }
            if (options.listener != null) {
                options.listener.onFileReady(file.getAbsolutePath());
            }
        } catch (IOException e) {
            log(options, "fetch of " + options.key + " failed: " + e);
        }
    }

    private static void log(FileSyncOptions options, String message) {
        if (options != null && (options.logEnabled || options.debug)) {
            Log.d(TAG, message);
        }
    }
}
