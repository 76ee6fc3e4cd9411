// Stand-in for SurvivalHorror.sh, an outside Application base class and activity hook that no registry serves.
// It adds nothing to the app: a plain Application with the (int) constructor LetoApp calls and the static
// hook LetoMainActivity calls first in onCreate.
package SurvivalHorror;

import android.app.Activity;
import android.app.Application;

public class sh extends Application {

    public sh(int mode) {
        super();
    }

    public static void sht(Activity activity) {
    }
}
