/*
 * Stand-in for MATLAB's javabuilder, which can't be had here (see README).
 * Instead of MATLAB's runtime, this MCR runs the component's M-files with GNU Octave (octave-cli).
 */
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfSource;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.StringJoiner;
import java.util.stream.Collectors;

/**
 * A runtime that runs the M-functions of one component.
 */
public class MWMCR
{
    private final MWCtfSource fSource;
    private final File fExtractDir;
    private volatile boolean fDisposed;

    private MWMCR(MWCtfSource source, File extractDir)
    {
        fSource = source;
        fExtractDir = extractDir;
    }

    /** Creates a runtime that extracts the options' CTF to &lt;extract location&gt;/&lt;componentId&gt;. */
    public static MWMCR newInstance(MWComponentOptions options, Class<?> componentClass, String componentName,
                                    String componentId, int[] version) throws MWException
    {
        return new MWMCR(options.getCtfSource(), new File(options.getExtractLocation().getPath(), componentId));
    }

    /** @return The inputs as a List. */
    public static List<Object> getRhsCompat(Object[] rhs, MWFunctionSignature signature)
    {
        return Arrays.asList(rhs);
    }

    /**
     * Runs the function on rhs and sets its lhs.size() outputs, each a double[][], in lhs.
     * What the function prints goes to System.out.
     */
    public void invoke(List<Object> lhs, List<?> rhs, MWFunctionSignature signature) throws MWException
    {
        if (fDisposed)
            throw new MWException("The MCR is disposed");
        if (rhs.size() > signature.maxInputs && !signature.takesVarargin)
            throw new MWException("Too many inputs to " + signature.name + ": " + rhs.size());
        if (lhs.size() > signature.maxOutputs && !signature.hasVarargout)
            throw new MWException("Too many outputs from " + signature.name + ": " + lhs.size());
        StringJoiner inputs = new StringJoiner(",");
        for (Object input : rhs)
            inputs.add(toOctave(input));
        StringJoiner outputs = new StringJoiner(",");
        for (int i = 1; i <= lhs.size(); i++)
            outputs.add("o" + i);
        try {
            fExtractDir.mkdirs();
            String mFile = signature.name + ".m";
            try (InputStream in = fSource.open(mFile)) {
                Files.copy(in, new File(fExtractDir, mFile).toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            // The outputs go to a file of their own, so nothing the function prints is taken for one.
            File script = File.createTempFile("call", ".m", fExtractDir);
            File out = new File(script.getPath() + ".out");
            File err = new File(script.getPath() + ".err");
            File log = new File(script.getPath() + ".log");
            try {
                Files.writeString(script.toPath(), "try\n"
                    + (lhs.isEmpty() ? "" : "[" + outputs + "] = ") + signature.name + "(" + inputs + ");\n"
                    + "f = fopen('" + out.getName() + "', 'w');\n"
                    + "for o = {" + outputs + "}\n"
                    + "  v = double(o{1}); fprintf(f, '%d %d', rows(v), columns(v)); fprintf(f, ' %.17g', v.'); fprintf(f, '\\n');\n"
                    + "end\n"
                    + "fclose(f);\n"
                    + "catch e\n"
                    + "f = fopen('" + err.getName() + "', 'w'); fputs(f, e.message); fclose(f);\n"
                    + "end\n");
                Process octave = new ProcessBuilder("octave-cli", "-q", "-f", script.getName())
                    .directory(fExtractDir).redirectError(log).start();
                octave.getInputStream().transferTo(System.out);
                System.out.flush();
                octave.waitFor();
                // Octave's message, or what it printed where it failed before the function ran
                if (!out.exists())
                    throw new MWException(Files.readString((err.exists() ? err : log).toPath()).trim());
                List<String> lines = Files.readAllLines(out.toPath());
                for (int i = 0; i < lhs.size(); i++)
                    lhs.set(i, toMatrix(lines.get(i)));
            } finally {
                for (File file : new File[] {script, out, err, log})
                    file.delete();
            }
        } catch (IOException | InterruptedException e) {
            throw new MWException(e.toString());
        }
    }

    /** Runs the function with each argument as a char input and no outputs. */
    public void runMain(MWFunctionSignature signature, String[] args) throws MWException
    {
        invoke(new ArrayList<Object>(), Arrays.asList(args), signature);
    }

    /** Makes this runtime refuse further calls. */
    public void dispose()
    {
        fDisposed = true;
    }

    // An input as an Octave expression, at full double precision.
    private static String toOctave(Object input) throws MWException
    {
        if (input instanceof String)
            return "'" + ((String) input).replace("'", "''") + "'";
        if (input instanceof Number)
            return Double.toString(((Number) input).doubleValue());
        if (input instanceof double[])
            return Arrays.stream((double[]) input).mapToObj(Double::toString).collect(Collectors.joining(",", "[", "]"));
        if (input instanceof double[][]) {
            StringJoiner rows = new StringJoiner(";", "[", "]");
            for (double[] row : (double[][]) input)
                rows.add(toOctave(row));
            return rows.toString();
        }
        throw new MWException("Unsupported input type: " + input);
    }

    // One output line: rows, columns, then the values by rows.
    private static double[][] toMatrix(String line)
    {
        String[] tokens = line.trim().split("\\s+");
        int rows = Integer.parseInt(tokens[0]);
        int columns = Integer.parseInt(tokens[1]);
        double[][] matrix = new double[rows][columns];
        for (int k = 0; k < rows * columns; k++)
            matrix[k / columns][k % columns] = Double.parseDouble(tokens[2 + k]);
        return matrix;
    }
}
