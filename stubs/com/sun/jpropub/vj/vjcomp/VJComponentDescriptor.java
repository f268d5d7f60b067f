// Stand-in for the design tool's API: what the host reads of a component.
package com.sun.jpropub.vj.vjcomp;

public class VJComponentDescriptor extends java.beans.BeanDescriptor
{
    public VJComponentDescriptor(Class component, Class bean, Class customizer)
    {
        super(component, customizer);
    }

    public void setCustomizerShownOnInstantiate(boolean value)
    {
        setValue("customizerShownOnInstantiate", Boolean.valueOf(value));
    }

    public void setManufacturerName(String value)
    {
        setValue("manufacturerName", value);
    }
}
