/*
 * Stand-in for MATLAB's javabuilder, which can't be had here (see README).
 */
package com.mathworks.toolbox.javabuilder;

import java.io.IOException;
import java.io.InputStream;

/**
 * Where the component's CTF, its M-files, is read from.
 */
public interface MWCtfSource
{
    /** Opens the CTF's file of that name; IOException if there is none. */
    InputStream open(String name) throws IOException;
}
