// Stand-in for ru.terrakok.cicerone 5.x (Cicerone navigation library; no registry serves it): only the members the app calls.
package ru.terrakok.cicerone;

/**
 * Binds one router to one navigator holder: commands the router emits reach the navigator set on the holder.
 */
public class Cicerone<T extends BaseRouter> {

    private final T router;

    private Cicerone(T router) {
        this.router = router;
    }

    public static <T extends BaseRouter> Cicerone<T> create(T router) {
        return new Cicerone<>(router);
    }

    public T getRouter() {
        return router;
    }

    public NavigatorHolder getNavigatorHolder() {
        return router.getCommandBuffer();
    }
}
