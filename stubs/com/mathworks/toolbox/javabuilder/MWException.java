/*
 * Stand-in for MATLAB's javabuilder, which can't be had here (see README).
 */
package com.mathworks.toolbox.javabuilder;

/**
 * Thrown when the runtime cannot run a function of the component.
 */
public class MWException extends Exception
{
    /** @param message What went wrong. */
    public MWException(String message)
    {
        super(message);
    }
}
