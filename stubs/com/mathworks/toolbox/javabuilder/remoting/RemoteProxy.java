/*
 * Stand-in for MATLAB's javabuilder, which can't be had here (see README).
 */
package com.mathworks.toolbox.javabuilder.remoting;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.rmi.RemoteException;

/**
 * Makes the object that serves a component through its remote interface.
 */
public final class RemoteProxy
{
    private RemoteProxy()
    {
    }

    /**
     * Returns an object that implements the remote interface by calling the component's public
     * method of the same name and parameter types. What the component throws reaches the caller
     * as a RemoteException with its message.
     *
     * @param component The component that does the work.
     * @param remoteInterface The interface to serve, such as L1NormRemote.
     * @return The object to export, for example with UnicastRemoteObject.exportObject.
     */
    public static <T> T newProxyFor(Object component, Class<T> remoteInterface)
    {
        return remoteInterface.cast(Proxy.newProxyInstance(
            remoteInterface.getClassLoader(), new Class<?>[] {remoteInterface}, (proxy, method, args) -> {
                try {
                    return component.getClass().getMethod(method.getName(), method.getParameterTypes())
                        .invoke(component, args);
                } catch (InvocationTargetException e) {
                    throw new RemoteException(e.getCause().getMessage(), e.getCause());
                }
            }));
    }
}
