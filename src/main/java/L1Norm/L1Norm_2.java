package L1Norm;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The <code>L1Norm_2</code> class wraps the MATLAB function <code>LeastR</code>.
 */
public class L1Norm_2 extends MWComponentInstance<L1Norm_2>
{
    /**
     * Tracks all live instances of this class so that
     * <code>disposeAllInstances</code> can dispose them.
     */
    private final static Set<Disposable> sInstances = new HashSet<Disposable>();

    /**
     * Maintains information used in calling the <code>LeastR</code> M-function.
     */
    private static final MWFunctionSignature sLeastRSignature =
        new MWFunctionSignature(/* max outputs = */ 3,
                                /* has varargout = */ false,
                                /* function name = */ "LeastR",
                                /* max inputs = */ 4,
                                /* takes varargin = */ false);


    /**
     * Internal constructor that takes an MWMCR instance to the associated native
     * MATLAB Compiler Runtime instance.
     *
     * @param mcr The MWMCR instance created by calling one of the <code>newInstance</code>
     * factory methods on L1NormMCRFactory.
     * @exception MWException Thrown if any exception occurs during creation of
     * the L1Norm_2 instance.
     *
     */
    private L1Norm_2(MWMCR mcr) throws MWException
    {
        // Registration comes after the superclass constructor. If that constructor throws, nothing
        // is added to sInstances.
        super(mcr);
        // add this to sInstances
        synchronized(L1Norm_2.class) {
            // Every access to sInstances locks on L1Norm_2.class, as dispose and
            // disposeAllInstances also do.
            sInstances.add(this);
        }
    }

    /**
     * Creates a new instance of the L1Norm_2 class.
     *
     * @exception MWException Thrown if any exception occurs during creation of
     * the L1Norm_2 instance.
     */
    public L1Norm_2() throws MWException
    {
        // Each instance built this way asks the factory for its own MCR with the default options.
        this(L1NormMCRFactory.newInstance());
    }

    private static MWComponentOptions getPathToComponentOptions(String path)
    {
        // One path serves as both the extraction location and the directory the CTF archive is
        // read from.
        return new MWComponentOptions(new MWCtfExtractLocation(path),
                                      new MWCtfDirectorySource(path));
    }
    
    /**
     * Creates a new instance of the L1Norm_2 class.
     *
     * @param pathToComponent Path from which to extract the CTF archive.
     * @exception MWException Thrown if any exception occurs during creation of
     * the L1Norm_2 instance.
     */
    public L1Norm_2(String pathToComponent) throws MWException
    {
        // These options already hold a CTF source, so the factory uses them without the
        // class-loader default.
        this(L1NormMCRFactory.newInstance(getPathToComponentOptions(pathToComponent)));
    }
    
    /**
     * Creates a new instance of the L1Norm_2 class.
     *
     * @param options Options to configure deployment.
     * @exception MWException Thrown if any exception occurs during creation of
     * the L1Norm_2 instance.
     */
    public L1Norm_2(MWComponentOptions options) throws MWException
    {
        this(L1NormMCRFactory.newInstance(options));
    }

    /**
     * Frees native resources associated with this object.
     */
    @Override
    public void dispose()
    {
        try {
            // The finally block drops this instance from sInstances even if the superclass dispose
            // throws.
            super.dispose();
        } finally {
            // remove this from sInstances
            synchronized(L1Norm_2.class) {
                sInstances.remove(this);
            }
        }
    }


    /**
     * The static <code>main</code> method instantiates the MATLAB runtime,
     * then calls the main function of the <code>LeastR</code> M-function using the
     * arguments provided on the command line.
     *
     * @param args Arguments to the main function of the compiled M-file.
     */
    public static void main(String[] args) {

        try {
            MWMCR mcr = L1NormMCRFactory.newInstance();
            // The command-line arguments are handed to LeastR through the same signature that
            // instance calls use.
            mcr.runMain( sLeastRSignature, args);
            mcr.dispose();
        } catch(Throwable t) {
            // Any failure is only printed here. Nothing is rethrown from main.
            t.printStackTrace();
        }
    }


    /**
     * Calls dispose method for every instance of this class.
     */
    public static void disposeAllInstances()
    {
        synchronized(L1Norm_2.class) {
            // Java locks are reentrant, so each instance's dispose can take the class lock again
            // while this loop holds it. The loop runs over a copy, as each dispose removes its
            // instance from sInstances.
            for (Disposable i : sInstances.toArray(new Disposable[0]))
                i.dispose();
            // After this, the set is empty, so a later call disposes nothing twice.
            sInstances.clear();
        }
    }

    /**
     * Provides the standard interface for calling the <code>LeastR</code> M-function.
     * Input arguments may be passed as Java primitives or MWArrays.
     * End users should ensure that the output arguments'
     * <code>dispose</code> method is called in order to clean up native
     * resources associated with the arguments.
     *
     * @param lhs List in which the outputs of the <code>LeastR</code> M-function are returned.
     * @param rhs List of inputs passed to the <code>LeastR</code> M-function.
     *
     * @exception MWException An error has occurred during the function call or
     *                        while marshalling input data.
     */
    public void LeastR(List lhs, List rhs) throws MWException {

        // The signature limits LeastR to at most 3 outputs and 4 inputs, with no varargin or
        // varargout.
        fMCR.invoke(lhs, rhs, sLeastRSignature);
    }

    /**
     * Provides the standard interface for calling the <code>LeastR</code> M-function.
     * Input arguments may be passed as Java primitives or MWArrays.
     * End users should ensure that the output arguments'
     * <code>dispose</code> method is called in order to clean up native
     * resources associated with the arguments.
     *
     * @param lhs Array in which the outputs of the <code>LeastR</code> M-function are returned.
     * @param rhs Array of inputs passed to the <code>LeastR</code> M-function.
     *
     * @exception MWException An error has occurred during the function call or
     *                        while marshalling input data.
     */
    public void LeastR(Object[] lhs, Object[] rhs) throws MWException {

        // Arrays.asList returns a fixed-size view backed by the array, so outputs written through
        // it land directly in the caller's lhs array.
        fMCR.invoke(Arrays.asList(lhs), Arrays.asList(rhs), sLeastRSignature);
    }

    /**
     * Provides the Object-based interface for calling the <code>LeastR</code> M-function.
     *
     * End users should ensure that the output arguments'
     * <code>dispose</code> method is called in order to clean up native
     * resources associated with the arguments.  This is only needed if
     * you eventually pass one of the arguments into a new function.
     *
     * @param nargout Number of outputs to the <code>LeastR</code> M-function.
     * @param rhs     Inputs to the <code>LeastR</code> M-function.
     *
     * @return        Array of outputs from the <code>LeastR</code> M-function.
     *
     * @exception MWException An error has occurred during the function call or
     *                        while marshalling input data.
     */
    public Object[] LeastR(int nargout, Object... rhs) throws MWException {

        // The array length sets how many outputs are requested. For example, nargout 2 gives a
        // two-slot array, 0 gives an empty one, and a negative value throws
        // NegativeArraySizeException before invoke runs.
        Object lhs[] = new Object[nargout];
        // The list view writes straight into lhs, so the array returned below holds the results.
        fMCR.invoke(Arrays.asList(lhs), MWMCR.getRhsCompat(rhs, sLeastRSignature), sLeastRSignature);
        return lhs;
    }
}
