/*
 * Wraps a JIDE ListComboBox in a panel and falls back to a plain Swing JComboBox if building or
 * configuring the JIDE box throws. The constructor settles once which box is in use. Every later
 * method tests listComboBox for null and sends the call to that same box, so callers never touch
 * either field directly. Stretch-to-fit and the object converter exist only on the JIDE box, so
 * they have no effect in the fallback case.
 */
package com.daltevex.jide;

import com.jidesoft.combobox.ListComboBox;
import com.jidesoft.converter.ObjectConverter;

import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.OverlayLayout;

public class MListComboBox extends JPanel implements MAbstractComboBox {

    /**
     * Non-null exactly when the JIDE box is the one added to the panel, which is why every method
     * branches on this field.
     */
    private ListComboBox listComboBox;
    /**
     * Created only when the JIDE setup throws, and read only while listComboBox is null.
     */
    private JComboBox comboBox;

    public MListComboBox() {
        setLayout(new OverlayLayout(this));
        // If an exception comes after the assignment, for example from one of the setters,
        // listComboBox stays non-null and is still the box used, even though comboBox is also
        // created.
        try {
            listComboBox = new ListComboBox();
            listComboBox.setEditable(false);
            listComboBox.setStretchToFit(true);
            listComboBox.setPrototypeDisplayValue("Dummy");
        } catch (Exception e) {
            comboBox = new JComboBox();
        }
        // Only one of the two boxes becomes a child of the panel, so the layout always holds a
        // single component.
        if (listComboBox != null) {
            add(listComboBox);
        } else {
            add(comboBox);
        }
    }

    public void setRenderer(ListCellRenderer renderer) {
        if (listComboBox != null) {
            listComboBox.setRenderer(renderer);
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
        // The plain JComboBox has no stretch-to-fit setting, so in the fallback case this call
        // does nothing.
        if (listComboBox != null) {
            listComboBox.setStretchToFit(stretchToFit);
        }
    }

    /**
     * @see javax.swing.JComboBox#setEditable(boolean)
     */
    public void setEditable(boolean b) {
        if (listComboBox != null) {
            listComboBox.setEditable(b);
        } else {
            comboBox.setEditable(b);
        }
    }

    /**
     * @see javax.swing.JComboBox#addItemListener(ItemListener)
     */
    public void addItemListener(ItemListener aListener) {
        if (listComboBox != null) {
            listComboBox.addItemListener(aListener);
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
        if (listComboBox != null) {
            listComboBox.removeItemListener(aListener);
        } else {
            comboBox.removeItemListener(aListener);
        }
    }

    /**
     * @see javax.swing.JComboBox#getSelectedItem()
     */
    public Object getSelectedItem() {
        if (listComboBox != null) {
            return listComboBox.getSelectedItem();
        } else {
            return comboBox.getSelectedItem();
        }
    }

    /**
     * @see javax.swing.JComboBox#setModel(javax.swing.ComboBoxModel)
     */
    public void setModel(ComboBoxModel aModel) {
        if (listComboBox != null) {
            listComboBox.setModel(aModel);
        } else {
            comboBox.setModel(aModel);
        }
    }

    public ComboBoxModel getModel() {
        if (listComboBox != null) {
            return listComboBox.getModel();
        } else {
            return comboBox.getModel();
        }
    }

    /**
     * On the JComboBox path this needs a mutable model, so after setModel with an immutable
     * ComboBoxModel the plain box throws instead of adding.
     */
    public void addItem(Object anObject) {
        if (listComboBox != null) {
            listComboBox.addItem(anObject);
        } else {
            comboBox.addItem(anObject);
        }
    }

    /**
     * @see javax.swing.JComboBox#setSelectedIndex(int)
     */
    public void setSelectedIndex(int anIndex) {
        // For a JComboBox, -1 clears the selection, and any index below -1 or at or past the item
        // count throws IllegalArgumentException.
        if (listComboBox != null) {
            listComboBox.setSelectedIndex(anIndex);
        } else {
            comboBox.setSelectedIndex(anIndex);
        }
    }

    /**
     * @see javax.swing.JComboBox#setSelectedItem(Object)
     */
    public void setSelectedItem(Object anObject) {
        if (listComboBox != null) {
            listComboBox.setSelectedItem(anObject);
        } else {
            comboBox.setSelectedItem(anObject);
        }
    }

    /**
     * @see javax.swing.JComboBox#addActionListener(ActionListener)
     */
    public void addActionListener(ActionListener l) {
        if (listComboBox != null) {
            listComboBox.addActionListener(l);
        } else {
            comboBox.addActionListener(l);
        }
    }

    /**
     * @see javax.swing.JComboBox#removeActionListener(ActionListener)
     */
    public void removeActionListener(ActionListener l) {
        if (listComboBox != null) {
            listComboBox.removeActionListener(l);
        } else {
            comboBox.removeActionListener(l);
        }
    }

	@Override
	public Dimension getMinimumSize() {
		// Keeps the inherited minimum height but reports zero width, so a container can squeeze
		// the panel narrower than the box's own minimum.
		Dimension size = super.getMinimumSize();
		size.width = 0;
		return size;
	}

    /**
     * Converting objects to display text is JIDE-only, so the plain box ignores the converter.
     */
    public void setConverter(ObjectConverter converter) {
        if (listComboBox != null) {
            listComboBox.setConverter(converter);
        }
    }
}
