/*
 * Pairs a received value with its event source; toString prints the value or, when the value is
 * null, a fixed placeholder text.
 */
package bradaVia.nettransport;

public class NetTransportBeanEvent extends java.util.EventObject
{
    private Object _value;

    public NetTransportBeanEvent(Object value, Object source)
    {
        super(source);

        this._value = value;
    }

    public Object getValue()
    {
        return _value;
    }

    public String toString()
    {
        return (_value != null) ? _value.toString() : "Empty NetTransportBeanEvent";
    }
}
