/*
 * Adapts NetTransportBean to the visual component framework by building five ports in
 * VJComponentInit and passing them to the superclass together with the bean. Objects arriving on
 * the outgoing port go to the bean, which writes them to a remote host, while the three setting
 * ports change the bean's remote address and local listening port. start registers this object as
 * a listener and then launches the bean's server. Objects that server reads come back through
 * objectReceived and leave on the incoming port.
 */
package bradaVia.nettransport;

import com.sun.jpropub.vj.vjcomp.VJComponent;
import com.sun.jpropub.vj.vjcomp.VJDynamicObject;
import com.sun.jpropub.vj.vjcomp.VJPort;
import com.sun.jpropub.vj.vjcomp.util.BasicToIntegerInputTransfer;
import com.sun.jpropub.vj.vjcomp.util.BasicToStringInputTransfer;
import com.sun.jpropub.vj.vjcomp.util.VJDynamicInputTransfer;
import com.sun.jpropub.vj.vjcomp.util.VJDynamicOutputTransfer;

public class NetTransport extends VJComponent implements NetTransportBeanListener
{
    static final long serialVersionUID = -4169406449761321517L;

    private NetTransportBean _bean;

    private VJPort _in;
    private VJPort _out;
    private VJPort _setHost;
    private VJPort _setPort;
    private VJPort _setLocalPort;

    public void VJComponentInit(String title)
    {
        _bean = new NetTransportBean();

        try
        {
            // The incoming port gets an output transfer because it emits received objects from
            // this component, and the outgoing port gets an input transfer because it accepts
            // objects to be sent.
            _in = new VJPort(this, new VJDynamicOutputTransfer());
            _out = new VJPort(this, new VJDynamicInputTransfer());
            _setHost = new VJPort(this, new BasicToStringInputTransfer());
            _setPort = new VJPort(this, new BasicToIntegerInputTransfer());
            _setLocalPort = new VJPort(this, new BasicToIntegerInputTransfer());

            VJPort[] ports = {_in, _out, _setHost, _setPort, _setLocalPort};

            super.VJComponentInit(_bean, ports, null);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void start()
    {
        // The listener is added before the server starts, because an object read while no listener
        // is registered would simply be dropped.
        _bean.addNetTransportBeanListener(this);
        _bean.startServer();
    }

    public void stop()
    {
        // The server is shut down before the listener is removed, in the reverse of the order used
        // by start.
        _bean.stopServer();
        _bean.removeNetTransportBeanListener(this);
    }

    // From NetTransportBeanListener
    public void objectReceived(Object value)
    {
        // This runs on the bean's accept thread, once for each object read, and wraps the value
        // with the incoming port's own transfer object before sending it on.
        try
        {
            _in.sendMessage(new VJDynamicObject(value, _in.getOutputTransferObject()));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // Bean Properties
    public String getHost()
    {
        return _bean.getHost();
    }

    public void setHost(String value)
    {
        _bean.setHost(value);
    }

    public int getPort()
    {
        return _bean.getPort();
    }

    public void setPort(int value)
    {
        _bean.setPort(value);
    }

    public int getListenPort()
    {
        return _bean.getListenPort();
    }

    public void setListenPort(int value)
    {
        // The bean rebinds its server on the new port if the server is already running.
        _bean.setListenPort(value);
    }

    // From VJComponent
    public void receiveMessage(Object value, int index)
    {
        // Ports are matched by identity, so the incoming port and any unknown index do nothing; a
        // payload of the wrong type raises ClassCastException, which is only printed.
        VJPort port = getPortAt(index);
        try
        {
            if (port == _out)
            {
                VJDynamicObject vjo = (VJDynamicObject) value;
                // Only the wrapped data is sent over the network, not the VJDynamicObject around
                // it.
                _bean.sendObject(vjo.getData());
            }
            else if (port == _setHost)
            {
                setHost((String) value);
            }
            else if (port == _setPort)
            {
                setPort(((Integer) value).intValue());
            }
            else if (port == _setLocalPort)
            {
                setListenPort(((Integer) value).intValue());
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
