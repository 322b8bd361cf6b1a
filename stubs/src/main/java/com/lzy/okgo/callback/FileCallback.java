// Replaces OkGo 3.x's FileCallback (no registry serves OkGo): writes the reply body to a file,
// named after the URL's last path segment when no name is given.
package com.lzy.okgo.callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public abstract class FileCallback extends Callback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        List<String> segments = response.request().url().pathSegments();
        File dir = new File(destFileDir);
        dir.mkdirs();
        // Content-Disposition is not read; OkGo names the file from it before falling back to the
        // URL.
        File file = new File(dir, destFileName != null ? destFileName : segments.get(segments.size() - 1));
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }
}
