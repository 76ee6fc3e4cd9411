// Stand-in for ru.terrakok.cicerone 5.x (Cicerone navigation library; no registry serves it): only the members the app calls.
package ru.terrakok.cicerone;

/** Where a screen host sets its navigator while it is active and removes it when it is not. */
public interface NavigatorHolder {

    void setNavigator(Navigator navigator);

    void removeNavigator();
}
