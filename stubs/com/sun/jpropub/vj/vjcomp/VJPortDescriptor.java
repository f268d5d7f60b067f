// Stand-in for the design tool's API: what the host reads of a component's port.
package com.sun.jpropub.vj.vjcomp;

public class VJPortDescriptor extends java.beans.FeatureDescriptor
{
    public static final int IN_ONLY = 1;
    public static final int OUT_ONLY = 2;

    public VJPortDescriptor(String name, String description, int direction, int types, Class component)
    {
        setName(name);
        setShortDescription(description);
    }
}
