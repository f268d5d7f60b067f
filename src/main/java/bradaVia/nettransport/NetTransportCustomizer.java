/*
 * Design-time customizer with two tabs: the NetTransport settings page under its TABNAME and a
 * general InfoPage.
 */
package bradaVia.nettransport;

import com.sun.jpro.vj.designtime.VJSimpleCustomizer;

import bradaVia.InfoPage;

public class NetTransportCustomizer extends VJSimpleCustomizer
{
    public NetTransportCustomizer()
    {
        addCard(new NetTransportSettingsPage(), NetTransportSettingsPage.TABNAME);
        addCard(new InfoPage(), "BradaVia");
    }
}
