package c3;

import v2.p;

/** Stand-in for the obfuscated request configuration parcel. */
public class v2_2 {
    public final p configuration;

    public v2_2(p configuration) {
        this.configuration = configuration;
    }
}
