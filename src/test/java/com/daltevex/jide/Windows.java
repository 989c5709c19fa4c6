package com.daltevex.jide;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JFrame;

/**
 * Opens components in a frame and finds what the tests opened in the showing windows.
 */
public final class Windows {

    private Windows() {
    }

    public static JFrame show(Component component) {
        JFrame frame = new JFrame();
        frame.add(component);
        frame.pack();
        frame.setVisible(true);
        return frame;
    }

    public static void disposeAll() {
        for (Window window : Window.getWindows()) {
            window.dispose();
        }
    }

    /**
     * @return the first showing component of the type, with the text if one is given, or null
     */
    public static <T extends Component> T find(Class<T> type, String text) {
        for (Window window : Window.getWindows()) {
            T found = find(window, type, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static <T extends Component> T find(Component component, Class<T> type, String text) {
        if (type.isInstance(component) && component.isShowing()
                && (text == null || text.equals(((AbstractButton) component).getText()))) {
            return type.cast(component);
        }
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                T found = find(child, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
