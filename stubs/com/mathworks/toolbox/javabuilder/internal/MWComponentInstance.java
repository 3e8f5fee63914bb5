/*
 * Stand-in for MATLAB's javabuilder, which can't be had here (see README).
 */
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.Disposable;

/**
 * The base of a component class, which runs its functions through its MCR.
 */
public class MWComponentInstance<T> implements Disposable
{
    /** The runtime that runs this component's functions. */
    protected final MWMCR fMCR;

    /** @param mcr The runtime that runs this component's functions. */
    protected MWComponentInstance(MWMCR mcr)
    {
        fMCR = mcr;
    }

    /** Disposes this component's MCR. */
    public void dispose()
    {
        fMCR.dispose();
    }
}
