// Stand-in for the design tool's API: a customizer that shows its pages as cards, a button each.
package com.sun.jpro.vj.designtime;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Panel;
import java.beans.Customizer;

public class VJSimpleCustomizer extends Panel implements Customizer
{
    private Panel _buttons = new Panel();
    private Panel _cards = new Panel();
    private CardLayout _layout = new CardLayout();

    public VJSimpleCustomizer()
    {
        setLayout(new BorderLayout());
        _cards.setLayout(_layout);
        add(_buttons, BorderLayout.NORTH);
        add(_cards, BorderLayout.CENTER);
    }

    public void addCard(VJCustomizerPage page, String name)
    {
        Button button = new Button(name);
        button.addActionListener(e -> _layout.show(_cards, name));
        _buttons.add(button);
        _cards.add(page, name);
    }

    public void setObject(Object bean)
    {
        for (int i = 0; i < _cards.getComponentCount(); i++)
        {
            ((VJCustomizerPage) _cards.getComponent(i)).initPage(bean);
        }
    }

    // What the host's OK does.
    public void commit()
    {
        for (int i = 0; i < _cards.getComponentCount(); i++)
        {
            ((VJCustomizerPage) _cards.getComponent(i)).commitPage();
        }
    }
}
