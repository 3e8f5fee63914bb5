/*
 * Tests the L1Norm_2 component's LeastR from several entry points: the positional form returning
 * an output array, list and array forms that fill a caller-supplied lhs, the constructors taking a
 * folder or options, main, disposal, and an RMI proxy. Every x result is checked as an n-by-1
 * double[][] column within 1e-3, and every failure as an MWException, or a RemoteException over
 * RMI.
 */
package L1Norm;

import static org.junit.Assert.*;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.remoting.RemoteProxy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class L1NormTest
{
    /**
     * With identity A, each expected entry is Y shrunk toward zero by the last argument: with 1, 3
     * gives 2 while -0.5 and 1 give 0; with 10 all three give 0.
     */
    private static final double[][] A = {{1, 0, 0}, {0, 1, 0}, {0, 0, 1}};
    private static final double[] Y = {3, -0.5, 1};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Throws ClassCastException unless x is a double[][]; only the first column of each row is
     * compared.
     */
    private static void assertX(double[] expected, Object x)
    {
        double[][] column = (double[][]) x;
        assertEquals(expected.length, column.length);
        for (int i = 0; i < expected.length; i++)
            assertEquals(expected[i], column[i][0], 1e-3);
    }

    @Test
    public void leastRGivesXFunValAndValueL() throws Exception
    {
        // The leading int asks for that many outputs; with 3, funVal and ValueL must have one
        // column per iteration each.
        Object[] out = new L1Norm_2().LeastR(3, A, Y, 1);
        assertX(new double[] {2, 0, 0}, out[0]);
        assertEquals(((double[][]) out[1])[0].length, ((double[][]) out[2])[0].length);
    }

    @Test
    public void listAndArrayFormsFillTheCallersLhs() throws Exception
    {
        L1Norm_2 component = new L1Norm_2();
        // A fixed-size list with one null slot asks for exactly one output, which the call
        // overwrites in place.
        List<Object> lhs = Arrays.asList(new Object[1]);
        component.LeastR(lhs, Arrays.asList(A, Y, 1));
        assertX(new double[] {2, 0, 0}, lhs.get(0));
        Object[] array = new Object[1];
        component.LeastR(array, new Object[] {A, Y, 1});
        assertX(new double[] {2, 0, 0}, array[0]);
    }

    @Test
    public void directoryComponentRunsItsOwnLeastR() throws Exception
    {
        File dir = folder.newFolder();
        // The folder constructor reads LeastR.m from that folder, so an empty folder fails with a
        // message naming the file.
        Files.copy(L1NormMCRFactory.class.getResourceAsStream("LeastR.m"), new File(dir, "LeastR.m").toPath());
        assertX(new double[] {2, 0, 0}, new L1Norm_2(dir.getPath()).LeastR(1, A, Y, 1)[0]);
        L1Norm_2 none = new L1Norm_2(folder.newFolder().getPath());
        MWException e = assertThrows(MWException.class, () -> none.LeastR(1, A, Y, 1));
        assertTrue(e.getMessage(), e.getMessage().contains("LeastR.m"));
    }

    @Test
    public void extractLocationOnlyTakesTheDefaultSource() throws Exception
    {
        File dir = folder.newFolder();
        MWComponentOptions options = new MWComponentOptions(new MWCtfExtractLocation(dir.getPath()));
        assertX(new double[] {2, 0, 0}, new L1Norm_2(options).LeastR(1, A, Y, 1)[0]);
        // Files land in a subfolder named by the component id under the chosen extract location.
        assertTrue(new File(dir, "L1Norm_46B636D9F9B1479FFB6AD48DE45E76A4/LeastR.m").isFile());
        // The component must use its default source without writing it back into the caller's
        // options.
        assertNull(options.getCtfSource());
    }

    @Test
    public void signatureLimitsInputsAndOutputs() throws Exception
    {
        L1Norm_2 component = new L1Norm_2();
        // Five inputs and three outputs succeed elsewhere, so six inputs and four outputs must
        // both be refused.
        assertThrows(MWException.class, () -> component.LeastR(1, A, Y, 1, "struct()", 5));
        assertThrows(MWException.class, () -> component.LeastR(4, A, Y, 1));
    }

    @Test
    public void leastRRules() throws Exception
    {
        L1Norm_2 component = new L1Norm_2();
        MWException e = assertThrows(MWException.class, () -> component.LeastR(1, A, Y, -1));
        assertTrue(e.getMessage(), e.getMessage().contains("nonnegative"));
        // This problem takes more than 5 iterations by default.
        double[][] B = {{1, 2, 0}, {3, 4, 1}, {5, 7, 2}, {1, 0, 9}};
        // The second output holds one column per iteration, so capping maxIter at 5 gives exactly
        // 5 columns.
        Object[] out = component.LeastR(2, B, new double[] {1, 2, 3, 4}, 0.1, "struct('maxIter', 5)");
        assertEquals(5, ((double[][]) out[1])[0].length);
        assertX(new double[] {0, 0, 0}, component.LeastR(1, A, Y, 10)[0]);
    }

    @Test
    public void mainPrintsX()
    {
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush keeps printed text in the buffer; the finally restores System.out even if main
        // throws.
        System.setOut(new PrintStream(printed, true));
        try {
            L1Norm_2.main(new String[] {"[1 0 0;0 1 0;0 0 1]", "[3;-0.5;1]", "1"});
        } finally {
            System.setOut(stdout);
        }
        // main takes matrix text as strings and prints x, here its three entries separated by
        // whitespace.
        assertArrayEquals(new String[] {"2", "0", "0"}, printed.toString().trim().split("\\s+"));
    }

    @Test
    public void disposeStopsThatInstanceAndDisposeAllStopsEvery() throws Exception
    {
        L1Norm_2 first = new L1Norm_2();
        L1Norm_2 second = new L1Norm_2();
        L1Norm_2 third = new L1Norm_2();
        // Disposing first must not stop second, while disposeAllInstances also stops third, which
        // was never disposed itself.
        first.dispose();
        assertThrows(MWException.class, () -> first.LeastR(1, A, Y, 1));
        second.LeastR(1, A, Y, 1);
        L1Norm_2.disposeAllInstances();
        assertThrows(MWException.class, () -> second.LeastR(1, A, Y, 1));
        assertThrows(MWException.class, () -> third.LeastR(1, A, Y, 1));
    }

    @Test
    public void remoteInterfaceServesLeastROverRmi() throws Exception
    {
        // Port 0 for the registry and export picks free ports; the finally unexports both so no
        // listener outlives the test.
        System.setProperty("java.rmi.server.hostname", "localhost");
        L1NormRemote served = RemoteProxy.newProxyFor(new L1Norm_2(), L1NormRemote.class);
        Registry registry = LocateRegistry.createRegistry(0);
        try {
            registry.bind("L1Norm", UnicastRemoteObject.exportObject(served, 0));
            L1NormRemote remote = (L1NormRemote) registry.lookup("L1Norm");
            assertArrayEquals(new L1Norm_2().LeastR(1, A, Y, 1), remote.LeastR(1, A, Y, 1));
            // The component's MWException crosses the proxy as a RemoteException carrying its
            // message.
            assertThrows(RemoteException.class, () -> remote.LeastR(1, A, Y, -1));
            remote.dispose();
        } finally {
            UnicastRemoteObject.unexportObject(served, true);
            UnicastRemoteObject.unexportObject(registry, true);
        }
    }
}
