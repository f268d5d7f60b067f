/*
 * Callback that NetTransportBean's accept thread calls once for each object it reads.
 */
package bradaVia.nettransport;

import java.util.EventListener;

public interface NetTransportBeanListener extends EventListener
{
    void objectReceived(Object o);
}
