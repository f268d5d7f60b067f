// Stand-in for the design tool's API: a component's port, with the host's wiring (connect).
package com.sun.jpropub.vj.vjcomp;

import java.util.Vector;

public class VJPort
{
    int _index;

    private VJComponent _owner;
    private Object _transfer;
    private Vector _connected = new Vector();

    public VJPort(VJComponent owner, Object transfer)
    {
        _owner = owner;
        _transfer = transfer;
    }

    public Object getOutputTransferObject()
    {
        return _transfer;
    }

    // Wires this port to another component's port: what is sent here reaches that one.
    public void connect(VJPort other)
    {
        _connected.addElement(other);
    }

    public void sendMessage(Object value)
    {
        for (int i = 0; i < _connected.size(); i++)
        {
            VJPort port = (VJPort) _connected.elementAt(i);

            port._owner.receiveMessage(value, port._index);
        }
    }
}
