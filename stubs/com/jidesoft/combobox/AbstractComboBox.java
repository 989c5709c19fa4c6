/*
 * Stand-in for JIDE Grids, which no registry serves: the combo box that ListComboBox, ColorComboBox
 * and MultiSelectListComboBox share, written from this library's calls alone. It is left out of the
 * packaged jar, so that a program's own JIDE Grids takes its place.
 */
package com.jidesoft.combobox;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

/**
 * JComboBox whose renderer shows each item as {@link #toDisplay(Object)} gives it. While
 * stretchToFit is off, a popup row keeps its renderer component's preferred width, so only that
 * part is highlighted; while it is on, the row is stretched to the list's width.
 */
public abstract class AbstractComboBox extends JComboBox {

    private boolean stretchToFit;

    public void setStretchToFit(boolean stretchToFit) {
        this.stretchToFit = stretchToFit;
    }

    @Override
    public void setRenderer(final ListCellRenderer renderer) {
        super.setRenderer(renderer == null ? null : new ListCellRenderer() {
            private final JPanel row = new JPanel(new BorderLayout());

            {
                row.setOpaque(false);
            }

            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                Component cell = renderer.getListCellRendererComponent(list, toDisplay(value), index, isSelected, cellHasFocus);
                if (stretchToFit || index < 0) {
                    return cell;
                }
                row.removeAll();
                row.add(cell, BorderLayout.WEST);
                return row;
            }
        });
    }

    /**
     * The value that the renderer is given for an item of the model or the box's selection.
     */
    protected Object toDisplay(Object item) {
        return item;
    }
}
