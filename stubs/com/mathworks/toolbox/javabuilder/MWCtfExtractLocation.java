/*
 * Stand-in for MATLAB's javabuilder, which can't be had here (see README).
 */
package com.mathworks.toolbox.javabuilder;

import java.io.File;

/**
 * The folder that the runtime copies the CTF's files into before it runs them.
 */
public class MWCtfExtractLocation
{
    /** Extracts into a folder under java.io.tmpdir. */
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE =
        new MWCtfExtractLocation(new File(System.getProperty("java.io.tmpdir"), "mcrCache").getPath());

    private final String fPath;

    /** @param path The folder to extract into. */
    public MWCtfExtractLocation(String path)
    {
        fPath = path;
    }

    /** @return The folder to extract into. */
    public String getPath()
    {
        return fPath;
    }
}
