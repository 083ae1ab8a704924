// Stand-in for the file-sync service's listener (obfuscated package yg): told the local path of
// the synced file after each fetch.
package yg;

public interface FileSyncListener {
    void onFileReady(String filePath);
}
