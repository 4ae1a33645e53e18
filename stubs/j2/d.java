package j2;

import android.content.Context;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;

/** Facade for the obfuscated message dialog: a message and a positive button, shown as AppCompat's AlertDialog. */
public class d {
    private final AlertDialog dialog;
    private boolean autoDismiss = true;
    private Callback positive;

    public d(Context context) { dialog = new AlertDialog.Builder(context).create(); }

    /** message(res, text, applySettings) */
    public d b(Integer res, CharSequence text, Object applySettings) {
        dialog.setMessage(text != null ? text : dialog.getContext().getText(res));
        return this;
    }

    /** noAutoDismiss(): the buttons leave closing to their callbacks. */
    public d a() {
        autoDismiss = false;
        return this;
    }

    /** positiveButton(res, text, click) */
    public d d(Integer res, CharSequence text, Callback click) {
        positive = click;
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, text != null ? text : dialog.getContext().getText(res),
                (DialogInterface.OnClickListener) null);
        return this;
    }

    public void show() {
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> {
            if (positive != null) positive.invoke(this);
            if (autoDismiss) dismiss();
        });
    }

    public void dismiss() { dialog.dismiss(); }

    public interface Callback {
        void invoke(d dialog);
    }
}
