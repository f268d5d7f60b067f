/*
 * Design-time page that edits a NetTransport's remote host, remote port and local listening port
 * through three labelled text fields. initPage must run first, because it stores the component and
 * fills the fields from its current values. commitPage later writes the edited text back through
 * the component's setters.
 */
package bradaVia.nettransport;

import com.sun.jpro.vj.designtime.VJCustomizerPage;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

class NetTransportSettingsPage extends VJCustomizerPage
{
    public static final String TABNAME = "Settings";

    private NetTransport _nt;

    private Label _hostLabel;
    private Label _portLabel;
    private Label _hportLabel;
    private TextField _hostField;
    private TextField _portField;
    private TextField _hportField;

    public NetTransportSettingsPage()
    {
        setInsets(10, 10, 10, 10);

        setLayout(new BorderLayout());

        Panel hostPane = new Panel();
        hostPane.setLayout(new FlowLayout());

        _hostLabel = new Label("Remote host: ");
        _hostField = new TextField(32);
        hostPane.add(_hostLabel);
        hostPane.add(_hostField);

        Panel portPane = new Panel();
        portPane.setLayout(new FlowLayout());

        _portLabel = new Label("Remote port: ");
        _portField = new TextField(8);
        portPane.add(_portLabel);
        portPane.add(_portField);

        Panel hportPane = new Panel();
        hportPane.setLayout(new FlowLayout());

        _hportLabel = new Label("Local listening port: ");
        _hportField = new TextField(8);
        hportPane.add(_hportLabel);
        hportPane.add(_hportField);

        // The three BorderLayout regions stack the rows, with the host on top, the remote port in
        // the middle and the listening port at the bottom.
        add(hostPane, BorderLayout.NORTH);
        add(portPane, BorderLayout.CENTER);
        add(hportPane, BorderLayout.SOUTH);
    }

    public void initPage(Object bean)
    {
        _nt = (NetTransport) bean;

        _hostField.setText(_nt.getHost());
        _portField.setText(String.valueOf(_nt.getPort()));
        _hportField.setText(String.valueOf(_nt.getListenPort()));
    }

    public void commitPage()
    {
        // The host is written without any check, so an empty field sets an empty host name.
        _nt.setHost(_hostField.getText());

        // Each number is parsed on its own, so bad text in one field leaves only that setting
        // unchanged. For example, "abc" as the remote port keeps the old port, while a valid
        // listening port is still applied.
        try
        {
            int p = Integer.parseInt(_portField.getText());
            _nt.setPort(p);
        }
        catch (NumberFormatException e)
        {
            // Invalid numbers are ignored.
        }

        try
        {
            int hp = Integer.parseInt(_hportField.getText());
            // Through the bean this restarts a running server on the new port; a value the socket
            // rejects is printed there and leaves no server listening.
            _nt.setListenPort(hp);
        }
        catch (NumberFormatException e)
        {
            // Invalid numbers are ignored.
        }
    }
}
