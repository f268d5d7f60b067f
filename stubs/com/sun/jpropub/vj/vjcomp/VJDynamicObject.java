// Stand-in for the design tool's API: a value carried between dynamic ports.
package com.sun.jpropub.vj.vjcomp;

public class VJDynamicObject
{
    private Object _data;

    public VJDynamicObject(Object data, Object transfer)
    {
        _data = data;
    }

    public Object getData()
    {
        return _data;
    }
}
