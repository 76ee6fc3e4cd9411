// Stand-in for ru.terrakok.cicerone 5.x (Cicerone navigation library; no registry serves it): only the members the app calls.
package ru.terrakok.cicerone.commands;

import ru.terrakok.cicerone.Screen;

/** Goes back to the screen in the chain; a null screen means the root. */
public class BackTo implements Command {

    private final Screen screen;

    public BackTo(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }
}
