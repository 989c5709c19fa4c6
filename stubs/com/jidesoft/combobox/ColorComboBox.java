/*
 * Stand-in for JIDE Grids, which no registry serves, written from this library's calls alone. It is
 * left out of the packaged jar, so that a program's own JIDE Grids takes its place.
 */
package com.jidesoft.combobox;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JList;

/**
 * Combo box over a palette of colours, each shown as a swatch with its value. Any colour can be
 * selected, also one outside the palette.
 */
public class ColorComboBox extends AbstractComboBox {

    private static final Color[] PALETTE = {Color.BLACK, Color.DARK_GRAY, Color.GRAY, Color.WHITE, Color.RED,
            Color.ORANGE, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.PINK};

    public ColorComboBox() {
        setModel(new DefaultComboBoxModel(PALETTE));
        setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                if (value instanceof Color) {
                    BufferedImage swatch = new BufferedImage(16, 12, BufferedImage.TYPE_INT_RGB);
                    Graphics g = swatch.getGraphics();
                    g.setColor((Color) value);
                    g.fillRect(0, 0, 16, 12);
                    g.dispose();
                    setIcon(new ImageIcon(swatch));
                    setText(String.format("#%06X", ((Color) value).getRGB() & 0xFFFFFF));
                }
                return this;
            }
        });
    }

    public Color getSelectedColor() {
        return (Color) getSelectedItem();
    }

    /**
     * Selects the colour through the model, which takes one outside the palette too.
     */
    public void setSelectedColor(Color color) {
        getModel().setSelectedItem(color);
    }
}
