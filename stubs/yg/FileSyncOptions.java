// Stand-in for the file-sync service's options (obfuscated package yg): the key of the file, the
// interval between fetches in milliseconds, logging, and the listener.
package yg;

public class FileSyncOptions {
    String key;
    long interval;
    boolean debug;
    boolean logEnabled;
    FileSyncListener listener;

    public FileSyncOptions setKey(String key) {
        this.key = key;
        return this;
    }

    public FileSyncOptions setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public FileSyncOptions setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public FileSyncOptions setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
        return this;
    }

    public FileSyncOptions setListener(FileSyncListener listener) {
        this.listener = listener;
        return this;
    }
}
