// Stand-in for ru.terrakok.cicerone 5.x (Cicerone navigation library; no registry serves it): only the members the app calls.
package ru.terrakok.cicerone;

/** A navigation target, named by its key (by default its class name). */
public abstract class Screen {

    public String getScreenKey() {
        return getClass().getName();
    }
}
