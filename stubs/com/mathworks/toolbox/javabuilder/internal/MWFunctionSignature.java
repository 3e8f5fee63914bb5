/*
 * Stand-in for MATLAB's javabuilder, which can't be had here (see README).
 */
package com.mathworks.toolbox.javabuilder.internal;

/**
 * The name of an M-function and how many inputs and outputs it takes.
 */
public class MWFunctionSignature
{
    final int maxOutputs;
    final boolean hasVarargout;
    final String name;
    final int maxInputs;
    final boolean takesVarargin;

    /** Describes one M-function. */
    public MWFunctionSignature(int maxOutputs, boolean hasVarargout, String name, int maxInputs, boolean takesVarargin)
    {
        this.maxOutputs = maxOutputs;
        this.hasVarargout = hasVarargout;
        this.name = name;
        this.maxInputs = maxInputs;
        this.takesVarargin = takesVarargin;
    }
}
