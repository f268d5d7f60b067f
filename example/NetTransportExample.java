// The start: does what the design tool does with the NetTransport component, and no more.
// Arguments LISTENPORT HOST PORT set its ports; without them its customizer is shown.
// Each line typed is sent; each object received is printed.

import bradaVia.nettransport.NetTransportVJComponentInfo;

import com.sun.jpro.vj.designtime.VJSimpleCustomizer;
import com.sun.jpropub.vj.vjcomp.VJComponent;
import com.sun.jpropub.vj.vjcomp.VJComponentDescriptor;
import com.sun.jpropub.vj.vjcomp.VJDynamicObject;
import com.sun.jpropub.vj.vjcomp.VJPort;
import com.sun.jpropub.vj.vjcomp.VJPortDescriptor;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.io.BufferedReader;
import java.io.InputStreamReader;

public class NetTransportExample
{
    public static void main(String[] args) throws Exception
    {
        NetTransportVJComponentInfo info = new NetTransportVJComponentInfo();
        VJComponentDescriptor descriptor = info.getVJComponentDescriptor();
        VJPortDescriptor[] portDescriptors = info.getVJPortDescriptors();

        System.out.println(descriptor.getDisplayName() + ": " + descriptor.getShortDescription());
        for (int i = 0; i < portDescriptors.length; i++)
        {
            System.out.println("  " + portDescriptors[i].getName() + ": " + portDescriptors[i].getShortDescription());
        }

        // The bean class comes from the descriptor and is built by reflection, so it needs a
        // no-argument constructor that is accessible here.
        VJComponent component = (VJComponent) descriptor.getBeanClass().getDeclaredConstructor().newInstance();
        // As the tests show, this call creates the component's five ports, so it must come before
        // any getPortAt below.
        component.VJComponentInit(descriptor.getDisplayName());

        // The console: its port 0 is wired from the component's Incoming port, ports 1 to 4 into the others.
        VJComponent console = new VJComponent()
        {
            // Only the component's Incoming port is connected into this console, so every message
            // arrives at index 0 and is cast to VJDynamicObject without a check.
            public void receiveMessage(Object value, int index)
            {
                System.out.println(((VJDynamicObject) value).getData());
            }
        };
        // One console port per descriptor, so the array follows the component's port list; the
        // fixed indexes below assume Incoming, Outgoing, SetHost, SetPort and SetLocalPort in that
        // order.
        VJPort[] ports = new VJPort[portDescriptors.length];
        for (int i = 0; i < ports.length; i++)
        {
            ports[i] = new VJPort(console, null);
        }
        console.VJComponentInit(null, ports, null);
        // connect makes what the caller sends reach its argument, so here the component feeds the
        // console, while the loop below runs the other way.
        component.getPortAt(0).connect(ports[0]);
        for (int i = 1; i < ports.length; i++)
        {
            ports[i].connect(component.getPortAt(i));
        }

        // Exactly three arguments set the ports directly; any other count, including none, opens
        // the customizer instead.
        if (args.length == 3)
        {
            // The listen port is set first; e.g. 6000 localhost 6001 listens on 6000 and sends to
            // localhost:6001. A non-numeric port makes Integer.valueOf throw, so main ends before
            // start.
            ports[4].sendMessage(Integer.valueOf(args[0]));
            ports[2].sendMessage(args[1]);
            ports[3].sendMessage(Integer.valueOf(args[2]));
        }
        else
        {
            VJSimpleCustomizer customizer = (VJSimpleCustomizer) descriptor.getCustomizerClass().getDeclaredConstructor().newInstance();
            // The dialog is modal, so setVisible blocks until OK disposes it and start runs only
            // after commit.
            Dialog dialog = new Dialog((Frame) null, descriptor.getDisplayName(), true);
            Button ok = new Button("OK");

            // setObject loads the component's current settings into the pages before they are
            // shown.
            customizer.setObject(component);
            ok.addActionListener(e -> { customizer.commit(); dialog.dispose(); });
            dialog.add(customizer, BorderLayout.CENTER);
            dialog.add(ok, BorderLayout.SOUTH);
            dialog.pack();
            dialog.setVisible(true);
        }

        component.start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Reads until standard input ends; each line is wrapped with no transfer and sent into
        // Outgoing.
        for (String line = in.readLine(); line != null; line = in.readLine())
        {
            ports[1].sendMessage(new VJDynamicObject(line, null));
        }
        component.stop();
        // exit ends the program even while other threads, such as AWT's, are still alive.
        System.exit(0);
    }
}
