package com.peltalia.leto.features.core.presentation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.peltalia.leto.R;
import com.peltalia.leto.features.core.navigation.ActivityResultLauncherScreen;
import com.peltalia.leto.features.core.presentation.navigation.RecreateBackTo;
import com.peltalia.leto.features.core.presentation.navigation.ShowBottomSheetFragmentDialogCommand;
import com.peltalia.leto.utils.CommonExtKt;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import ru.terrakok.cicerone.Navigator;
import ru.terrakok.cicerone.android.support.SupportAppScreen;
import ru.terrakok.cicerone.commands.Back;
import ru.terrakok.cicerone.commands.BackTo;
import ru.terrakok.cicerone.commands.Command;
import ru.terrakok.cicerone.commands.Forward;
import ru.terrakok.cicerone.commands.Replace;

import timber.log.Timber;

/**
 * Cicerone navigator that applies commands to one fragment container. localStackCopy mirrors the
 * container's back stack names, so commands in one batch see what earlier commands in that batch
 * did before the fragment commits run.
 */
public class AppNavigator implements Navigator {

    private final FragmentActivity activity;
    private final FragmentManager fragmentManager;
    private final int containerId;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Wait in milliseconds before re-running a command batch that failed with
     * IllegalStateException.
     */
    private static Long COMMANDS_APPLY_DELAY = 50L;
    /**
     * Back stack entry names, bottom (index 0) to top. Rebuilt at the start of every applyCommands
     * pass and then updated by each command as it runs.
     */
    private LinkedList<String> localStackCopy;

    public AppNavigator(FragmentActivity activity, int containerId) {
        this(activity, activity.getSupportFragmentManager(), containerId);
    }

    public AppNavigator(FragmentActivity activity, FragmentManager fragmentManager, int containerId) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    /**
     * The screen's fragment must be a BaseBottomSheetDialogFragment, or the cast throws. The
     * dialog is shown with the screen key as its tag and is not recorded in localStackCopy.
     */
    private void applyShowBottomSheet(ShowBottomSheetFragmentDialogCommand command) {
        SupportAppScreen screen = (SupportAppScreen) command.getScreen();
        Fragment fragment = createFragment(screen);
        ((BaseBottomSheetDialogFragment) fragment).show(fragmentManager, screen.getScreenKey());
    }

    private void backToRoot() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, leaving the container at its
        // root.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        localStackCopy.clear();
    }

    /**
     * Reads names bottom-up, so localStackCopy.getLast() is always the top entry.
     */
    private void copyStackToLocal() {
        localStackCopy = new LinkedList<>();
        int stackSize = fragmentManager.getBackStackEntryCount();

        for (int i = 0; i < stackSize; i++) {
            localStackCopy.add(fragmentManager.getBackStackEntryAt(i).getName());
        }
    }

    /**
     * Override this method if you want to change the default input
     * or change the default result handling
     * Example: start new Activity
     * activity.startActivityForResult(intent, requestCode, options);
     *
     * @param forward command to be executed
     */
    protected void activityForward(Forward forward) {
        // Launcher screens are started through the current fragment's registered
        // ActivityResultLauncher instead of by an intent. If there are no fragments, or the last
        // one is not a BaseFragment, nothing happens.
        if (forward.getScreen() instanceof ActivityResultLauncherScreen) {

            List<Fragment> fragments = fragmentManager.getFragments();
            if (fragments.isEmpty()) {
                return;
            }

            // The last fragment in getFragments() is taken to be the one on screen.
            Fragment last = fragments.get(fragments.size() - 1);
            if (last instanceof BaseFragment) {
                BaseFragment baseFragment = (BaseFragment) last;
                ActivityResultLauncherScreen launcherScreen = (ActivityResultLauncherScreen
                        ) forward.getScreen();

                ActivityResultLauncher launcher =
                        baseFragment.getActivityResultLauncher(launcherScreen.getFragmentLauncherKey());

                // An unknown launcher key is only logged and nothing is launched.
                if (launcher == null) {
                    Timber.wtf("Couldn't get launcher with key %s from fragment %s",
                            launcherScreen.getFragmentLauncherKey(), baseFragment.getClass().getName());
                } else {
                    launcher.launch(launcherScreen.getInput());
                }
            }

        } else if (forward.getScreen() instanceof SupportAppScreen) {
            SupportAppScreen screen = (SupportAppScreen) forward.getScreen();
            // A null intent means the screen is a fragment screen rather than an activity.
            Intent intent = screen.getActivityIntent(activity);

            // Start activity
            if (intent != null) {
                Bundle options = createStartActivityOptions(forward, intent);
                checkAndStartActivity(screen, intent, options);
            } else { // Open the screen as a fragment
                fragmentForward(forward);
            }
        } else {
        	// Screens of any other type are logged and ignored.
        	Timber.wtf("activityForward: Cannot process screen of type "
                    + forward.getScreen().getClass().getName());
        }
    }

    /**
     * Override this method if you want to change default animations
     * or change the default result handling
     * Example: start new Activity
     * activity.startActivityForResult(intent, requestCode, options);
     *
     * @param replace command to be executed
     */
    @SuppressWarnings("WeakerAccess")
    protected void activityReplace(Replace replace) {
        SupportAppScreen screen = (SupportAppScreen) replace.getScreen();
        Intent activityIntent = screen.getActivityIntent(activity);

        // Replace activity
        if (activityIntent != null) {
            Bundle options = createStartActivityOptions(replace, activityIntent);
            checkAndStartActivity(screen, activityIntent, options);
            // Finishing after the start makes the new activity take this one's place, so Back does
            // not return here.
            activity.finish();
        } else { // Replace the current fragment screen
            fragmentReplace(replace);
        }
    }

    /**
     * Override this method if you want to customize navigation.
     * Handles Forward, Replace, BackTo and Back commands and shows
     * bottom sheet dialogs for ShowBottomSheetFragmentDialogCommand.
     *
     * @param command - Command to apply
     */
    protected void applyCommand(Command command) {
        // Command types not listed here are ignored without notice.
        if (command instanceof Forward) {
            activityForward((Forward) command);
        } else if (command instanceof Replace) {
            activityReplace((Replace) command);
        } else if (command instanceof BackTo) {
            backTo((BackTo) command);
        } else if (command instanceof Back) {
            fragmentBack();
        } else if (command instanceof ShowBottomSheetFragmentDialogCommand) {
            applyShowBottomSheet((ShowBottomSheetFragmentDialogCommand) command);
        }
    }

    /**
     * Perform transition described by the navigation commands.
     * Retries after a short delay if the fragment manager is in an illegal state.
     *
     * @param commands array of commands for applying
     */
    @Override
    public void applyCommands(final Command[] commands) {
       int applied = 0;
       try {
           // Runs earlier commits first, so the back stack count read next is up to date.
           fragmentManager.executePendingTransactions();
           copyStackToLocal();

           for (Command command : commands) {
               applyCommand(command);
               applied++;
           }
       } catch (IllegalStateException e) {
           // The commands from the one that threw onward are posted again. It retries every
           // COMMANDS_APPLY_DELAY ms until a pass finishes without the
           // exception.
           CommonExtKt.debugConsole(e);
           final Command[] remaining = Arrays.copyOfRange(commands, applied, commands.length);
           handler.postDelayed(new Runnable() {
               @Override
               public void run() {
                   applyCommands(remaining);
               }
           }, COMMANDS_APPLY_DELAY);
       }
    }

    @SuppressWarnings("WeakerAccess")
    protected void backTo(BackTo command) {
        if (command.getScreen() == null) {
            backToRoot();
        } else {
            String key = command.getScreen().getScreenKey();
            // With duplicate keys, indexOf returns the lowest matching entry.
            int index = localStackCopy.indexOf(key);
            int size = localStackCopy.size();

            if (index != -1) {
                // Drops the size - index - 1 entries above the target. Example: [A, B, C, D] back
                // to B gives index 1, size 4, removes 2, leaving [A, B].
                for (int i = 1; i < size - index; i++) {
                    localStackCopy.removeLast();
                }

                // Flag 0 pops the entries above the named one but keeps that entry.
                fragmentManager.popBackStack(key, 0);
                // The kept screen reads the params the command hands back (e.g. the editor's
                // EditorParams with CANVAS_SIZE after a resize) as its arguments.
                Fragment target = fragmentManager.findFragmentByTag(key);
                if (target != null && !(command instanceof RecreateBackTo)) {
                    target.setArguments(createFragment((SupportAppScreen) command.getScreen()).getArguments());
                }

                // RecreateBackTo also pops the target and then opens a fresh instance of that
                // screen.
                if (command instanceof RecreateBackTo) {
                    fragmentManager.popBackStack();
                    localStackCopy.removeLast();
                    fragmentForward(new Forward(command.getScreen()));
                }
            } else {
                backToUnexisting((SupportAppScreen) command.getScreen());
            }
        }
    }

    /**
     * Applies back command when there is no requested screen in stack.
     * <br/>
     * Default implementation opens the requested screen as a new one.
     *
     * @param screen - Screen to backTo command
     */
    protected void backToUnexisting(SupportAppScreen screen) {
        // Default behaviour opens the missing screen as a new one on top of the stack.
        fragmentForward(new Forward(screen));
    }

    /**
     * A fragment put in by fragmentReplace on an empty stack has no back stack entry, so the
     * container still counts as empty here.
     */
    boolean checkIfFragmentContainerIsEmpty() {
        return fragmentManager.getBackStackEntryCount() == 0;
    }

    private void checkAndStartActivity(SupportAppScreen screen, Intent activityIntent, Bundle options) {
        // Check if we can start activity
        if (activityIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(activityIntent, options);
        } else {
            unexistingActivity(screen, activityIntent);
        }
    }

    /**
     * If the screen gives no fragment, errorWhileCreatingScreen runs. By default it throws, so
     * null is returned only when it is overridden.
     */
    protected Fragment createFragment(SupportAppScreen screen) {
        Fragment fragment = screen.getFragment();
        if (fragment == null) {
            errorWhileCreatingScreen(screen);
        }
        return fragment;
    }

    /**
     * Override this method if want to change default transition options
     * (e.g. animations) for launching new activity.
     *
     * @param command        - source command (Forward or Replace)
     * @param activityIntent - prepared intent to start new activity
     * @return - transition options
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    protected Bundle createStartActivityOptions(Command command, Intent activityIntent) {
        // Null means the activity starts with default options.
        return null;
    }

    protected void errorWhileCreatingScreen(SupportAppScreen screen) {
        throw new RuntimeException("Can't create a screen: " + screen.getScreenKey());
    }

    protected void fragmentBack() {
        // Three cases: pop this container's own entry, clear it and pop the activity's stack, or
        // finish the activity.
        if (localStackCopy.size() > 0) {
            fragmentManager.popBackStack();
            localStackCopy.removeLast();
        } else if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            List<Fragment> fragments = fragmentManager.getFragments();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            for (Fragment fragment : fragments) {
                transaction.remove(fragment);
            }

            transaction.commit();
            activity.getSupportFragmentManager().popBackStack();
        } else {
            activityBack();
        }
    }

    protected void activityBack() {
        activity.finish();
        // Called right after finish() to turn off the exit animation.
        activity.overridePendingTransition(0,0);
    }

    protected void fragmentForward(Forward command) {
        SupportAppScreen screen = (SupportAppScreen) command.getScreen();
        Fragment fragment = createFragment(screen);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        setupFragmentTransaction(
                command,
                fragmentManager.findFragmentById(containerId),
                fragment,
                transaction
        );

        // The screen key is both the tag and the back stack name, so backTo can find the entry by
        // key.
        transaction.replace(containerId, fragment, screen.getScreenKey())
                .addToBackStack(screen.getScreenKey())
                .commit();
        // Recorded at once because commit() runs later, and later commands in the batch read
        // localStackCopy.
        localStackCopy.add(screen.getScreenKey());
    }

    protected void fragmentReplace(Replace command) {
        SupportAppScreen screen = (SupportAppScreen) command.getScreen();
        Fragment fragment = createFragment(screen);

        // With a non-empty stack, the top entry is popped and the new screen pushed, so the stack
        // size stays the same.
        if (localStackCopy.size() > 0) {
            fragmentManager.popBackStack();
            localStackCopy.removeLast();

            FragmentTransaction transaction = fragmentManager.beginTransaction();
            setupFragmentTransaction(
                    command,
                    fragmentManager.findFragmentById(containerId),
                    fragment,
                    transaction
            );
            transaction.replace(containerId, fragment, screen.getScreenKey())
                    .addToBackStack(screen.getScreenKey())
                    .commit();

            localStackCopy.add(screen.getScreenKey());
        } else {
            // On an empty stack, the fragment is put in without addToBackStack, so localStackCopy
            // stays empty and Back finishes the activity.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            setupFragmentTransaction(
                    command,
                    fragmentManager.findFragmentById(containerId),
                    fragment,
                    transaction
            );
            transaction.replace(containerId, fragment, screen.getScreenKey())
                    .commit();
        }
    }

    /**
     * Override this method if you want to add custom animations
     * for fragment transitions
     * (use fragmentTransaction.setCustomAnimation(...)).
     *
     * @param command             - current navigation command. Will be only Forward or Replace
     * @param currentFragment     - current fragment in container
     * @param nextFragment        - next screen fragment
     * @param fragmentTransaction - fragment transaction
     */
    @SuppressWarnings({"WeakerAccess", "unused"})
    protected void setupFragmentTransaction(Command command,
                                            Fragment currentFragment,
                                            Fragment nextFragment,
                                            FragmentTransaction fragmentTransaction) {
    }

    /**
     * Override this if you want to react on an error while opening some unavailable activity.
     * Default implementation shows a toast.
     */
    protected void unexistingActivity(SupportAppScreen screen, Intent activityIntent) {
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(activity, R.string.no_app, 0).show();
    }


}
