package c3;

import android.content.Context;

/** Stand-in for the obfuscated background initialisation task. */
public class h2_2 implements Runnable {
    private final j2_2 manager;
    private final Context context;

    public h2_2(j2_2 manager, Context context, int variant) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        manager.e(context);
    }
}
