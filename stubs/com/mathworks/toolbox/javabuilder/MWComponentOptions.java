/*
 * Stand-in for MATLAB's javabuilder, which can't be had here (see README).
 */
package com.mathworks.toolbox.javabuilder;

/**
 * Where a component's CTF is read from and where it is extracted to.
 */
public class MWComponentOptions
{
    private MWCtfSource fCtfSource;
    private MWCtfExtractLocation fExtractLocation = MWCtfExtractLocation.EXTRACT_TO_CACHE;

    /** @param options An MWCtfExtractLocation and/or an MWCtfSource, in any order. */
    public MWComponentOptions(Object... options)
    {
        for (Object option : options) {
            if (option instanceof MWCtfSource)
                fCtfSource = (MWCtfSource) option;
            else
                fExtractLocation = (MWCtfExtractLocation) option;
        }
    }

    /** @param other The options to copy. */
    public MWComponentOptions(MWComponentOptions other)
    {
        fCtfSource = other.fCtfSource;
        fExtractLocation = other.fExtractLocation;
    }

    /** @return The CTF source, or null if none is set. */
    public MWCtfSource getCtfSource()
    {
        return fCtfSource;
    }

    /** @param source Where the CTF is read from. */
    public void setCtfSource(MWCtfSource source)
    {
        fCtfSource = source;
    }

    /** @return Where the CTF is extracted to; EXTRACT_TO_CACHE unless set. */
    public MWCtfExtractLocation getExtractLocation()
    {
        return fExtractLocation;
    }
}
