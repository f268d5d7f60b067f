// Stand-in for the design tool's API: one page of a component's customizer.
package com.sun.jpro.vj.designtime;

import java.awt.Insets;
import java.awt.Panel;

public class VJCustomizerPage extends Panel
{
    private Insets _insets = new Insets(0, 0, 0, 0);

    public void setInsets(int top, int left, int bottom, int right)
    {
        _insets = new Insets(top, left, bottom, right);
    }

    public Insets getInsets()
    {
        return _insets;
    }

    public void initPage(Object bean)
    {
    }

    public void commitPage()
    {
    }
}
