/*
 * Stand-in for the SpotsDialog library, which no registry here serves: a plain progress dialog
 * (a spinner and the message) with only the Builder members the app calls.
 */
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ProgressBar;

public class SpotsDialog extends AlertDialog {

    SpotsDialog(Context context, int theme, String message) {
        super(context, theme);
        setMessage(message);
        setView(new ProgressBar(context));
    }

    public static class Builder {
        private Context context;
        private int theme;
        private String message;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public AlertDialog build() {
            return new SpotsDialog(context, theme, message);
        }
    }
}
