package L1Norm;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

/**
 * The <code>L1NormMCRFactory</code> class provides static factory methods
 * to create instances of shared MATLAB Compiler Runtime (MCR) instances.
 * MCR instances manage the native resources required by <code>MWComponentInstance</code> objects.
 * <p>
 * <code>MWComponentInstance</code> objects require a shared MCR instance in order to be created.
 */
public class L1NormMCRFactory
{

    // componentId must always be the className with a GUID suffix.
    private static final String sComponentId = "L1Norm_46B636D9F9B1479FFB6AD48DE45E76A4";

    // Name of the component as specified in mcc
    private static final String sComponentName = "L1Norm";

    // Store the default component options specified in the builder.
    private static final MWComponentOptions sDefaultComponentOptions =
        new MWComponentOptions(new Object[] {MWCtfExtractLocation.EXTRACT_TO_CACHE, new MWCtfClassLoaderSource(L1NormMCRFactory.class)});


    /**
     * Private constructor so this class cannot be instanciated.
     */
    private L1NormMCRFactory()
    {
    }

    /**
     * Create an instance of the shared MCR.
     *
     * @throws MWException if an error occurs during MCR creation.
     * @return an instance of MWMCR that may be shared by other <code>MWComponentInstance</code> objects.
     */
    public static MWMCR newInstance(MWComponentOptions componentOptions) throws MWException
    {
        // Options without a CTF source get a copy that takes the class-loader source from the
        // defaults. This way the caller's object is never changed.
        if (null == componentOptions.getCtfSource()) {
            componentOptions = new MWComponentOptions(componentOptions);
            componentOptions.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }
        // The component name and id passed here are the constants above, whatever options the
        // caller supplies.
        return MWMCR.newInstance(
            componentOptions, L1NormMCRFactory.class, sComponentName, sComponentId, new int[]{8,4,0});
    }

    /**
     * Create an instance of the shared MCR.
     *
     * @throws MWException if an error occurs during MCR creation.
     * @return an instance of MWMCR that may be shared by other <code>MWComponentInstance</code> objects.
     */
    public static MWMCR newInstance() throws MWException
    {
        // The defaults already carry a CTF source, so this call never takes the copy branch.
        return newInstance(sDefaultComponentOptions);
    }
}
