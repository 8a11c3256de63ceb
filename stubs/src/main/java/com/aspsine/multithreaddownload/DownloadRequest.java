// Stand-in for the multithreaddownload library, written from its callers (DownloadService).
package com.aspsine.multithreaddownload;

import java.io.File;

/**
 * What to fetch (uri) and where to write it (folder/title).
 */
public class DownloadRequest {
    final String uri;
    final File folder;
    final CharSequence title;

    DownloadRequest(String uri, File folder, CharSequence title) {
        this.uri = uri;
        this.folder = folder;
        this.title = title;
    }

    public static class Builder {
        private String uri;
        private File folder;
        private CharSequence title;

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setUri(String uri) {
            this.uri = uri;
            return this;
        }

        public Builder setFolder(File folder) {
            this.folder = folder;
            return this;
        }

        public DownloadRequest build() {
            return new DownloadRequest(uri, folder, title);
        }
    }
}
