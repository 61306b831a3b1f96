package c3;

import android.content.Context;
import android.os.RemoteException;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.internal.ads.bl;
import java.util.ArrayList;

/** Stand-in for the obfuscated ads settings manager: tracks initialisation, no real service. */
public class j2_2 {
    private static final j2_2 INSTANCE = new j2_2();

    public final Object a = new Object();
    public final ArrayList<OnInitializationCompleteListener> b = new ArrayList<>();
    public boolean c;
    public boolean d;
    public final Object e = new Object();
    public Service f;
    public final RequestConfiguration g = new RequestConfiguration();

    public static j2_2 c() {
        return INSTANCE;
    }

    public void a(Context context) {
        if (f == null) {
            f = new Service();
        }
    }

    public InitializationStatus b() {
        return new InitializationStatus(d);
    }

    /** Marks initialisation done, then tells every waiting listener. */
    public void e(Context context) {
        ArrayList<OnInitializationCompleteListener> waiting;
        synchronized (a) {
            d = true;
            c = false;
            waiting = new ArrayList<>(b);
            b.clear();
        }
        InitializationStatus status = b();
        for (OnInitializationCompleteListener listener : waiting) {
            listener.onInitializationComplete(status);
        }
    }

    /** Local service that only stores what it gets. */
    public static final class Service {
        public i2_2 listener;
        public bl creator;
        public v2_2 parcel;

        public void D0(i2_2 listener) throws RemoteException {
            this.listener = listener;
        }

        public void Z2(bl creator) throws RemoteException {
            this.creator = creator;
        }

        public void e2(v2_2 parcel) throws RemoteException {
            this.parcel = parcel;
        }
    }
}
