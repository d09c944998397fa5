package com.jalrivia.gm.tis2web.dtc.cas;

import com.jalrivia.gm.tis2web.dtc.cas.api.Identifier;

import java.io.File;

/**
 * Identifies DTC content by the file that holds it.
 */
public final class FileIDAdapter implements Identifier {

    private static final long serialVersionUID = 1L;

    private final File file;

    public FileIDAdapter(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
