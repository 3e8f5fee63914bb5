/*
 * Stand-in for MATLAB's javabuilder, which can't be had here (see README).
 */
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the CTF's files from a directory.
 */
public class MWCtfDirectorySource implements MWCtfSource
{
    private final String fPath;

    /** @param path The directory that holds the CTF's files. */
    public MWCtfDirectorySource(String path)
    {
        fPath = path;
    }

    @Override
    public InputStream open(String name) throws IOException
    {
        return new FileInputStream(new File(fPath, name));
    }
}
