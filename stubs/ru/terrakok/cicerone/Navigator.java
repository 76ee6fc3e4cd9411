// Stand-in for ru.terrakok.cicerone 5.x (Cicerone navigation library; no registry serves it): only the members the app calls.
package ru.terrakok.cicerone;

import ru.terrakok.cicerone.commands.Command;

/** Applies navigation commands to the screens it owns. */
public interface Navigator {

    void applyCommands(Command[] commands);
}
