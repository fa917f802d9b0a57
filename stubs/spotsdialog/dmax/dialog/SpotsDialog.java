// Stand-in for the spots-dialog library: a non-cancellable progress dialog showing the given
// message above a spinning indicator.
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ProgressBar;

public class SpotsDialog extends AlertDialog {

    public SpotsDialog(Context context, String message) {
        super(context);
        setMessage(message);
        // A plain ProgressBar stands in for the library's animated spots.
        setView(new ProgressBar(context));
        setCancelable(false);
    }
}
