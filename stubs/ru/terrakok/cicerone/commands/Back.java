// Stand-in for ru.terrakok.cicerone 5.x (Cicerone navigation library; no registry serves it): only the members the app calls.
package ru.terrakok.cicerone.commands;

/** Closes the current screen. */
public class Back implements Command {
}
