/*
 * Exercises NetTransport through the same port wiring the design tool uses: one anonymous host
 * component puts everything delivered to it into a blocking queue, and each test polls that queue
 * with a timeout. Messages travel over real loopback sockets on ports found free just before use.
 * Stack traces of live threads show whether NetTransportBean's accept loop is running and how many
 * copies exist. Other tests check the info class's descriptors, the transfer object on each port,
 * and that the customizer loads the settings, keeps a non-numeric listen port unchanged and
 * switches to the info card.
 */
package bradaVia.nettransport;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import bradaVia.InfoPage;

import com.sun.jpropub.vj.vjcomp.VJComponent;
import com.sun.jpropub.vj.vjcomp.VJComponentDescriptor;
import com.sun.jpropub.vj.vjcomp.VJDynamicObject;
import com.sun.jpropub.vj.vjcomp.VJPort;
import com.sun.jpropub.vj.vjcomp.VJPortDescriptor;
import com.sun.jpropub.vj.vjcomp.util.BasicToIntegerInputTransfer;
import com.sun.jpropub.vj.vjcomp.util.BasicToStringInputTransfer;
import com.sun.jpropub.vj.vjcomp.util.VJDynamicInputTransfer;
import com.sun.jpropub.vj.vjcomp.util.VJDynamicOutputTransfer;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.net.BindException;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class NetTransportTest
{
    // The design tool's side: what comes out of a wired Incoming port lands here.
    private final BlockingQueue<Object> received = new LinkedBlockingQueue<>();
    /**
     * One host serves every component wired in a test, so all their Incoming messages share the
     * one queue; JUnit makes a new instance per test, so the queue starts empty each time.
     */
    private final VJComponent host = new VJComponent()
    {
        public void receiveMessage(Object value, int index)
        {
            received.add(value);
        }
    };

    private static NetTransport create()
    {
        NetTransport nt = new NetTransport();
        nt.VJComponentInit("NetTransport");
        return nt;
    }

    // Wires the host to the component as the design tool does: from its port 0, into its ports 1 to 4.
    private VJPort[] wire(NetTransport nt)
    {
        // Five host ports match the component's five; the returned ports 1 to 4 are what tests
        // send into Outgoing, SetHost, SetPort and SetLocalPort.
        VJPort[] ports = new VJPort[5];
        for (int i = 0; i < ports.length; i++)
        {
            ports[i] = new VJPort(host, null);
        }
        nt.getPortAt(0).connect(ports[0]);
        for (int i = 1; i < ports.length; i++)
        {
            ports[i].connect(nt.getPortAt(i));
        }
        return ports;
    }

    /**
     * All n sockets stay open until every port is picked, so the system hands out n distinct
     * ports; they are closed before returning so NetTransport can bind them.
     */
    private static int[] freePorts(int n) throws Exception
    {
        ServerSocket[] sockets = new ServerSocket[n];
        int[] ports = new int[n];
        for (int i = 0; i < n; i++)
        {
            sockets[i] = new ServerSocket(0);
            ports[i] = sockets[i].getLocalPort();
        }
        for (ServerSocket s : sockets)
        {
            s.close();
        }
        return ports;
    }

    // Waits for the number of threads in NetTransportBean's accept loop that stand in the named method
    // ("run": at all; "accept": waiting for a connection) to come to n.
    private static boolean acceptThreads(String method, long n) throws Exception
    {
        // Up to 50 polls 100 ms apart, about five seconds, since the loop starts and stops on its
        // own thread; gives false on timeout instead of throwing.
        for (int i = 0; i < 50; i++)
        {
            // A thread counts if its stack has any NetTransportBean frame and any frame of the
            // named method; these need not be the same frame, so an accept call below a
            // NetTransportBean frame counts for "accept".
            long count = Thread.getAllStackTraces().values().stream()
                .filter(s -> Arrays.stream(s).anyMatch(f -> f.getClassName().equals(NetTransportBean.class.getName()))
                    && Arrays.stream(s).anyMatch(f -> f.getMethodName().equals(method)))
                .count();
            if (count == n)
            {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    /**
     * Each child is listed before its own children, in the order added, which fixes the order of
     * the text fields the customizer test reads.
     */
    private static List<Component> all(Container c)
    {
        List<Component> list = new ArrayList<>();
        for (Component child : c.getComponents())
        {
            list.add(child);
            if (child instanceof Container)
            {
                list.addAll(all((Container) child));
            }
        }
        return list;
    }

    @Test
    void componentInfoDescribesComponentPortsIconAndHelp()
    {
        NetTransportVJComponentInfo info = new NetTransportVJComponentInfo();
        VJComponentDescriptor descriptor = info.getVJComponentDescriptor();
        List<String> names = Arrays.stream(info.getVJPortDescriptors()).map(VJPortDescriptor::getName).toList();

        assertEquals(NetTransport.class, descriptor.getBeanClass());
        assertEquals(NetTransportCustomizer.class, descriptor.getCustomizerClass());
        // Indexes 0 to 4 used by wire and the tests follow this order.
        assertEquals(List.of("Incoming", "Outgoing", "SetHost", "SetPort", "SetLocalPort"), names);
        assertNotNull(info.getSmallImage());
        assertNotNull(info.getHelpURL());
    }

    @Test
    void initCreatesFivePortsInDescriptorOrder()
    {
        NetTransport nt = create();
        Class[] transfers = {VJDynamicOutputTransfer.class, VJDynamicInputTransfer.class,
            BasicToStringInputTransfer.class, BasicToIntegerInputTransfer.class, BasicToIntegerInputTransfer.class};

        for (int i = 0; i < transfers.length; i++)
        {
            assertEquals(transfers[i], nt.getPortAt(i).getOutputTransferObject().getClass());
        }
    }

    @Test
    void objectSentIntoOutgoingComesOutOfOtherComponentsIncoming() throws Exception
    {
        NetTransport a = create();
        NetTransport b = create();
        // a sends to the port b listens on; a is never started, yet its send still goes out.
        int port = freePorts(1)[0];
        a.setPort(port);
        b.setListenPort(port);
        b.start();
        wire(b);

        wire(a)[1].sendMessage(new VJDynamicObject("hello", null));

        VJDynamicObject got = (VJDynamicObject) received.poll(5, TimeUnit.SECONDS);
        // Checked before stop: after serving one connection, b's loop is back waiting for the
        // next.
        assertTrue(acceptThreads("accept", 1));
        b.stop();
        assertEquals("hello", got.getData());
    }

    @Test
    void setPortsRedirectSendsAndMoveListeningAfterAFailedSend() throws Exception
    {
        NetTransport a = create();
        NetTransport b = create();
        // free[0] is b's first listen port, free[1] the one it moves to, free[2] where a first
        // sends, with nothing listening there.
        int[] free = freePorts(3);
        a.setPort(free[2]);
        b.setListenPort(free[0]);
        b.start();
        VJPort[] toA = wire(a);
        VJPort[] toB = wire(b);

        // Nothing listens on free[2], so this send fails; a must keep working after the failure.
        toA[1].sendMessage(new VJDynamicObject("lost", null));
        toB[4].sendMessage(Integer.valueOf(free[1]));
        toA[2].sendMessage("127.0.0.1");
        toA[3].sendMessage(Integer.valueOf(free[1]));
        toA[1].sendMessage(new VJDynamicObject("found", null));

        VJDynamicObject got = (VJDynamicObject) received.poll(5, TimeUnit.SECONDS);
        // The old listen port must be closed, so a connection to free[0] is refused.
        assertThrows(ConnectException.class, () -> new Socket("localhost", free[0]));
        // Exactly one accept thread remains after the move, the one on free[1].
        assertTrue(acceptThreads("accept", 1));
        b.stop();
        assertEquals("found", got.getData());
        assertEquals("127.0.0.1", a.getHost());
    }

    @Test
    void startListensAndStopLeavesNoAcceptThread() throws Exception
    {
        NetTransport nt = create();
        int port = freePorts(1)[0];

        nt.start();
        assertTrue(acceptThreads("accept", 1));
        // Binding the same port again fails, which shows nt holds its listen port.
        assertThrows(BindException.class, () -> new ServerSocket(nt.getListenPort()));
        // Moving the port while running must replace the loop rather than add one: still one
        // thread in run, and it is back in accept.
        wire(nt)[4].sendMessage(Integer.valueOf(port));
        assertTrue(acceptThreads("run", 1));
        assertTrue(acceptThreads("accept", 1));
        nt.stop();

        // No loop thread is left, and the moved-to port can be bound again, so stop closed it.
        assertTrue(acceptThreads("run", 0));
        new ServerSocket(port).close();
    }

    @Test
    void customizerShowsSettingsCommitsNumbersOnlyAndFlipsToBradaVia()
    {
        NetTransport nt = create();
        NetTransportCustomizer customizer = new NetTransportCustomizer();
        customizer.setObject(nt);
        List<Component> parts = all(customizer);
        List<TextField> fields = parts.stream().filter(c -> c instanceof TextField).map(c -> (TextField) c).toList();
        int listenPort = nt.getListenPort();

        assertEquals(List.of(nt.getHost(), String.valueOf(nt.getPort()), String.valueOf(listenPort)),
            fields.stream().map(TextField::getText).toList());

        fields.get(0).setText("remote");
        fields.get(1).setText("6100");
        // Not a number, so commit must keep the old listen port while still applying host and
        // port.
        fields.get(2).setText("none");
        customizer.commit();
        assertEquals("remote", nt.getHost());
        assertEquals(6100, nt.getPort());
        assertEquals(listenPort, nt.getListenPort());

        // Clicks the BradaVia card button by dispatching the action event directly, with no window
        // shown.
        parts.stream().filter(c -> c instanceof Button && ((Button) c).getLabel().equals("BradaVia"))
            .forEach(c -> c.dispatchEvent(new ActionEvent(c, ActionEvent.ACTION_PERFORMED, "")));
        // CardLayout shows one card at a time, so the info page is visible and the settings page
        // hidden.
        assertTrue(parts.stream().filter(c -> c instanceof InfoPage).findFirst().get().isVisible());
        assertFalse(parts.stream().filter(c -> c instanceof NetTransportSettingsPage).findFirst().get().isVisible());
    }
}
