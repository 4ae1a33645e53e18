package l9;

import android.content.Context;
import android.view.View;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;

/** Facade: DialogPlus under its obfuscated name, handing on to com.orhanobut.dialogplus. */
public class a_2 {
    private DialogPlus dialog;

    public static Builder s(Context context) { return new Builder(context); }

    public View m(int id) { return dialog.findViewById(id); }

    public void w() { dialog.show(); }

    public void l() { dialog.dismiss(); }

    public interface OnClickListener { void onClick(a_2 dialog, View view); }

    /** DialogPlusBuilder: y = setContentHolder, x = setCancelable, z = setGravity, A = setOnClickListener, a = create. */
    public static class Builder {
        private final DialogPlusBuilder builder;
        private OnClickListener listener;

        Builder(Context context) { builder = DialogPlus.newDialog(context); }

        public Builder y(u_2 holder) { builder.setContentHolder(holder); return this; }

        public Builder x(boolean cancelable) { builder.setCancelable(cancelable); return this; }

        public Builder z(int gravity) { builder.setGravity(gravity); return this; }

        public Builder A(OnClickListener listener) { this.listener = listener; return this; }

        public a_2 a() {
            a_2 result = new a_2();
            if (listener != null) builder.setOnClickListener((d, view) -> listener.onClick(result, view));
            result.dialog = builder.create();
            return result;
        }
    }
}
