// Stand-in for the host framework's file manager: hands out local files.
package com.rma.io;

public class FileManagerImpl {

    private static final FileManagerImpl FILE_MANAGER = new FileManagerImpl();

    public static FileManagerImpl getFileManager() {
        return FILE_MANAGER;
    }

    public RmaFile getFile(String path) {
        return new RmaFile(path);
    }
}
