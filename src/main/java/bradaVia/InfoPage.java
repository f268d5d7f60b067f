/*
 * A customizer page of three stacked labels naming the component family, its maker and a contact
 * line.
 */
package bradaVia;

import com.sun.jpro.vj.designtime.VJCustomizerPage;

import java.awt.BorderLayout;
import java.awt.Label;

public class InfoPage extends VJCustomizerPage
{
    public InfoPage()
    {
        // The page's getInsets returns these, leaving a 10-pixel margin on every side of the
        // labels.
        setInsets(10, 10, 10, 10);

        setLayout(new BorderLayout());

        add(new Label("BradaVia components"), BorderLayout.NORTH);
        add(new Label("Manufacturer: Examplesoft"), BorderLayout.CENTER);
        add(new Label("Contact: Sam Placeholder <sam.placeholder@mail.example>"), BorderLayout.SOUTH);
    }
}
