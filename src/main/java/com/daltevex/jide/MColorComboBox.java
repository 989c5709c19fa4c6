package com.daltevex.jide;

import com.jidesoft.combobox.ColorComboBox;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.OverlayLayout;

/**
 * Panel that shows a single JIDE ColorComboBox stacked by an OverlayLayout and forwards each combo
 * box call to it. Every method branches on which of the two fields holds the component.
 */
public class MColorComboBox extends JPanel implements MAbstractComboBox {

    private ColorComboBox colorComboBox;
    private JComboBox comboBox;

    public MColorComboBox() {
        setLayout(new OverlayLayout(this));
        colorComboBox = new ColorComboBox();
        if (colorComboBox != null) {
            add(colorComboBox);
        } else {
            add(comboBox);
        }
    }

    public void setRenderer(ListCellRenderer renderer) {
        if (colorComboBox != null) {
            colorComboBox.setRenderer(renderer);
        } else {
            comboBox.setRenderer(renderer);
        }
    }

    /**
     * Sets the <code>isStretchToFit</code> property.
     * <p/>
     * <p>The "stretchToFit" toggles this methods for stretching cell and
     * editor components to the size of the list's cell.
     * <p/>
     * <p>For example when used with cell renderer's this methods is useful
     * for highlighting a row. If the cell renderer component is smaller
     * than the list's cell then part of the cell's background
     * will not be highlighted.
     *
     * @param stretchToFit a new value for the property.
     */
    public void setStretchToFit(boolean stretchToFit) {
        // This has no effect with the plain JComboBox, which has no stretch-to-fit property.
        if (colorComboBox != null) {
            colorComboBox.setStretchToFit(stretchToFit);
        }
    }

    /**
     * @see javax.swing.JComboBox#setEditable(boolean)
     */
    public void setEditable(boolean b) {
        if (colorComboBox != null) {
            colorComboBox.setEditable(b);
        } else {
            comboBox.setEditable(b);
        }
    }

    /**
     * @see javax.swing.JComboBox#addItemListener(ItemListener)
     */
    public void addItemListener(ItemListener aListener) {
        if (colorComboBox != null) {
            colorComboBox.addItemListener(aListener);
        } else {
            comboBox.addItemListener(aListener);
        }
    }

    /**
     * Removes an <code>ItemListener</code>.
     *
     * @param aListener the <code>ItemListener</code> to remove
     * @see #addItemListener
     */
    public void removeItemListener(ItemListener aListener) {
        if (colorComboBox != null) {
            colorComboBox.removeItemListener(aListener);
        } else {
            comboBox.removeItemListener(aListener);
        }
    }

    /**
     * @see javax.swing.JComboBox#getSelectedItem()
     */
    public Object getSelectedItem() {
        if (colorComboBox != null) {
            return colorComboBox.getSelectedItem();
        } else {
            return comboBox.getSelectedItem();
        }
    }

    /**
     * The plain JComboBox branch casts the selected item, so its model must hold only Color values
     * or null. Any other item type throws ClassCastException here.
     */
    public Color getSelectedColor() {
        if (colorComboBox != null) {
            return colorComboBox.getSelectedColor();
        } else {
            return (Color) comboBox.getSelectedItem();
        }
    }

    /**
     * @see javax.swing.JComboBox#setModel(javax.swing.ComboBoxModel)
     */
    public void setModel(ComboBoxModel aModel) {
        if (colorComboBox != null) {
            colorComboBox.setModel(aModel);
        } else {
            comboBox.setModel(aModel);
        }
    }

    public ComboBoxModel getModel() {
        if (colorComboBox != null) {
            return colorComboBox.getModel();
        } else {
            return comboBox.getModel();
        }
    }

    /**
     * @see javax.swing.JComboBox#setSelectedItem(Object)
     */
    public void setSelectedItem(Object anObject) {
        if (colorComboBox != null) {
            colorComboBox.setSelectedItem(anObject);
        } else {
            comboBox.setSelectedItem(anObject);
        }
    }

    /**
     * The plain JComboBox changes its selection only if its model contains an equal item.
     */
    public void setSelectedColor(Color aColor) {
        if (colorComboBox != null) {
            colorComboBox.setSelectedColor(aColor);
        } else {
            comboBox.setSelectedItem(aColor);
        }
    }

    /**
     * @see javax.swing.JComboBox#addActionListener(ActionListener)
     */
    public void addActionListener(ActionListener l) {
        if (colorComboBox != null) {
            colorComboBox.addActionListener(l);
        } else {
            comboBox.addActionListener(l);
        }
    }

    /**
     * @see javax.swing.JComboBox#removeActionListener(ActionListener)
     */
    public void removeActionListener(ActionListener l) {
        if (colorComboBox != null) {
            colorComboBox.removeActionListener(l);
        } else {
            comboBox.removeActionListener(l);
        }
    }

	/**
	 * A zero minimum width lets an enclosing layout shrink this panel below the combo box's
	 * preferred width. The minimum height is kept as computed.
	 */
	@Override
	public Dimension getMinimumSize() {
		Dimension size = super.getMinimumSize();
		size.width = 0;
		return size;
	}
}
