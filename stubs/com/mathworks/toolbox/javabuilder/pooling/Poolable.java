/*
 * Stand-in for MATLAB's javabuilder, which can't be had here (see README).
 */
package com.mathworks.toolbox.javabuilder.pooling;

/**
 * A remote interface whose objects can be served through a pool.
 */
public interface Poolable extends java.rmi.Remote
{
}
