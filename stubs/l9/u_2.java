package l9;

import com.orhanobut.dialogplus.ViewHolder;

/** Facade: DialogPlus's ViewHolder (a layout as the dialog's content) under its obfuscated name. */
public class u_2 extends ViewHolder {
    public u_2(int layoutId) { super(layoutId); }
}
