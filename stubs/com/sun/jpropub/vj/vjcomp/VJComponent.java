// Stand-in for the design tool's API: the base of a component, which records its ports in order.
package com.sun.jpropub.vj.vjcomp;

public class VJComponent
{
    private VJPort[] _ports;

    public void VJComponentInit(String title)
    {
    }

    public void VJComponentInit(Object bean, VJPort[] ports, Object unused)
    {
        _ports = ports;

        for (int i = 0; i < ports.length; i++)
        {
            ports[i]._index = i;
        }
    }

    public VJPort getPortAt(int index)
    {
        return _ports[index];
    }

    public void start()
    {
    }

    public void stop()
    {
    }

    public void receiveMessage(Object value, int index)
    {
    }
}
