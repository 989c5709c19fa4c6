package com.daltevex.jide;

import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.ComboBoxModel;
import javax.swing.ListCellRenderer;

/**
 * The combo box calls that every wrapper panel of this package forwards to the box it holds.
 */
public interface MAbstractComboBox {

    void setRenderer(ListCellRenderer renderer);

    void setStretchToFit(boolean stretchToFit);

    void setEditable(boolean b);

    void addItemListener(ItemListener aListener);

    void removeItemListener(ItemListener aListener);

    Object getSelectedItem();

    void setModel(ComboBoxModel aModel);

    ComboBoxModel getModel();

    void setSelectedItem(Object anObject);

    void addActionListener(ActionListener l);

    void removeActionListener(ActionListener l);
}
