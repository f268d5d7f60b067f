/*
 * Describes the NetTransport component to the visual design tool: its class and customizer,
 * display name and description, five port descriptors, icons, help page and deployable files.
 * Classes are looked up by names built from the pkg string. If a lookup fails, the descriptor
 * methods print the error and return null instead of throwing.
 */
package bradaVia.nettransport;

import com.sun.jpropub.vj.vjcomp.SimpleVJComponentInfo;
import com.sun.jpropub.vj.vjcomp.VJComponentDescriptor;
import com.sun.jpropub.vj.vjcomp.VJPortDescriptor;

import java.awt.Image;
import java.net.URL;

public class NetTransportVJComponentInfo extends SimpleVJComponentInfo
{
    private static final String pkg = 
        "bradaVia.nettransport";

    public VJComponentDescriptor getVJComponentDescriptor()
    {
        try
        {   
            // The class is loaded by name rather than by class literal, so moving or renaming the
            // package also requires changing pkg.
            final Class componentClass =
                Class.forName(pkg + ".NetTransport");
            final Class customizerClass =
                Class.forName(pkg + ".NetTransportCustomizer");
            final VJComponentDescriptor componentDescriptor = 
                new VJComponentDescriptor(componentClass, null,
                    customizerClass);
	    	componentDescriptor.setDisplayName("NetTransport");
	    	componentDescriptor.setShortDescription("Transports events remotely.");
            // The customizer opens as soon as the component is placed, so the host and ports can
            // be set at that point.
            componentDescriptor.setCustomizerShownOnInstantiate(true);
	    	componentDescriptor.setManufacturerName("Examplesoft");
            return componentDescriptor;

        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }


    public VJPortDescriptor[] getVJPortDescriptors()
    {
        try
        {
            final Class c = Class.forName(pkg + ".NetTransport");

            // The descriptors follow the order of the port array built in
            // NetTransport.VJComponentInit. Incoming is OUT_ONLY because the component emits
            // received objects there, and the other four ports are IN_ONLY.
            final VJPortDescriptor in =
                new VJPortDescriptor("Incoming", "Remote events come in through here.", VJPortDescriptor.OUT_ONLY, 13, c);
            final VJPortDescriptor out =
                new VJPortDescriptor("Outgoing", "Events travel out onto the network here.", VJPortDescriptor.IN_ONLY, 9, c);
            final VJPortDescriptor setHost =
                new VJPortDescriptor("SetHost", "The name of the remote machine to send events to.", VJPortDescriptor.IN_ONLY, 1, c);
            final VJPortDescriptor setPort =
                new VJPortDescriptor("SetPort", "The port number of remote NetTransport component.", VJPortDescriptor.IN_ONLY, 1, c);
            final VJPortDescriptor setListenPort =
                new VJPortDescriptor("SetLocalPort", "The local port number to listen on.", VJPortDescriptor.IN_ONLY, 1, c);

            final VJPortDescriptor[] descriptors =
            {
                in,
                out,
                setHost,
                setPort,
                setListenPort
            };

            return descriptors;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    public Image getSmallImage()
    {
        // All three icon sizes load the same image file.
        return loadImage("NetTransport_24.gif");
    }


    public Image getMediumImage()
    {
        return loadImage("NetTransport_24.gif");
    }


    public Image getLargeImage()
    {
        return loadImage("NetTransport_24.gif");
    }


    // Return the component id.
    public long getComponentID()
    {
        return 0x01L;
    }

    // Return contact information.
    public String getContactInformation()
    {
        return "Sam Placeholder <sam.placeholder@mail.example>";
    }

    // Return URL to online help information.
    public URL getHelpURL()
    {
        // The name is resolved relative to this class's package, and getResource returns null when
        // the file is absent.
        return this.getClass().getResource("help.html");
    }

    // Return array of files that needs to be deployed.
    public String[] getDeplyFilesList()
    {
        // The only entry is the NetTransport class file.
        String[] files =
        {
            "bradaVia/nettransport/NetTransport.class"
        };
        return files;
    }

    // Return version id of this VJComponent.
    public String getVersionID()
    {
        return "1.0";
    }
}
