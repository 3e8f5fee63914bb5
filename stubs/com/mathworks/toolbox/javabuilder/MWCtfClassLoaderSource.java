/*
 * Stand-in for MATLAB's javabuilder, which can't be had here (see README).
 */
package com.mathworks.toolbox.javabuilder;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the CTF's files as resources beside a class.
 */
public class MWCtfClassLoaderSource implements MWCtfSource
{
    private final Class<?> fClass;

    /** @param cls The class whose package holds the CTF's files. */
    public MWCtfClassLoaderSource(Class<?> cls)
    {
        fClass = cls;
    }

    @Override
    public InputStream open(String name) throws IOException
    {
        InputStream in = fClass.getResourceAsStream(name);
        if (in == null)
            throw new FileNotFoundException(name + " is not a resource beside " + fClass.getName());
        return in;
    }
}
