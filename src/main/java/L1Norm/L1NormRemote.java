package L1Norm;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

/**
 * The <code>L1NormRemote</code> class provides a remote interface to the
 * <code>LeastR</code> M-function.
 * The {@link Poolable} interface is included to make it possible to invoke objects in 
 * this class through a pool.
 */
public interface L1NormRemote extends Poolable
{

    /**
     * Provides the interface for calling the <code>LeastR</code> M-function.
     *
     * @param nargout Number of outputs to return.
     * @param rhs The inputs to the M-function.
     * @return Array of outputs to the M-function.
     * @throws java.rmi.RemoteException
     */
    public Object[] LeastR(int nargout, Object... rhs) throws java.rmi.RemoteException;


    /**
     * Frees native resources associated with the remote server object
     * @throws java.rmi.RemoteException
     */
    void dispose() throws java.rmi.RemoteException;
}
