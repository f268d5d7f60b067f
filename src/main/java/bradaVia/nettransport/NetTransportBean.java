/*
 * Moves single serializable objects between machines over plain TCP sockets. sendObject opens a
 * new connection to the host and port for each value and writes one object. startServer binds the
 * listening port and starts a thread running run, which accepts connections, reads one object from
 * each and hands it to every registered listener. stopServer clears the thread reference and
 * closes the socket to end that loop. The thread, socket and listener list are transient, so a
 * deserialized bean has none of them until started again.
 */
package bradaVia.nettransport;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Vector;

public class NetTransportBean implements Serializable, Runnable
{
    static final long serialVersionUID = -1586172217615680981L;

    private String _host = "localhost";
    /**
     * Each new bean takes the next pair of default ports from the shared counter; only the second
     * initializer increments it, so the first bean gets 6001 and 7001 and the second gets 6002 and
     * 7002.
     */
    private int _port = 6001 + _count;
    private int _hport = 7001 + _count++;

    // Internal use only
    private transient Thread _thread;
    private transient ServerSocket _server;
    private transient Vector _listeners;
    private static transient int _count = 0;

    public void addNetTransportBeanListener(NetTransportBeanListener l)
    {
        if (_listeners == null)
        {
            _listeners = new Vector();
        }

        _listeners.addElement(l);
    }

    public void removeNetTransportBeanListener(NetTransportBeanListener l)
    {
        if (_listeners != null)
        {
            _listeners.removeElement(l);
        }
    }

    public void run()
    {
        // The loop runs only while this thread is still the one stored in _thread. stopServer sets
        // that field to null and then closes the socket, so the blocked accept fails, its
        // exception is printed, and the loop test then ends the thread.
        while (Thread.currentThread() == _thread)
        {
            // Each connection carries exactly one object, and the try block closes the socket
            // after the listeners return, so a sender must connect anew for each value.
            try (Socket client = _server.accept())
            {
                ObjectInputStream in = new ObjectInputStream(client.getInputStream());
                Object o = in.readObject();

                // Listeners are called one after another on this thread, and an exception from any
                // of them skips the rest for this object and is printed.
                if (_listeners != null)
                {
                    Enumeration e = _listeners.elements();

                    while (e.hasMoreElements())
                    {
                        NetTransportBeanListener l = (NetTransportBeanListener) e.nextElement();

                        l.objectReceived(o);
                    }
                }

                in.close();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    public void startServer()
    {
        try
        {
            // A second call while the server is running does nothing. If binding fails, for
            // example because the port is taken, _server stays null and no thread starts; 4 is the
            // backlog passed to ServerSocket.
            if (_server == null)
            {
                _server = new ServerSocket(_hport, 4);
                _thread = new Thread(this);
                _thread.start();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public void stopServer()
    {
        try
        {
            if (_thread != null)
            {
                try
                {
                    _thread.stop();
                }
                catch (UnsupportedOperationException e)
                {
                    // Newer JDKs refuse Thread.stop: closing the server below ends the accept loop.
                }
                // Clearing the reference before closing the socket makes run's loop test fail once
                // accept throws.
                _thread = null;
            }

            if (_server == null)
            {
                return;
            }

            _server.close();
            _server = null;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public String getHost()
    {
        return _host;
    }

    public void setHost(String value)
    {
        _host = value;
    }

    public int getPort()
    {
        return _port;
    }

    public void setPort(int value)
    {
        _port = value;
    }

    public int getListenPort()
    {
        return _hport;
    }

    public void setListenPort(int value)
    {
        _hport = value;

        // A running server is rebound on the new port, and the listeners are kept; otherwise the
        // value only takes effect at the next startServer.
        if (_server != null)
        {
            stopServer();
            startServer();
        }
    }

    public void sendObject(Object value)
    {
        // A fresh connection is made on every call, and any failure, such as nothing listening at
        // that host and port, is printed and the object is lost.
        try (Socket client = new Socket(_host, _port))
        {
            ObjectOutputStream out = new ObjectOutputStream(client.getOutputStream());

            out.writeObject(value);
            out.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
