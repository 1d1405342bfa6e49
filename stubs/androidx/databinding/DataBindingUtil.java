// Stand-in for the data-binding runtime, which no registry here serves: sets an activity's layout
// and returns the binding that the data-binding compiler would make for it.
package androidx.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.evvivan.qr.scanner.R;
import com.evvivan.qr.scanner.databinding.ActivityOnBoardingBinding;

public class DataBindingUtil {

    @SuppressWarnings("unchecked")
    public static <T> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        if (layoutId == R.layout.activity_on_boarding) {
            return (T) ActivityOnBoardingBinding.bind(root);
        }
        throw new IllegalArgumentException("No binding for layout " + activity.getResources().getResourceName(layoutId));
    }
}
